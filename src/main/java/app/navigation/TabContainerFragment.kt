/*
 * Base fragment for a tab that keeps its own stack of pages in a child fragment manager.
 * Subclasses supply the first page through createTabs, and BackStackChangeListener keeps
 * currentTab in step as pages are pushed and popped. While resumed, the container forwards shown
 * and hidden callbacks to currentTab and uses back presses to pop its child stack.
 */
package app.navigation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentContainerView
import com.prinelio.client.ui.main.MainActivity
import com.jhu.findmyway2.R
import androidx.lifecycle.lifecycleScope

@Suppress("MemberVisibilityCanBePrivate")
abstract class TabContainerFragment : BaseFragment() {
    var isTabResumed = false
    var currentTab: BaseFragment? = null
    /**
     * The child fragment manager lives as long as the fragment, not its view, so this stops a
     * second listener from being added when the view is recreated.
     */
    private var backStackListenerAdded = false

    /**
     * Clearing isTabResumed first means BackStackChangeListener only swaps currentTab, with no
     * callbacks, while the tab is away.
     */
    final override fun onPageReady() {
        isTabResumed = false
        disableBackCallback()
        currentTab?.onPageHidden()
    }

    final override fun queueResumeAction() {
        super.queueResumeAction()

        lifecycleScope.launchWhenResumed {
            isTabResumed = true
            currentTab?.onPageShown()
            addBackPressCallback {
                when {
                    // TAB_INDEX is 0, so any page pushed over the root is popped and the press is
                    // consumed; with an empty stack this returns false and back goes on.
                    childFragmentManager.backStackEntryCount > TAB_INDEX -> {
                        childFragmentManager.popBackStackImmediate()
                        true
                    }
                    else -> false
                }
            }
            (activity as? MainActivity)?.let { mainActivity ->
                onMainActivityReady(mainActivity)
            }
        }
    }

    /**
     * Called when the tab resumes and its activity is a [MainActivity].
     */
    abstract fun onMainActivityReady(mainActivity: MainActivity)

    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return inflater.inflate(R.layout.fragment_tab_container, container, false) as FragmentContainerView
    }

    final override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        if (!backStackListenerAdded) {
            childFragmentManager.addOnBackStackChangedListener(BackStackChangeListener(this))
            backStackListenerAdded = true
        }
        val baseFragment =
            childFragmentManager
                .findFragmentById(R.id.tabFragmentContainer) as? BaseFragment
        currentTab = baseFragment
        // A restored manager already holds the page, so a new one is added only when the container
        // is empty; commit runs later, so currentTab is set directly.
        if (baseFragment == null) {
            val (fragment, tag) = createTabs()
            childFragmentManager
                .beginTransaction()
                .add(R.id.tabFragmentContainer, fragment, tag)
                .commit()
            currentTab = fragment
        }
    }

    /**
     * @return A [Pair] of the tab Fragment to be shown and its corresponding fragment tag
     */
    abstract fun createTabs(): Pair<BaseFragment, String?>

    final override val screenName: String? get() {
        return null
    }

    private companion object {
        const val TAB_INDEX = 0
    }
}
