package com.prinelio.client.data.model.local.place

/** A place in a care list: the care group item it belongs to and its details. */
data class CareListPlace(
    val item: Int,
    val detail: ExtendedPlaceDetail
)
