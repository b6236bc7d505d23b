/*
 * Holds a named schedule exception for one place, with start and end dates stored as epoch
 * milliseconds and a weekly schedule type, copied from a CMScheduleException or built directly.
 */
package com.prinelio.client.data.model.db.place

import analytics.DateUtils

import com.prinelio.client.data.model.cm.place.hours.CMScheduleException
import com.prinelio.client.data.model.cm.place.hours.WeeklyScheduleType

data class HoursException(
    val id: Int,
    val placeId: Int,
    val name: String,
    /** ms since epoch */
    val startDateMillis: Long,
    /** ms since epoch */
    val endDateMillis: Long,
    val scheduleType: WeeklyScheduleType
) {
    /**
     * Each date string goes through DateUtils.parseDate; when that returns null, the stored millis
     * become 0.
     */
    constructor(id: Int, placeId: Int, cmScheduleException: CMScheduleException): this(
        id,
        placeId,
        cmScheduleException.name,
        DateUtils.parseDate(cmScheduleException.startDate)?.time ?: 0L,
        DateUtils.parseDate(cmScheduleException.endDate)?.time ?: 0L,
        cmScheduleException.type
    )
}
