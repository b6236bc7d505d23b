/*
 * Callbacks for showing a location's details or selecting it.
 */
package actions

import com.prinelio.client.data.model.api.availability.Location

interface LocationSelectionListener {
    fun onLocationDetails(location: Location)

    fun onLocationSelected(location: Location)
}
