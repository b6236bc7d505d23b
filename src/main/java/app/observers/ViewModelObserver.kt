/*
 * Applies LiveData updates for three screens by the kind chosen at construction. Kind 0 writes the
 * about page's data status text and progress. Kind 1 reloads data channels after a network
 * selection, and any other kind submits version numbers to a list and schedules a follow-up
 * action.
 */
package app.observers

import androidx.lifecycle.Observer
import app.observers.DelayedAction
import analytics.DateUtils
import app.debug.ChangeVersionFragment
import com.prinelio.client.ui.about.AboutActivity
import com.prinelio.client.ui.about.AboutViewModel
import com.prinelio.client.ui.debug.data.ChangeDataViewModel
import com.jhu.findmyway2.R

class ViewModelObserver(val target: Any, val kind: Int) : Observer<Any?> {
    override fun onChanged(obj: Any?) {
        when (kind) {
            0 -> {
                val status = obj as AboutViewModel.DataStatus
                val i = AboutActivity.DEFAULT_INDEX
                val format = DateUtils.AvailabilityTimeFormatter
                val activity = target as AboutActivity
                val string = activity.getString(R.string.data_status, format.formatElapsedTime(activity, status.lastDownloadMillis), format.formatElapsedTime(activity, status.lastManifestCheckMillis))
                val toolbarTitleTextView = activity.binding.dataStatusText
                toolbarTitleTextView.text = string
                // The accessibility text replaces the short minute string with the full word, so
                // screen readers speak the whole word.
                toolbarTitleTextView.contentDescription = string.replace(activity.getString(R.string.min), activity.getString(R.string.minute))
                // Passing true animates the bar toward the new percentage instead of jumping to
                // it.
                activity.binding.dataProgress.setProgress(status.downloadProgressPercent, true)
            }
            1 -> {
                val selectedNetwork = obj as ChangeDataViewModel.SelectedNetwork
                val viewModel = target as ChangeDataViewModel
                // The selected network is not read. Clearing isBusy comes before the reload, as
                // the environment case in StateObserver does with isStarting.
                viewModel.isBusy = false
                viewModel.loadDataChannels()
                viewModel.updateDataVersion()
            }
            else -> {
                val list = obj as List<*>
                val fragment = target as ChangeVersionFragment
                val i = ChangeVersionFragment.delegatedProperties
                val adapter = fragment.adapter
                adapter.submitList(list as List<Int>)
                // DelayedAction with kind 2 is posted to the list's view with a 100 ms delay, so
                // it runs on the main thread after this callback returns.
                fragment.binding.versionsRecyclerView.postDelayed(DelayedAction(fragment, 2), 100)
            }
        }
    }
}
