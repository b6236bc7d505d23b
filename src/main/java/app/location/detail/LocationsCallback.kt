/*
 * Receives loaded practice locations and requests to scroll the list to the top.
 */
package app.location.detail

import com.prinelio.client.data.model.local.physician.ExtendedPracticeLocation

interface LocationsCallback {
    fun onLocationsLoaded(location: List<ExtendedPracticeLocation>)
    fun scrollToTop()
}
