/*
 * Stores a curated list's id and name, either given directly or copied from a CMCuratedList.
 */
package com.prinelio.client.data.model.db.place

import com.prinelio.client.data.model.cm.curated.CMCuratedList

data class CuratedList(
    val id: Int,
    val name: String
) {
    constructor(cmCuratedList: CMCuratedList): this (
        id = cmCuratedList.id,
        name = cmCuratedList.name
    )
}
