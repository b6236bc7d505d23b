/*
 * Declares what a place panel view implements so other code can push a place and its details into
 * it and ask it to open, collapse or hide parts. Several calls carry a placeId naming the place
 * the data belongs to.
 */
package placedetail

import com.prinelio.client.data.model.api.waittime.WaitTime
import com.prinelio.client.data.model.db.action.ActionLink
import com.prinelio.client.data.model.db.brand.Media
import com.prinelio.client.data.model.db.place.Place
import com.prinelio.client.data.model.local.place.WeekdayHoursText

interface PlacePanelListener {
    fun setLoading(isLoading: Boolean)
    fun showPlace(place: Place)
    fun showDisclaimer(disclaimerText: String)
    /**
     * meters is always given, while formattedDistance may be null, so an implementation receives
     * the raw value even without display text.
     */
    fun setDistance(placeId: Int, meters: Int, formattedDistance: String?)
    fun setAdditionalMedia(placeId: Int, perspective: String, mediaList: List<Media>)
    fun setWaitTime(placeId: Int, waitTime: WaitTime?)
    fun setActionLinks(placeId: Int, perspective: String, links: List<ActionLink>, allowShare: Boolean)
    fun setWeekdayHours(placeId: Int, openHours: List<WeekdayHoursText>)
    fun updateSaveState(placeId: Int, shouldUpdate: Pair<Boolean?, String>)
    fun dispatchPlaceSelected(place: Place)
    fun setFavoriteEnabled(fromUpdateSaveState: Boolean)
    fun openPlace(place: Place)
    fun hideDistanceAndOpenStatus()
    fun collapseIfExpanded()
    fun showAddressDetails(placeId: Int, location: Triple<String?, String?, String?>?, isHospital: Boolean)
    fun setIndoorMapButtonVisible(visible: Boolean)
}
