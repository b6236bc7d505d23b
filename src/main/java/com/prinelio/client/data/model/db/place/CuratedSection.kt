/*
 * Records a curated section's own id, its parent id and its name.
 */
package com.prinelio.client.data.model.db.place

import com.prinelio.client.data.model.cm.curated.CMCuratedSection

data class CuratedSection (
    val id: Int,
    val parentId: Int,
    val name: String
) {
    /**
     * Only name is read from the CMCuratedSection, so the caller must supply both id and parentId.
     */
    constructor(id: Int, parentId: Int, cmCuratedSection: CMCuratedSection): this (
        id = id,
        parentId = parentId,
        name = cmCuratedSection.name
    )
}
