package com.prinelio.client.data.model.local.place

import com.prinelio.client.data.model.api.waittime.WaitTime

/** A place in a care list: the care group item it belongs to and its details. */
data class CareListPlace(
    val item: Int,
    val detail: ExtendedPlaceDetail,
    val waitTime: WaitTime? = null
) {
    /** The care group the place was listed under. */
    val careGroupId: Int get() = item
    val placeId: Int get() = detail.place.id
    val placeDetail: ExtendedPlaceDetail get() = detail
    val name: String get() = detail.place.name
    /** Route duration in seconds (the detail keeps whole minutes); null when unknown. */
    val durationSec: Int? get() = detail.duration?.times(60)

    /** The same place with [waitTime] as its current wait time. */
    fun changeWaitTime(waitTime: WaitTime?) = copy(waitTime = waitTime)
}
