/*
 * Link with a label, optional short label, URL and optional icon details, copied field by field
 * from a CMActionLink or built from a label alone.
 */
package com.prinelio.client.data.model.db.action

import com.prinelio.client.data.model.cm.action.CMActionLink

data class ActionLink(
    val label: String,
    val shortLabel: String? = null,
    val url: String,
    val iconImageUrl: String?,
    val iconTintColor: String?,
) {
    constructor(cmActionLink: CMActionLink) : this(
        cmActionLink.label,
        cmActionLink.shortLabel,
        cmActionLink.url,
        cmActionLink.iconImageUrl,
        cmActionLink.iconTintColor
    )

    /**
     * Leaves the short label and both icon fields null, and lets the url be omitted.
     */
    constructor(
        label: String,
        url: String = "",
    ) : this(label, null, url, null, null)
}
