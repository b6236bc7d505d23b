/*
 * One observer type serves three screens, chosen by kind: 0 sets up the find-care map from a
 * camera position, 1 fills the change-data fields from an Environment, and any other value sends a
 * route preview activity to a place. Each branch casts the target and the emitted value to the
 * types it expects, so a mismatched pair throws ClassCastException.
 */
package app.care.map

import app.debug.ChangeDataFragment
import androidx.lifecycle.Observer
import com.prinelio.client.data.model.db.environment.Environment
import com.prinelio.client.data.model.local.place.LatLngZoom
import com.prinelio.client.ui.routepreview.RoutePreviewActivity
import com.prinelio.client.ui.routepreview.RoutePreviewViewModel

class LiveDataObserver(private val target: Any, private val kind: Int) : Observer<Any?> {
    override fun onChanged(t: Any?) {
        when (kind) {
            0 -> {
                val fragment = target as FindCareMapFragment
                // Removing the observers first means only the first camera position sets up the
                // map, and later emissions are ignored.
                fragment.viewModel.cameraPosition.removeObservers(fragment.viewLifecycleOwner)
                fragment.setupMap(t as LatLngZoom, CareMapLambda(fragment), null)
            }
            1 -> {
                val fragment = target as ChangeDataFragment
                val environment = t as Environment
                val binding = fragment.binding
                binding.labelText.setText(environment.label)
                binding.valueText.setText(environment.dataUrl)
            }
            else -> {
                val activity = target as RoutePreviewActivity
                val placeNavigation = t as RoutePreviewViewModel.PlaceNavigation
                placeNavigation.run {
                    activity.navigateToLocation(
                        destination.latLng,
                        destination.name,
                        destination.placeId,
                        destParentName
                    )
                }
            }
        }
    }
}
