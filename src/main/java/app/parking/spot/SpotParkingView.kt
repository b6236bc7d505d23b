package app.parking.spot

import com.prinelio.client.data.model.db.place.Place
import com.prinelio.client.data.model.local.parking.ParkingSpot
import com.prinelio.ips.GZMLocation
import app.indoor.map.IndoorMapView

/**
 * Map screen for placing and showing a parking spot, on top of the indoor map calls.
 */
interface SpotParkingView : IndoorMapView {
    // Loading state
    fun setLoading(loading: Boolean)
    fun setProgressVisible(visible: Boolean)

    // Map visibility
    fun setMapVisible(visible: Boolean)

    // User location marker
    fun showUserLocation(location: GZMLocation)

    // Parking spot marker
    fun showParkingSpot(spot: ParkingSpot)
    /**
     * Clears the marker without taking a spot, unlike showParkingSpot(null).
     */
    fun clearParkingSpot()

    // Save button
    fun setSaveButtonEnabled(enabled: Boolean)

    // Parking name dialog
    fun showParkingName(name: String, disableHighway: Boolean)

    // Place-found alert
    fun showPlaceFound(entry: Pair<String, Place>?)

    /**
     * The listener gets the picked position within labels; showExit adds an exit choice.
     */
    fun showFloorPicker(
        labels: List<String>,
        selectedPosition: Int,
        showExit: Boolean,
        listener: (Int) -> Unit
    )

    // Info / error messages
    fun showTitledMessage(title: String?, message: String)

    // Reset button: the saved parking shown again, or why it could not be
    fun restored()
    fun showError(t: Throwable)
}
