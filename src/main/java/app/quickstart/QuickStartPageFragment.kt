/*
 * Shows one quick-start page whose index and text color come from the arguments set by
 * QuickStartFragment.showPage. The index picks the text and icon. It is also kept for analytics,
 * where trackEvent adds it to every event's parameters.
 */
package app.quickstart

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.navigation.BaseFragment
import com.prinelio.client.databinding.FragmentQuickStartPageBinding
import com.prinelio.client.util.extensions.clearOnDestroy
import com.jhu.findmyway2.R

class QuickStartPageFragment : BaseFragment() {

    private var binding: FragmentQuickStartPageBinding by clearOnDestroy()

    /**
     * Stays -1 when there are no arguments, and is the value trackEvent then reports.
     */
    private var pageIndex = -1

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return FragmentQuickStartPageBinding.inflate(inflater, container, false).also { binding = it }.root
    }

    override fun onResume() {
        super.onResume()
        trackScreenView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Bundle.getInt returns 0 for a missing key, so a page without an index shows page 0's
        // content. An index outside 0 to 2 leaves the view unfilled.
        arguments?.getInt(PAGE_KEY)?.let { pageIndex ->
            this.pageIndex = pageIndex

            when (pageIndex) {
                0 -> showContent(R.string.quick_start_1, R.drawable.ic_quick_start_1)
                1 -> showContent(R.string.quick_start_2, R.drawable.ic_quick_start_2)
                2 -> showContent(R.string.quick_start_3, R.drawable.ic_quick_start_3)
            }
        }
    }

    override fun trackEvent(params: Map<String, Any>) {
        // A caller-supplied pageIndex entry is replaced, because the added pair wins.
        val trackerProperties = params + ("pageIndex" to pageIndex)

        super.trackEvent(trackerProperties)
    }

    private fun showContent(textResId: Int, iconResId: Int) {
        with(binding) {
            text.text = getString(textResId)

            arguments?.run {
                val textColor = getInt(QuickStartFragment.TEXT_COLOR_KEY)
                text.setTextColor(textColor)
            }

            icon.setImageResource(iconResId)
        }
    }

    override val screenName: String
        get() = "QuickStartPage"

    companion object {
        const val PAGE_KEY = "quickStartPage"
    }
}
