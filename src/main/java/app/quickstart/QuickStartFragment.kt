/*
 * Hosts the quick-start flow by swapping page fragments in a child container. onViewCreated tints
 * the views, resolves the text color, registers a back stack listener and shows page 0 when the
 * container is empty. showPage builds each page with its index and that color. onDestroyView
 * removes the listener again, so each view creation pairs one add with one remove.
 */
package app.quickstart

import android.content.SharedPreferences
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.prinelio.client.databinding.FragmentQuickStartBinding
import com.prinelio.client.util.extensions.clearOnDestroy
import com.jhu.findmyway2.R
import layout.InsetsPaddingListener
import layout.LayoutUtils
import javax.inject.Inject
import app.clicklisteners.MenuClickListener
import ui.fragments.InjectedFragment as BaseScreenFragment
import ui.color.ColorManager

class QuickStartFragment : BaseScreenFragment() {

    var binding: FragmentQuickStartBinding by clearOnDestroy()
        private set

    @Inject
    lateinit var colorManager: ColorManager

    @Inject
    lateinit var sharedPreferences: SharedPreferences

    /**
     * Stays -1 until onViewCreated resolves it. showPage copies it into each page's arguments, so
     * any page built before then would receive -1.
     */
    var textColor: Int = -1

    /**
     * Throws ClassCastException when the component is not a QuickStartInjector.
     */
    override fun inject(component: Any) = (component as QuickStartInjector).injectSettings(this)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return FragmentQuickStartBinding.inflate(inflater, container, false).also { binding = it }.root
    }

    private var backStackListener: QuickStartBackStackListener? = null

    override fun onDestroyView() {
        backStackListener?.let { childFragmentManager.removeOnBackStackChangedListener(it) }
        disableBackCallback()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        with(binding) {
            LayoutUtils.setInsetsListener(
                quickStartContentLayout,
                InsetsPaddingListener(false, quickStartContentLayout)
            )

            colorManager.tintView(quickStartLayout, R.color.quick_start_bg)
            colorManager.tintView(quickStartNextButton, R.color.quick_start_button_bg)
            colorManager.tintTextView(quickStartNextButton, R.color.quick_start_button_text)

            // This is resolved before showPage(0) below, so the first page gets the real color.
            textColor = colorManager.resolveColor(R.color.quick_start_text)

            backStackListener = QuickStartBackStackListener(this@QuickStartFragment, binding).also {
                childFragmentManager.addOnBackStackChangedListener(it)
            }

            // After recreation the child fragment manager restores the page that was shown, so
            // page 0 is added only when the container is empty.
            if (childFragmentManager.findFragmentById(R.id.quickStartPageContainer) == null) {
                showPage(0)
            }

            // Pages 0 to 2 are shown; on the last one the button ends the quick start
            quickStartNextButton.setOnClickListener(MenuClickListener(this@QuickStartFragment, MenuClickListener.QUICKSTART_MENU))
        }
    }

    fun showPage(pageIndex: Int) {
        val transaction = childFragmentManager.beginTransaction()
        // Page 0 replaces the container without animation or a back stack entry. Each later page
        // slides in and records one entry, so popping returns to the previous page and
        // QuickStartBackStackListener can count the entries.
        if (pageIndex > 0) {
            transaction.setCustomAnimations(
                R.anim.pull_in_right,
                R.anim.push_out_left,
                R.anim.pull_in_left,
                R.anim.push_out_right
            )

            transaction.addToBackStack(null)
        }

        QuickStartPageFragment().apply {
            arguments = Bundle().apply {
                putInt(PAGE_KEY, pageIndex)
                putInt(TEXT_COLOR_KEY, textColor)
            }
        }.let {
            transaction.replace(R.id.quickStartPageContainer, it)
        }
        transaction.commit()
    }

    override val screenName: String?
        get() = null

    companion object {
        /**
         * Must match QuickStartPageFragment.PAGE_KEY, which the page uses to read its index.
         */
        const val PAGE_KEY = "quickStartPage"
        const val TEXT_COLOR_KEY = "textColor"
    }
}
