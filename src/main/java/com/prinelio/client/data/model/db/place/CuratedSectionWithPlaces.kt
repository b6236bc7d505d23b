/*
 * Pairs a CuratedSection with its CuratedPlace entries, and reads name through from the section.
 */
package com.prinelio.client.data.model.db.place

data class CuratedSectionWithPlaces(
    val section: CuratedSection,
    val places: List<CuratedPlace>
) {
    val name get() = section.name
}
