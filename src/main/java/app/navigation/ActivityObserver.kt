/*
 * Routes LiveData updates to one of five screen handlers chosen by kind, casting target and value
 * to the types that handler expects. Kind 0 turns navigation events into activity calls, 1 fills
 * the care list and restores its scroll once, 2 retitles the care map, 3 shows environment URLs in
 * the debug form, and any other kind opens a parking route preview. A kind paired with the wrong
 * target or value type fails with a ClassCastException at the cast.
 */
package app.navigation

import android.content.Intent
import androidx.lifecycle.Observer
import com.prinelio.client.data.model.db.dashboard.CareCard
import com.prinelio.client.data.model.db.environment.Environment
import com.prinelio.client.ui.base.BaseActivity
import com.prinelio.client.ui.care.list.FindCareListViewModel
import com.prinelio.client.ui.routepreview.RoutePreviewActivity
import com.prinelio.client.ui.routepreview.RoutePreviewViewModel
import com.jhu.findmyway2.R
import app.debug.ChangeDataFragment
import ui.carelist.CareListAdapter
import app.care.ui.FindCareListFragment
import app.care.map.FindCareMapFragment
import java.util.Objects

/**
 * Observer shared by several screens; [kind] selects which screen's handler runs.
 */
class ActivityObserver(val target: Any, val kind: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> {
                val activity = target as BaseActivity
                val event = value as NavigationEvent
                // The handled flag makes each event act once, so a later delivery of the same
                // event object to this observer is ignored.
                if (!event.handled) {
                    when (event) {
                        is NavigationEvent.BackEvent -> activity.onBackPressed()
                        is NavigationEvent.ActivityEvent -> activity.startActivity(Intent(activity, event.activityClass))
                        // Fragment events are not handled by the activity
                        is NavigationEvent.FragmentEvent -> Unit
                        is NavigationEvent.WebViewEvent -> activity.actionHandler.openUrl(activity, event.url, event.titleRes, event.interceptClicks)
                        is NavigationEvent.ChromeTabEvent -> activity.actionHandler.openCustomTab(activity, event.url, null)
                    }
                    event.handled = true
                }
            }

            1 -> {
                val fragment = target as FindCareListFragment
                val data = value as FindCareListViewModel.CareGroupPlaceData
                (fragment.adapter as CareListAdapter).setPlaces(
                    data.places,
                    data.waitTimesPending
                )
                // Scroll is restored only on the first update; later list refreshes keep the
                // user's own position because scrollRestored stays true.
                if (!fragment.scrollRestored) {
                    fragment.selectedPlaceIndex?.let {
                        // Scrolling is skipped when the selected row is already the first visible
                        // one, for example index 4 with item 4 at the top.
                        if (it.toInt() != fragment.linearLayoutManager?.findFirstVisibleItemPosition()) {
                            fragment.linearLayoutManager?.let { manager ->
                                val center = (fragment.scrollRestorePadding as Number).toInt()
                                manager.scrollToPositionWithOffset(it.toInt(), center)
                            }
                        }
                    }
                    fragment.scrollRestored = true
                }
            }

            2 -> {
                val careCard = value as CareCard
                val fragment = target as FindCareMapFragment
                // The toolbar title follows the card, then the place panel reloads its details
                // only if the panel exists.
                fragment.binding.toolbar.setTitleText(careCard.title)
                fragment.placePanelFragment?.loadPlaceDetails()
            }

            3 -> {
                val environment = value as Environment
                val binding = (target as ChangeDataFragment).binding
                binding.currentEnvironmentText.setText(
                    target.getString(
                        R.string.current_environment,
                        environment.label
                    )
                )
                binding.dataUrlField.setText(environment.dataUrl)
                binding.searchUrlField.setText(environment.searchUrl)
                binding.versionUrlField.setText(environment.versionUrl)
                binding.networkUrlField.setText(environment.networkUrl)
                // Banner and availability URLs are optional, so a null value leaves whatever text
                // those fields already hold.
                environment.bannerUrl?.let { binding.bannerUrlField.setText(it) }
                environment.availabilityUrl?.let { binding.availabilityUrlField.setText(it) }
            }

            else -> {
                val parkingNav = value as RoutePreviewViewModel.ParkingNavigation
                val activity = target as RoutePreviewActivity
                Objects.requireNonNull(activity)
                activity.navigateToRoutePreview(
                    parkingNav.parkingPoiId,
                    parkingNav.savedParking,
                    parkingNav.parkingType,
                    true,
                    parkingNav.destination.placeId,
                    parkingNav.destination.name,
                    parkingNav.destination.latLng
                )
            }
        }
    }
}
