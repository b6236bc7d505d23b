/*
 * Stores one drawer menu link built from a CMActionLink.
 */
package com.prinelio.client.data.model.db.config

import com.prinelio.client.data.model.cm.action.CMActionLink
import com.prinelio.client.data.model.db.action.ActionLink

/**
 * A row of the Menu table.
 */
data class DrawerMenuAction(
    val actionLink: ActionLink?,
) {
    /**
     * Declared in the body, so equals, hashCode and copy ignore it; it starts at 0.
     */
    var id: Int = 0

    constructor(cmActionLink: CMActionLink) : this(ActionLink(cmActionLink))
}
