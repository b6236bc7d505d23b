/*
 * Stores one bottom navigation tab's link, converted from the content-model link.
 */
package com.prinelio.client.data.model.db.navbar

import com.prinelio.client.data.model.cm.action.CMActionLink
import com.prinelio.client.data.model.db.action.ActionLink

/**
 * A row of the BottomNavTabs table.
 */
data class BottomNavBarTab(
    val actionLink: ActionLink,
) {
    /**
     * Declared in the body, so equality and copy ignore it.
     */
    var id: Int = 0

    constructor(cmActionLink: CMActionLink) : this(ActionLink(cmActionLink))
}
