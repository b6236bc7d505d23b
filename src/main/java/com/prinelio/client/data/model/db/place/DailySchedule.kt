/*
 * Stores one weekday's opening hours for a place, keyed by place id and exception id and
 * convertible from a CMDailySchedule.
 */
package com.prinelio.client.data.model.db.place

import com.prinelio.client.data.model.cm.place.hours.CMDailySchedule
import com.prinelio.client.data.model.cm.place.hours.Weekday

data class DailySchedule (
    val placeId: Int,
    val exceptionId: Int,
    val weekday: Weekday,
    val hours: List<HoursRange>
) {
    /**
     * Takes the weekday from day and turns each hours entry into an HoursRange from its open and
     * close values, in the same order, so an empty hours list stays empty.
     */
    constructor(placeId: Int, exceptionId: Int, cmDailySchedule: CMDailySchedule): this (
        placeId = placeId,
        exceptionId = exceptionId,
        weekday = cmDailySchedule.day,
        hours = cmDailySchedule.hours.map { HoursRange(it.open, it.close) }
    )
}
