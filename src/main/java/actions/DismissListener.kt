/*
 * Shared dialog dismiss handler whose behaviour is picked by kind. A kind of 0 treats target as an
 * AvailabilityMapFragment and refreshes map state; any other value treats target as a BaseActivity
 * and ends a download error. For the map, it recomputes whether the search-here button shows and
 * then re-opens the info of the selected marker.
 */
package actions

import android.content.DialogInterface
import com.google.android.gms.maps.model.LatLng
import com.prinelio.client.ui.base.BaseActivity
import geo.distanceBetween

class DismissListener(val target: Any, val kind: Int) : DialogInterface.OnDismissListener {
	override fun onDismiss(dialogInterface: DialogInterface?) {
		when (kind) {
			0 -> {
					// whenever the dialog is dismissed, check if we need to show 'search this area' button
                val p = (target as AvailabilityMapFragment).presenter
					val cameraPosition = p.cameraPosition
					val center = cameraPosition?.target
					// The button shows only when the camera center is more than 5.0 from the last
					// searched point or, if there is none, from the stored device position. For
					// example, a distance of 6.0 shows it and 3.0 hides it; a missing camera
					// position hides it.
					val searchAreaIsShown = if (cameraPosition != null && center != null) {
						(p.lastLatLng != null && center.distanceBetween(p.lastLatLng!!) > 5.0) ||
								(p.lastLatLng == null && p.locationRepository.getLatLng().distanceBetween(
									center
								) > 5.0)
					} else false
					p.view?.showSearchHereButton(searchAreaIsShown)
					// The selected location is looked up among the markers and cleared before its
					// info is shown again as not the current location; with no match, nothing
					// changes.
					val location =
						target.presenter.markerLocations.firstOrNull { it.id == target.presenter.selectedLocation?.id }
					if (location != null) {
						target.presenter.selectedLocation = null
						target.presenter.view?.showLocationInfo(
							LatLng(location.lat, location.lng),
							location.id,
							target.presenter.getMarkerIcon(location),
							location.waitTime, false
						)
					}
					return
			}
			else -> {
				// Non-zero kinds require a BaseActivity target, or the cast throws.
				val activity = target as BaseActivity
				val presenter = activity.baseActivityPresenter
				// Clears the in-progress flag before announcing the dismissal on the event bus.
				presenter.downloadInProgress = false
				presenter.eventBus.post(DownloadErrorDismissedEvent())
			}
		}
	}
	}
