/*
 * Callback surface through which menu links are handed to the screen.
 */
package navigationmenu

import com.prinelio.client.data.model.db.action.ActionLink

interface NavigationMenuView {

    fun showMenuItems(drawerMenu: List<ActionLink>)
}
