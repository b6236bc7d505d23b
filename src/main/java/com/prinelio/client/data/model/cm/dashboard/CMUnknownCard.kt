/*
 * Holds a dashboard card with no fields of its own. Only id and type must be given; every other
 * inherited property falls back to a default such as null, false or an empty string.
 */
package com.prinelio.client.data.model.cm.dashboard

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

/**
 * Unknown JSON keys are skipped instead of failing deserialization, so any extra fields a card
 * carries are dropped here.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class CMUnknownCard(
    override val id: String,
    override val type: String,
    override val visibilityRule: String? = null,
    override val startTime: String? = null,
    override val endTime: String? = null,
    override val groupStart: Boolean = false,
    override val dismissible: Boolean = false,
    override val iconImageUrl: String? = null,
    override val backgroundColorRGBA: String = "",
    override val textColorRGBA: String = "",
    override val title: String = "",
    override val height: CardHeight? = null,
    override val layoutAlignment: AlignmentType? = null,
) : CMDashboardCard()
