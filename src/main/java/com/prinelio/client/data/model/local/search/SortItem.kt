/*
 * Pairs a SortType with a label; name is read from type on each access.
 */
package com.prinelio.client.data.model.local.search

import com.prinelio.client.data.model.cm.search.SortType

data class SortItem(
    val type: SortType,
    val label: String,
) {
    val name: String
        get() = type.name
}
