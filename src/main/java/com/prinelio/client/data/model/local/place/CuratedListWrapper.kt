package com.prinelio.client.data.model.local.place

/** A curated list as shown in search: its sections, each with its places' details. */
data class CuratedListWrapper(
    val id: Int,
    val name: String,
    val sections: List<CuratedSectionWrapper>
)

data class CuratedSectionWrapper(
    val name: String,
    val places: List<ExtendedPlaceDetail>
)
