/*
 * Models a care dashboard card for Jackson to read. The shared CMDashboardCard properties are
 * bound from snake_case JSON keys, and careGroups holds the card's own list of CMCareGroup
 * entries. Unlike CMUnknownCard, no constructor parameter here has a default value.
 */
package com.prinelio.client.data.model.cm.dashboard.care

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.prinelio.client.data.model.cm.dashboard.AlignmentType
import com.prinelio.client.data.model.cm.dashboard.CMDashboardCard
import com.prinelio.client.data.model.cm.dashboard.CardHeight

/**
 * Keys not listed here are ignored. id, type and height have no JsonProperty, so they bind by
 * their own names. title reads from line_title, and the two colour fields read from
 * background_color and text_color.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class CMCareCard(
    override val id: String,
    override val type: String,

    @param:JsonProperty("visibility_rule")
    override val visibilityRule: String?,
    @param:JsonProperty("start_time")
    override val startTime: String?,
    @param:JsonProperty("end_time")
    override val endTime: String?,
    @param:JsonProperty("group_start")
    override val groupStart: Boolean,
    @param:JsonProperty("dismissible")
    override val dismissible: Boolean,
    @param:JsonProperty("icon_image_url")
    override val iconImageUrl: String?,
    @param:JsonProperty("background_color")
    override val backgroundColorRGBA: String,
    @param:JsonProperty("text_color")
    override val textColorRGBA: String,
    @param:JsonProperty("line_title")
    override val title: String,
    override val height: CardHeight?,
    @param:JsonProperty("layout_alignment")
    override val layoutAlignment: AlignmentType?,

    // Type-specific fields
    @param:JsonProperty("care_groups")
    val careGroups: List<CMCareGroup>,

    ): CMDashboardCard()
