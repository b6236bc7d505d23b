/*
 * Holds a label, hours text and optional exception name.
 */
package com.prinelio.client.data.model.local.place

data class WeekdayHoursText(
    val label: String,
    val hoursText: String,
    val exceptionName: String? = null
) {
    /**
     * When an exception name is present, it goes on the line above the hours.
     */
    val fullHoursText: String get() = exceptionName?.let { "$it\n$hoursText" }?: hoursText
}
