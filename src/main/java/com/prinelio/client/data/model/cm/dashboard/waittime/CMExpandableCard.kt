/*
 * Models one expandable dashboard card that Jackson reads from JSON, mapping snake_case keys onto
 * the properties CMDashboardCard declares. It adds wait-time data of its own: a label, a list of
 * CMWaitTimeCardPlaceDetail entries read from the place_ids key, and a flag for whether the wait
 * time shows while the card is collapsed.
 */
package com.prinelio.client.data.model.cm.dashboard.waittime

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.prinelio.client.data.model.cm.dashboard.AlignmentType
import com.prinelio.client.data.model.cm.dashboard.CMDashboardCard
import com.prinelio.client.data.model.cm.dashboard.CardHeight

/**
 * With ignoreUnknown set, JSON keys that match no property are skipped instead of failing
 * deserialization. In the constructor, the place list defaults to empty and the collapsed
 * wait-time flag defaults to true.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class CMExpandableCard(
        override val id: String,
        override val type: String,
        @JsonProperty("visibility_rule") override val visibilityRule: String?,
        @JsonProperty("start_time") override val startTime: String?,
        @JsonProperty("end_time") override val endTime: String?,
        @JsonProperty("group_start") override val groupStart: Boolean,
        @JsonProperty("dismissible") override val dismissible: Boolean,
        @JsonProperty("waittime_label") val waitTimeLabel: String?,
        @JsonProperty("place_ids") val waitTimeCardPlaceDetails: List<CMWaitTimeCardPlaceDetail> = listOf(),
        @JsonProperty("icon_image_url") override val iconImageUrl: String?,
        @JsonProperty("background_color") override val backgroundColorRGBA: String,
        @JsonProperty("text_color") override val textColorRGBA: String,
        @JsonProperty("line_title") override val title: String,
        override val height: CardHeight?,
        @JsonProperty("layout_alignment") override val layoutAlignment: AlignmentType?,
        @JsonProperty("show_waittime_when_collapsed") val showWaitTimeWhenCollapsed: Boolean = true,
) : CMDashboardCard()
