package com.prinelio.client.data.model.api.waittime

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * OK carries a wait in minutes; OPEN and CLOSED carry none.
 */
enum class WaitTimeState {
    @JsonProperty("ok") OK,
    @JsonProperty("open") OPEN,
    @JsonProperty("closed") CLOSED,
    @JsonProperty("error") ERROR,
}
