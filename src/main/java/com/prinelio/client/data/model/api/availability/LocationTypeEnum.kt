package com.prinelio.client.data.model.api.availability

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * The kind of a care location; title names it in "<title> Care".
 */
enum class LocationTypeEnum(val title: String) {
    @JsonProperty("all") ALL("All"),
    @JsonProperty("er") ER("Emergency"),
    @JsonProperty("urgent") URGENT("Urgent"),
    @JsonProperty("quickcare") QUICKCARE("Quick"),
    @JsonProperty("primary") PRIMARY("Primary"),
    @JsonProperty("minute_clinic") MINUTE_CLINIC("MinuteClinic"),
}
