/*
 * Declares what a screen showing locations on a list and a map must provide; LocationsLoader
 * drives setBusy, setInteractive and showStatusText through the presenter's view.
 */
package actions

import com.google.android.gms.maps.model.LatLng
import com.prinelio.client.data.model.api.availability.Location

interface AvailabilityView {
    fun close()

    fun setBusy(busy: Boolean)

    fun setButtonsEnabled(enabled: Boolean)

    fun setEmptyState(empty: Boolean)

    fun setInteractive(interactive: Boolean)

    fun setListVisible(visible: Boolean)

    fun setLoadingVisible(visible: Boolean)

    fun setMapVisible(visible: Boolean)

    fun showError()

    /**
     * The default methods delegate, so an implementer only has to provide the abstract setters.
     */
    fun showOptions(shown: Boolean) = setButtonsEnabled(shown)

    fun expand() = setListVisible(true)

    fun collapse() = setListVisible(false)

    fun showLocations(list: List<Location>, latLng: LatLng?)

    fun showNoResults()

    fun showStatusText(textRes: Int)
}
