/*
 * Dispatches clicks by an integer kind given at construction, casting target to the type each
 * branch needs. The branches open the end user agreement, toggle the PRIMARY location type, show a
 * popup of channel names, select the default network, locate the user, slide a site filter tab
 * over the map search, dismiss a dialog, or start navigation to the routed destination. Most
 * branches go through a view model or presenter rather than touching views directly, and several
 * act only when a LiveData value they read is present.
 */
package app.clicklisteners

import analytics.AnalyticsManager
import android.app.Dialog
import android.view.View
import android.widget.PopupMenu
import com.prinelio.client.data.model.api.availability.LocationTypeEnum
import com.prinelio.client.ehr.EHRLoginBaseActivity
import com.prinelio.client.ui.about.AboutActivity
import com.prinelio.client.ui.availability.network.AvailabilityActivity
import com.prinelio.client.ui.routepreview.RoutePreviewActivity
import com.prinelio.client.ui.routepreview.RoutePreviewViewModel
import com.jhu.findmyway2.R
import app.debug.ChangeDataFragment
import app.debug.ChangeNetworkFragment
import app.debug.EnvironmentMenuListener
import app.norbevik.NorbeVikFragment
import app.mapsearch.MapSearchFragment
import app.navigation.NavigationEvent
import app.routepreview.DestinationNavigator
import sitefilter.SiteFilterFragment as TabFragment
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class ClickRouteListener(@JvmField val target: Any, @JvmField val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            // No action for this button
            0 -> target as EHRLoginBaseActivity
            1 -> {
                val activity = target as AboutActivity
                val model = activity.viewModel
                // The web view event is sent only when both the aboutContent value and its about
                // object are non-null; otherwise the click does nothing.
                val state = model.aboutContent.value
                if (state != null) {
                    val about = state.about
                    if (about != null) {
                        model.navigationEvents.setValue(
                            NavigationEvent.WebViewEvent(about.eulaUrl, R.string.end_user_agreement, false)
                        )
                    }
                }
            }
            // The PRIMARY counterpart of the ER toggle in ClickActionListener kind 1.
            2 -> (target as AvailabilityActivity).presenter.toggleLocationType(LocationTypeEnum.PRIMARY)
            3 -> {
                val fragment = target as ChangeDataFragment
                // The popup is anchored to the header and gets one item per channel name, in list
                // order; EnvironmentMenuListener handles the item the user picks.
                val menu = PopupMenu(fragment.binding.root.context, fragment.binding.headerLayout)
                for (name in fragment.channelNames) {
                    menu.menu.add(name)
                }
                menu.setOnMenuItemClickListener(EnvironmentMenuListener(fragment))
                menu.show()
            }
            4 -> {
                val fragment = target as ChangeNetworkFragment
                val model = fragment.viewModel
                // The view model's defaultNetwork is passed back into selectNetwork, just like a
                // choice made from the list.
                model.selectNetwork(model.defaultNetwork)
            }
            5 -> {
                val fragment = target as NorbeVikFragment

                AnalyticsManager.track("FindMeButtonClick")
                // Locates the user right after the FindMeButtonClick event is tracked.
                fragment.presenter.locateUser(true)
            }
            6 -> {
                val fragment = target as MapSearchFragment
                val searchPresenter = fragment.searchPresenter
                // If no site is set, showDetail receives a null name.
                searchPresenter.view?.showDetail("site", searchPresenter.site?.name)

                val host = fragment.hostFragment
                val tabFragment = TabFragment()
                val manager = host.childFragmentManager
                // Slide the tab panel in over the map
                val transaction = manager.beginTransaction()
                // The four animations are for enter, exit, pop enter and pop exit: the tab slides
                // in with pull_in_up, and on back it leaves with push_out_down while the map stays
                // put.
                transaction.setCustomAnimations(R.anim.pull_in_up, R.anim.stay_put, R.anim.stay_put, R.anim.push_out_down)
                transaction.add(R.id.tabFragmentContainer, tabFragment)
                // Adding the transaction to the back stack lets a back press remove the tab panel
                // with its pop animation.
                transaction.addToBackStack(null)
                transaction.commit()
            }
            7 -> {
                val dialog = target as Dialog
                dialog.dismiss()
            }
            else -> {
                val activity = target as RoutePreviewActivity
                val model = activity.viewModel
                val state = model.directionsDisplay.value
                // A Destination is built only when directionsDisplay has a value; its coordinates
                // come from that state, and the name and place id come from the view model.
                val request = if (state == null) {
                    null
                } else {
                    RoutePreviewViewModel.Destination(
                        state.destLatLng,
                        model.destinationName,
                        model.lastRoutedPlaceId
                    )
                }
                if (request != null) {
                    // Navigation runs in viewModelScope, so it is cancelled if the view model is
                    // cleared.
                    model.viewModelScope.launch { DestinationNavigator(model, request).navigate() }
                }
            }
        }
    }
}
