/*
 * Card layout alignment, read from the JSON values "left" and "center".
 */
package com.prinelio.client.data.model.cm.dashboard

import com.fasterxml.jackson.annotation.JsonProperty

enum class AlignmentType {
    @JsonProperty("left") LEFT,
    @JsonProperty("center") CENTER,
}
