/*
 * Applies the repository's nav bar style to the view, if one is attached, then stores the tabs on
 * the presenter with duplicate action URLs removed.
 */
package mainscreen

import com.prinelio.client.data.model.db.navbar.BottomNavBarTab
import com.prinelio.client.ui.main.MainPresenter

class BottomNavLoader(private val presenter: MainPresenter) {
    suspend operator fun invoke() {
        presenter.view?.apply {
            val nbs = presenter.navBarRepository.getNavBarStyle()
            setNavBarStyle(nbs)
        }
        val tabs = presenter.navBarRepository.getBottomNavBarTabs()
        val hrefSet = mutableSetOf<String>()
        val nonRepeatTabs: MutableList<BottomNavBarTab> = mutableListOf()
        // Keeps the first tab for each URL and drops later ones, preserving order.
        tabs.forEach { tab ->
            if (tab.actionLink.url !in hrefSet) {
                hrefSet += tab.actionLink.url
                nonRepeatTabs += tab
            }
        }
        presenter.tabs = nonRepeatTabs.toTypedArray()
    }
}
