/*
 * Banner format kinds: "simple" maps to SIMPLE, and other values map to UNKNOWN through
 * @JsonEnumDefaultValue when the mapper enables that feature.
 */
package com.prinelio.client.data.model.api.banner

import com.fasterxml.jackson.annotation.JsonEnumDefaultValue
import com.fasterxml.jackson.annotation.JsonProperty

enum class BannerMessageType {
    @JsonProperty("simple")
    SIMPLE,

    @JsonEnumDefaultValue
    UNKNOWN
}
