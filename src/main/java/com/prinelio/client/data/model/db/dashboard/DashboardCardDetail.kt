/*
 * Holds the settings shared by dashboard cards (ordering, visibility window, grouping, dismissal,
 * title, icon and appearance), mapped from a CMDashboardCard with start and end strings turned
 * into millisecond times and RGBA strings into Int colors.
 */
package com.prinelio.client.data.model.db.dashboard

import com.prinelio.client.data.model.cm.dashboard.AlignmentType
import com.prinelio.client.data.model.cm.dashboard.CMDashboardCard
import com.prinelio.client.data.model.cm.dashboard.CardHeight
import e9.parseColor
import analytics.DateUtils

data class DashboardCardDetail(
    val type: String,
    val sortId: Int,
    val visibilityRule: String?,
    val startTimeMillis: Long?,
    val endTimeMillis: Long?,
    val cardGroupStart: Boolean,
    val dismissible: Boolean,
    val title: String,
    val iconImageUrl: String?,

    // Appearance
    val backgroundColor: Int,
    val textColor: Int,
    val height: CardHeight?,
    val layoutAlignment: AlignmentType?
) {

    /**
     * sortId comes from the caller, not the CM card; every other field is copied or converted from
     * cmDashboardCard.
     */
    constructor(cmDashboardCard: CMDashboardCard, sortId: Int) : this(
        type = cmDashboardCard.type,
        sortId = sortId,
        visibilityRule = cmDashboardCard.visibilityRule,
        startTimeMillis = cmDashboardCard.startTime?.let {
            // A missing startTime, or one for which parseDate yields null, leaves startTimeMillis
            // null instead of failing.
            DateUtils.AvailabilityTimeFormatter
                .parseDate(it)
                ?.time
        },
        endTimeMillis = cmDashboardCard.endTime?.let {
            // endTime follows the same rule, and each bound can be null independently of the
            // other.
            DateUtils.AvailabilityTimeFormatter
                .parseDate(it)
                ?.time
        },
        cardGroupStart = cmDashboardCard.groupStart,
        dismissible = cmDashboardCard.dismissible,
        title = cmDashboardCard.title,
        iconImageUrl = cmDashboardCard.iconImageUrl,
        backgroundColor = cmDashboardCard.backgroundColorRGBA.parseColor(),
        textColor = cmDashboardCard.textColorRGBA.parseColor(),
        height = cmDashboardCard.height,
        layoutAlignment = cmDashboardCard.layoutAlignment
    )
}
