/*
 * Holds one open/close time pair as unparsed strings; unknown JSON fields are ignored.
 */
package com.prinelio.client.data.model.cm.place.hours

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
data class CMDailyScheduleEntry(val open: String, val close: String)
