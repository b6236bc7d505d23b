/*
 * Card height choice, read from the JSON values "small", "medium" and "large".
 */
package com.prinelio.client.data.model.cm.dashboard

import com.fasterxml.jackson.annotation.JsonProperty

enum class CardHeight {
    @JsonProperty("small") SMALL,
    @JsonProperty("medium") MEDIUM,
    @JsonProperty("large") LARGE,
}
