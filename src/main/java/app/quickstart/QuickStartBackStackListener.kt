/*
 * Relabels the quick-start button on each child back stack change. QuickStartFragment.showPage
 * pushes an entry only for pages after the first, so a count of 2 means the third page is showing,
 * which gets get_started.
 */
package app.quickstart

import androidx.fragment.app.FragmentManager
import com.prinelio.client.databinding.FragmentQuickStartBinding
import com.jhu.findmyway2.R

class QuickStartBackStackListener(private val binding: QuickStartFragment, private val buttonBinding: FragmentQuickStartBinding) : FragmentManager.OnBackStackChangedListener {

    override fun onBackStackChanged() {
        if (binding.childFragmentManager.backStackEntryCount == 2) {
            buttonBinding.quickStartNextButton.setText(R.string.get_started)
        }
        else {
            buttonBinding.quickStartNextButton.setText(R.string.next)
        }
    }
}
