/*
 * Routes a LiveData value to one of four handlers chosen by kind, casting target and value to the
 * types that handler needs; a mismatched pairing throws ClassCastException only when a value
 * arrives.
 */
package app.care.map

import androidx.core.view.isVisible
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import app.clicklisteners.ClickRouteListener
import app.lifecycle.FragmentBindingDelegate
import com.prinelio.client.data.model.db.dashboard.CareCard
import com.prinelio.client.ui.debug.data.ChangeDataViewModel
import com.prinelio.client.ui.routepreview.RoutePreviewActivity
import com.prinelio.client.ui.routepreview.RoutePreviewViewModel
import com.jhu.findmyway2.R
import kotlinx.coroutines.launch

// One observer class shared by several screens; kind picks what the target does with the value.
class ObserverDispatcher(private val target: Any, private val kind: Int) : Observer<Any?> {
    override fun onChanged(t: Any?) {
        when (kind) {
            0 -> (target as CareNearYouMapFragment).binding.toolbar.setTitleText((t as CareCard).title)
            // The value is ignored; any change refreshes the apply buttons.
            1 -> (target as ChangeDataViewModel).updateApplyButtons()
            2 -> {
                val activity = target as RoutePreviewActivity
                val state = t as RoutePreviewViewModel.DirectionsDisplay
                // drawRoute suspends, so it runs in the activity's lifecycle scope while the text
                // fields below update at once.
                activity.lifecycleScope.launch {
                    activity.drawRoute(state)
                }
                val binding = activity.binding
                // Parking views show only when a parking entry exists, and then hide again on a
                // later state without one.
                val hasParking = state.parking != null
                binding.parkingDirectionContainer.isVisible = hasParking
                binding.myParkingIcon.isVisible = hasParking
                binding.myParkingText.isVisible = hasParking
                binding.myParkingText.text = state.parking?.label
                binding.parkingWalkDirections.text =
                    activity.getString(R.string.walk_directions, state.parking?.walkTime)
                // Missing names become empty text, so values left from an earlier state are
                // overwritten.
                binding.destinationText.text = state.destinationName ?: ""
                val hasPoi = state.poiName != null
                binding.poiDestinationMarkerIcon.isVisible = hasPoi
                binding.poiLocationName.isVisible = hasPoi
                binding.poiLocationName.text = state.poiName ?: ""
                binding.poiWalkingDirectionContainer.isVisible = state.poiWalkTime != null
                binding.poiWalkingDirections.text = activity.getString(R.string.walk_directions, state.poiWalkTime)
                activity.binding.driveDirections.text =
                    state.driveTime?.let { activity.getString(R.string.drive_directions, it) } ?: ""
                // A new listener is set on every update, replacing the previous one.
                binding.routeButton.setOnClickListener(ClickRouteListener(activity, 8))
            }
            else -> {
                // Any kind other than 0, 1 or 2 lands here.
                val delegate = target as FragmentBindingDelegate<*>
                val owner = t as LifecycleOwner
                // Moves the delegate from the old lifecycle owner to the new one; removing it
                // first keeps it from observing two lifecycles at once.
                delegate.lifecycleOwner?.lifecycle?.removeObserver(delegate)
                owner.lifecycle.addObserver(delegate)
                delegate.lifecycleOwner = owner
            }
        }
    }
}
