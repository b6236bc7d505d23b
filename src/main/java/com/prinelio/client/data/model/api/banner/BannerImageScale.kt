package com.prinelio.client.data.model.api.banner

import com.fasterxml.jackson.annotation.JsonProperty

/** How the banner's background picture fills the banner. */
enum class BannerImageScale {
    @JsonProperty("fit_xy") FIT_XY,
    @JsonProperty("center") CENTER,
    @JsonProperty("center_inside") CENTER_INSIDE,
    @JsonProperty("center_crop") CENTER_CROP,
    @JsonProperty("fit_content") FIT_CONTENT,
}
