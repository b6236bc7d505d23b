/*
 * Dispatches a click to one of six actions chosen by the type fixed at construction, casting
 * target and item to what that action needs, so a mismatched pairing throws ClassCastException on
 * click. The actions turn off distance sorting in the availability list, start a log upload,
 * select a site, open a media video URL, page to the next parking level, and select a level in a
 * level adapter. Any type other than 0 to 4 takes the level branch.
 */
package actions

import android.view.View
import app.concurrency.AppEntryPoints
import app.debug.logs.LogUploadDialog
import app.debug.logs.LogUploadSender
import app.fenrotia.LevelAdapter
import app.pcaps.SiteListAdapter
import databinding.ActivityLevelParkingBinding as LevelParkingBinding
import app.view.LinearRowsBinding
import app.view.UploadDialogBinding
import com.prinelio.client.data.model.db.brand.Media
import com.prinelio.client.data.model.db.place.MappedSite
import com.prinelio.client.data.model.db.place.Poi
import com.prinelio.client.ui.availability.network.AvailabilityActivity
import com.prinelio.client.ui.parking.level.LevelParkingActivity
import com.jhu.findmyway2.R
import kotlinx.coroutines.launch
import androidx.core.content.ContextCompat

/**
 * Click listener whose action is chosen by [type]; [target] and [item] are the objects the action works on.
 */
class ViewClickListener(
    val target: Any?,
    val item: Any?,
    val type: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (this.type) {
            0 -> {
                val availabilityActivity: AvailabilityActivity = this.target as AvailabilityActivity
                val linearRowsBinding: LinearRowsBinding = this.item as LinearRowsBinding
                val presenter = availabilityActivity.presenter
                // This is the counterpart of ActionOnClickListener type 0: it clears the distance
                // flag before re-sorting, then swaps which sort button is drawn as selected.
                presenter.sortByDistance = false
                presenter.sortAndDisplay()
                linearRowsBinding.thirdRow.background = ContextCompat.getDrawable(availabilityActivity, R.drawable.bg_right_sort_type_btn_selected)
                linearRowsBinding.secondRow.background = ContextCompat.getDrawable(availabilityActivity, R.drawable.bg_left_sort_type_btn_unselected)
            }
            1 -> {
                val logUploadDialog: LogUploadDialog = this.target as LogUploadDialog
                val uploadDialogBinding: UploadDialogBinding = this.item as UploadDialogBinding
                val presenter = logUploadDialog.presenter
                // The notes are read at click time and captured as a String by the coroutine.
                val notes = uploadDialogBinding.notesField.text.toString()
                // The flag is set before launching, so further taps are ignored while it stays
                // true; this listener never resets it.
                if (!presenter.uploadInProgress) {
                    presenter.uploadInProgress = true
                    // The upload runs in the presenter's uiScope, so its lifetime follows that
                    // scope.
                    presenter.uiScope.launch { LogUploadSender(presenter, notes).sendLogs() }
                }
            }
            2 -> {
                val siteListAdapter: SiteListAdapter = this.target as SiteListAdapter
                siteListAdapter.onSiteSelected(this.item as MappedSite)
            }
            3 -> {
                val itemView: View = this.target as View
                val media: Media = this.item as Media
                AppEntryPoints.deepLinkHandler(itemView.context).openUrl(itemView.context, media.videoUrl)
            }
            4 -> {
                val levelParkingActivity: LevelParkingActivity = this.target as LevelParkingActivity
                val levelParkingBinding: LevelParkingBinding = this.item as LevelParkingBinding
                val levelParkingPresenter = levelParkingActivity.levelParkingPresenter
                val currentItem = levelParkingBinding.levelsPager.currentItem
                // The pager only advances when a next level exists. For example, with 3 pois and
                // currentItem 1, it scrolls to 2; at currentItem 2 nothing happens.
                if (currentItem < levelParkingPresenter.pois.size - 1) {
                    val nextItem = currentItem + 1
                    val parkingView = levelParkingPresenter.view
                    // With no view attached, the click does nothing.
                    if (parkingView != null) {
                        parkingView.scrollToLevel(nextItem)
                    }
                }
            }
            else -> {
                val levelAdapter: LevelAdapter = this.target as LevelAdapter
                val poi: Poi = this.item as Poi
                // Listeners are notified only when the selection actually changes, which avoids a
                // full rebind on a repeat tap; onLevelSelected is still called every time.
                if (levelAdapter.selectedLevel != poi) {
                    levelAdapter.selectedLevel = poi
                    levelAdapter.notifyDataSetChanged()
                }
                levelAdapter.onLevelSelected(levelAdapter.building, poi)
            }
        }
    }
}
