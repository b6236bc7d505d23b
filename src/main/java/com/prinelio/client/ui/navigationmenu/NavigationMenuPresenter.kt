/*
 * Loads the drawer menu and shows the action links of its entries in the navigation menu view.
 */
package com.prinelio.client.ui.navigationmenu

import app.cache.MenuCache
import com.prinelio.client.data.model.db.action.ActionLink
import com.prinelio.client.ui.base.BasePresenter
import deeplink.DeepLinkHandler
import navigationmenu.NavigationMenuView

class NavigationMenuPresenter(
    actionHandler: DeepLinkHandler,
    menuRepository: MenuCache
) : BasePresenter<NavigationMenuView>() {

    val debugSettingsLink = ActionLink("Debug Settings", "wayfinder://open/debugSettings")

    private val menuRepository = menuRepository
    val actionHandler = actionHandler

    suspend fun loadMenuLinks() {
        val drawerMenu = menuRepository.loadDrawerMenu()
        val links =
            drawerMenu.mapNotNull { it.actionLink }.toMutableList<ActionLink>()

        view?.showMenuItems(links)
    }
}
