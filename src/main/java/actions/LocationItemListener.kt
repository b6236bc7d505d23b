package actions

import com.prinelio.client.data.model.api.availability.Location

/**
 * Performs user actions on an [Location]
 */
interface LocationItemListener {

    /**
     * Called when the user asks for a route to location.
     */
    fun navigateToLocation(location: Location)

    fun bookLocation(location: Location)
}
