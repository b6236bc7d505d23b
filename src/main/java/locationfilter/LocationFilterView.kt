/*
 * Contract for the filter screen: show the chosen filter, flag a bad zip, show location details,
 * open results.
 */
package locationfilter

interface LocationFilterView {

    fun showFilterSelection(locationName: String?, miles: Int?)

    fun showInvalidZip()

    fun showLocationDetails(locationName: String, lat: Any?, lng: Any?)

    fun navigateToResults()

}
