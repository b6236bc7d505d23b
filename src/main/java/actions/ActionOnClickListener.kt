/*
 * Dispatches a click to one of six actions chosen by the type fixed at construction, casting
 * target and item to the classes that action needs. A pairing that does not match the type throws
 * ClassCastException when the view is clicked. The actions switch the availability list to
 * distance sorting, open an availability detail, track and forward a dashboard card click, hide a
 * visible parking level selector, open a languages list for a physician, and pass a mile distance
 * to a distance adapter.
 */
package actions

import android.content.Intent
import android.view.View
import app.concurrency.AppEntryPoints
import analytics.AnalyticsManager
import app.availability3.AvailabilityAdapter
import app.dashboard3.DashboardCardViewHolder
import app.physician.PhysicianInfoFragment
import databinding.ActivityLevelParkingBinding as LevelParkingBinding
import app.view.LinearRowsBinding
import com.prinelio.client.data.model.api.availability.Location
import com.prinelio.client.data.model.local.dashboard.DashboardCardData
import com.prinelio.client.ui.availability.network.AvailabilityActivity
import com.prinelio.client.ui.parking.level.LevelParkingActivity
import com.prinelio.client.ui.providers.detail.attribute.PhysicianAttributeListActivity
import com.jhu.findmyway2.R
import locationfilter.DistanceAdapter
import androidx.core.content.ContextCompat

/**
 * Click listener whose action is chosen by [type]; [target] and [item] are the objects the action works on.
 */
class ActionOnClickListener(
    val target: Any?,
    val item: Any?,
    val type: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        // Types 0 to 4 each have their own branch; every other value, negative ones included,
        // falls to the distance branch.
        when (this.type) {
            0 -> {
                val availabilityActivity: AvailabilityActivity = this.target as AvailabilityActivity
                val linearRowsBinding: LinearRowsBinding = this.item as LinearRowsBinding
                val presenter = availabilityActivity.presenter
                // The flag is set before sortAndDisplay so the re-sort uses it; ViewClickListener
                // type 0 does the reverse with false.
                presenter.sortByDistance = true
                presenter.sortAndDisplay()
                // The left button (secondRow) is drawn as selected and the right one (thirdRow) as
                // unselected.
                linearRowsBinding.secondRow.background = ContextCompat.getDrawable(availabilityActivity, R.drawable.bg_left_sort_type_btn_selected)
                linearRowsBinding.thirdRow.background = ContextCompat.getDrawable(availabilityActivity, R.drawable.bg_right_sort_type_btn_unselected)
            }
            1 -> {
                val availabilityViewHolder: AvailabilityAdapter.AvailabilityViewHolder = this.target as AvailabilityAdapter.AvailabilityViewHolder
                val location: Location = this.item as Location
                // The handler is looked up from the clicked view's context, while the detail opens
                // from the holder's detailContainer context.
                AppEntryPoints.deepLinkHandler(view.context).openAvailabilityDetail(availabilityViewHolder.detailContainer.context, location)
            }
            2 -> {
                val dashboardCardData: DashboardCardData = this.target as DashboardCardData
                val dashboardCardViewHolder: DashboardCardViewHolder = this.item as DashboardCardViewHolder
                // Only DashboardCardData.Link cards are handled: any other subtype throws
                // ClassCastException on this line, before anything is tracked or forwarded.
                AnalyticsManager.track("DashboardCardAction", mutableMapOf("id" to dashboardCardData.id, "cardTitle" to dashboardCardData.title, "cardType" to dashboardCardData.type, "cardActionUrl" to (dashboardCardData as DashboardCardData.Link).actionUrl))
                // Tracking runs before the holder's cardClicked, which receives the same action
                // URL that was tracked.
                dashboardCardViewHolder.cardClicked(dashboardCardData, (dashboardCardData as DashboardCardData.Link).actionUrl)
            }
            3 -> {
                val levelParkingBinding: LevelParkingBinding = this.target as LevelParkingBinding
                val levelParkingActivity: LevelParkingActivity = this.item as LevelParkingActivity
                // When the selector is not visible, the click does nothing.
                if (levelParkingBinding.levelSelector.visibility == View.VISIBLE) {
                    levelParkingActivity.animateOutLevelSelector(true)
                }
            }
            4 -> {
                val physicianInfoFragment: PhysicianInfoFragment = this.target as PhysicianInfoFragment
                val list: List<String> = this.item as List<String>
                val intent = Intent(physicianInfoFragment.requireContext(), PhysicianAttributeListActivity::class.java)
                intent.putExtra("analyticsScreenType", "languages")
                intent.putExtra("toolbarTitle", physicianInfoFragment.getString(R.string.languages))
                intent.putExtra("toolbarSearchHint", physicianInfoFragment.getString(R.string.language_search_hint))
                // The list is converted to a String array for the extra.
                intent.putExtra("detailItems", list.toTypedArray())
                physicianInfoFragment.startActivity(intent)
            }
            else -> {
                val distanceAdapter: DistanceAdapter = this.target as DistanceAdapter
                // A null item passes this cast, so null miles reach both adapter calls; a non-Int
                // item throws.
                val miles: Int? = this.item as Int?
                distanceAdapter.onMilesSelected(miles)
                distanceAdapter.setSelectedDistance(miles)
            }
        }
    }
}
