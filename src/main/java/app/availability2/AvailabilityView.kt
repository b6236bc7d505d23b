/*
 * Declares the screen operations an availability presenter can drive on its view: location name,
 * address and contact details, provider and appointment lists, calendar months and days, tabs,
 * dialogs, maps and directions, and loading, empty and error states. Only openPlace has a body,
 * which forwards to showIndoorMap.
 */
package app.availability2

import android.text.Spanned
import com.google.android.gms.maps.model.LatLng
import com.prinelio.client.data.model.api.availability.AvailabilityWeeklySchedule
import com.prinelio.client.data.model.api.availability.LocationAppointment
import com.prinelio.client.data.model.api.availability.LocationTypeEnum
import com.prinelio.client.data.model.api.availability.Provider
import java.util.Calendar

/**
 * Every member except openPlace is abstract, so an implementing view has to supply all of the
 * others.
 */
interface AvailabilityView {
    fun setRefreshing(refreshing: Boolean)

    fun showLocationName(name: String)

    fun showAddress(address: String)

    fun hideEmptyState()

    fun showProviders(providers: List<Provider>)

    fun showAppointments(appointments: List<LocationAppointment>)

    fun clearSelection()

    fun showEmptyState2()

    fun showDescription(spanned: Spanned)

    fun showBookingConfirmation(
        locationName: String,
        dateTime: String,
        locationAppointment: LocationAppointment
    )

    fun showPhone(phone: String)

    fun showWebsite(website: String)

    fun showLocationOnMap(locationTitle: String, latLng: LatLng)

    fun showMessage(message: String)

    fun hideLoading2()

    fun showErrorCode(errorCode: Int)

    fun showTitle(locationName: String)

    fun showSubtitle(description: String)

    /**
     * weeklySchedule may be null, so an implementation must cope with a location that has no
     * schedule.
     */
    fun showSchedule(weeklySchedule: AvailabilityWeeklySchedule?)

    fun showCalendar(type: LocationTypeEnum, locationName: String, dates: List<Calendar>, selectableDates: List<Int>, appointments: List<LocationAppointment>, originLocationGuid: String)

    fun showCount(locationName: String, count: Int)

    fun setButtonEnabled(enabled: Boolean)

    fun showTabIndex(tabIndex: Int)

    fun showExtras(extras: Map<String, Any>)

    fun showDates(dates: List<Calendar>, b: Boolean, useDates: List<Int>)

    fun showDayPosition(currentDay: Int, dayCount: Int)

    fun dismissDialog()

    fun setDisplayedTab(tabIndex: Int)

    fun refreshDaysList()

    fun showErDescription(description: String)

    fun showCalendarMonth(month: String)

    fun showPhoneNumber(phone: String)

    fun showWaitTime(waitTime: String)

    fun dismissDescriptionDialog()

    fun showNoAvailableProviders(show: Boolean)

    fun showIndoorMapButton()

    fun showIndoorMap(placeId: Int)

    /**
     * If an implementation overrides openPlace, calls to it no longer reach showIndoorMap.
     * Otherwise, overriding showIndoorMap alone changes both.
     */
    fun openPlace(placeId: Int) = showIndoorMap(placeId)

    fun showDirections(placeName: String, placeId: Int)

    fun showTabTitle(tabTitle: Int, color: Int)

    fun scrollToDay(position: Int)
}
