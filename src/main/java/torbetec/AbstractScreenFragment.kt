/*
 * Base for screens that report no screen name and implement bindContent.
 */
package torbetec

import app.navigation.BaseFragment

abstract class AbstractScreenFragment : BaseFragment() {
    final override val screenName: String? = null

    abstract fun bindContent()
}
