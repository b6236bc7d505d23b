package minotro

import ui.fragments.InjectedFragment

/**
 * Base of the design catalog's hub screen: no analytics screen name, an optional action bar
 * title, and injection through [MinoTroInjector].
 */
abstract class CatalogBaseFragment : InjectedFragment() {
    override val screenName: String? = null

    open fun getActionBarTitle(): String? = null

    override fun inject(component: Any) {
        (component as MinoTroInjector).injectMinoTro(this as MinoTroFragment)
    }
}
