package app.debug.logs

import ui.fragments.InjectedFragment

/**
 * The log viewer's base: its analytics screen name is its [title], and Hilt injects it through
 * [LogInjector].
 */
abstract class TitledFragment : InjectedFragment() {
    protected abstract val title: String?

    override val screenName: String? get() = title

    override fun inject(component: Any) {
        (component as LogInjector).injectLogViewer(this as LogViewerFragment)
    }
}
