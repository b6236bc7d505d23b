/*
 * Joins a CuratedList to its sections and their places.
 */
package com.prinelio.client.data.model.db.place

data class CuratedListWithSections(
    var list: CuratedList,
    var sections: List<CuratedSectionWithPlaces>,
) {
    /**
     * These are getters rather than stored fields, so id and name follow any reassignment of list.
     */
    val id get() = list.id
    val name get() = list.name
}
