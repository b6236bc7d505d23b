/*
 * Stores one link of an EHR card, converted from the content-model link under its card's id.
 */
package com.prinelio.client.data.model.db.dashboard

import com.prinelio.client.data.model.cm.dashboard.ehr.CMEHRCardLink
import e9.parseColor

/**
 * A row of the EHRCardLinks table.
 */
data class EHRCardLink(
    val cardId: String,
    val title: String,
    val actionUrl: String,
    val iconUrl: String,
    val iconTint: Int?,
) {
    /**
     * Kept out of the constructor, so equals and copy ignore it.
     */
    var id: Int = 0

    /**
     * A null tint string stays null; otherwise the result of parseColor is stored.
     */
    constructor(cardId: String, cmLink: CMEHRCardLink) : this(
        cardId = cardId,
        title = cmLink.title,
        actionUrl = cmLink.actionUrl,
        iconUrl = cmLink.iconImageUrl,
        iconTint = cmLink.iconTintColorRGBA?.parseColor(),
    )
}
