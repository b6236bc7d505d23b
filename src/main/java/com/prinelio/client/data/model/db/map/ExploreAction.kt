/*
 * Stores one explore link for a site, copied from a CMExploreAction.
 */
package com.prinelio.client.data.model.db.map

import com.prinelio.client.data.model.cm.explore.CMExploreAction

data class ExploreAction(
        val siteId: Int,
        val label: String,
        val url: String,
        val iconImageUrl: String?,
        val iconTintColor: String?
) {

    /**
     * Declared in the body, so it is mutable and ignored by equals and hashCode.
     */
    var id = 0

    constructor(siteId: Int, link: CMExploreAction) : this(
            siteId,
            link.label,
            link.url,
            link.iconImageUrl,
            link.iconTintColor
    )
}
