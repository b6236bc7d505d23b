/*
 * Presenter for an availability detail screen. It holds the selected Location and calendar state,
 * and it turns user actions into calls on the attached AvailabilityView. Place lookups in
 * PlaceRepository decide whether the user gets directions or a map pin. Loading a month's
 * availability is handed to AvailabilityReloadCoroutine, which runs in uiScope and receives this
 * presenter. Every view call is null-safe, so nothing is shown while no view is attached.
 */
package com.prinelio.client.ui.availability.details

import android.text.format.DateUtils
import app.availability2.AvailabilityReloadCoroutine
import app.availability2.AvailabilityView
import com.google.android.gms.maps.model.LatLng
import com.prinelio.client.data.model.api.availability.CareProviderNavigation
import com.prinelio.client.data.model.api.availability.Location
import com.prinelio.client.data.model.api.availability.LocationAppointment
import com.prinelio.client.data.model.api.availability.LocationTypeEnum
import com.prinelio.client.data.model.api.availability.Provider
import com.prinelio.client.data.model.db.place.Place
import com.prinelio.client.ui.base.BasePresenter
import analytics.DateUtils.AvailabilityTimeFormatter
import com.prinelio.client.util.extensions.fromHtmlToSpanned as formatHtml
import kotlinx.coroutines.launch
import logging.Logger
import app.cache.LocationRepository2
import app.cache.PlaceRepository
import app.availability.LocationUtils
import java.util.Calendar
import java.util.Date
import java.util.Locale

class AvailabilityDetailPresenter(
    val availabilityRepository: LocationRepository2,
    val placesRepository: PlaceRepository
) : BasePresenter<AvailabilityView>() {

    /**
     * Stays null until assigned; while it is null, the methods that use it return without effect
     * or fall back to empty strings.
     */
    var location: Location? = null

    var displayedMonth: Calendar? = null

    var selectedDate: Calendar? = null

    var descriptionShown = false

    val monthCalendars = ArrayList<Calendar>()

    /**
     * Holds day-of-year numbers, not dates, with no duplicates.
     */
    var availableDays: MutableList<Int> = ArrayList<Int>()

    /**
     * Captured when the presenter is created and never refreshed here.
     */
    var today: Calendar = Calendar.getInstance()

    /**
     * Checks the place id first and then the site id, returning true as soon as a lookup has a map
     * location. A place without a map location still falls through to the site check, and the
     * result is false when both ids are null.
     */
    suspend fun hasMapLocation(navigation: CareProviderNavigation): Boolean {
        var place: Place?
        val placeId = navigation.placeId

        if (placeId != null) {
            place = placesRepository.getPlaceById(placeId, false)

            if (place?.mapLocation != null) {
                return true
            }
        }
        val siteId = navigation.siteId

        if (siteId != null) {

            place = placesRepository.getSiteById(siteId)

            if (place?.mapLocation != null) {
                return true
            }
        }

        return false
    }

    /**
     * Appends only when date falls on the same calendar day as calendarDate; nothing is added
     * while location is null.
     */
    fun addAppointment(date: Date, calendarDate: Calendar, list: MutableList<LocationAppointment>, provider: Provider) {
        val loc = location;
        if (loc != null) {
            val dateHolder: Calendar = Calendar.getInstance()
            dateHolder.time = date
            if (AvailabilityTimeFormatter.isSameDay(calendarDate, dateHolder)) {
                list.add(LocationAppointment(date, provider.id, false, loc.id))
            }
        }
    }

    fun addAvailableDay(date: Date) {
        val calendar = Calendar.getInstance()
        calendar.time = date

        // Only DAY_OF_YEAR is compared, so 1 February is stored as 32 whatever its year.
        if (!availableDays.contains(calendar.get(Calendar.DAY_OF_YEAR))) {
            availableDays.add(calendar.get(Calendar.DAY_OF_YEAR))
        }
    }

    fun showAppointments(apps: List<Provider>) {
        // An empty provider list enables the button and leaves the shown providers untouched; a
        // non-empty list disables the button and shows the providers.
        if (apps.isEmpty()) {
            view?.setButtonEnabled(true)
            return
        }
        view?.setButtonEnabled(false)
        view?.showProviders(apps)
    }

    fun openAppointment(locationAppointment: LocationAppointment) {
        try {
            // Stays empty when no provider id matches or the match has no bookingUrl; the loop
            // stops at the first matching provider.
            var link = ""

            val loc = location;
            val name = loc?.name ?: ""

            val providers = loc?.providers
            if (providers != null) {
                for (provider in providers) {
                    if (provider.id == locationAppointment.providerID) {
                        link = provider.bookingUrl ?: ""
                        break
                    }
                }
            }
            if (loc != null) {
                // When the location has a type, LocationUtils.buildActionLink rebuilds the link
                // from that type and the booking link.
                loc.type?.let { link = LocationUtils.buildActionLink(it, link, 3) }
            }

            view?.showBookingConfirmation(link, name, locationAppointment)

        } catch (e: NullPointerException) {
            Logger.log(e.toString())
        }
    }

    fun loadPlaceLocation() {

        val loc = location
        if (loc != null) {
            uiScope.launch {
                // The site id is used when the navigation has no place id.
                var addressID = loc.navigation?.placeId
                if (addressID == null) {
                    addressID = loc.navigation?.siteId
                }

                var p: Place? = null
                // Only getPlaceById is queried, even when the id came from siteId. If it finds
                // nothing, the navigation position becomes a map pin; with no position, nothing is
                // shown.
                if (addressID != null) {
                    p = placesRepository.getPlaceById(addressID, false)
                }

                if (p != null) {
                    view?.showDirections(loc.name, p.id)
                } else {
                    val position = loc.navigation?.position

                    if (position != null) {
                        val latLng = LatLng(position.lat, position.lng)
                        view?.showLocationOnMap(loc.name, latLng)
                    }
                }
            }
        }
    }

    /** Loads the availability of the displayed month again. */
    fun reload() {
        val loc = location ?: return
        displayedMonth?.let { loadAvailability(loc.type, it) }
    }

    /** The phone number was tapped: the view dials it. */
    fun callPhone(phone: String) {
        view?.showPhone(phone)
    }

    /** Opens the indoor map on the location's place, or its site when it names no place. */
    fun openIndoorMap() {
        val navigation = location?.navigation ?: return
        val placeId = navigation.placeId ?: navigation.siteId ?: return
        view?.showIndoorMap(placeId)
    }

    fun toggleDescription() {
        if (descriptionShown) {
            // The flag flips after either branch, so calls alternate between showing and hiding,
            // starting with showing.
            view?.showEmptyState2()
        } else {
            val loc = location;
            val getloc = loc?.description ?: ""
            view?.showDescription(getloc.formatHtml())
        }
        descriptionShown = !descriptionShown
    }

    fun changeMonth(locationTypeEnum: LocationTypeEnum, currentPosition: Int, monthOffset: Int) {
        if (monthCalendars.isNotEmpty()) {
            // The stored calendar is cloned so that adding months does not shift it. For example,
            // position 2 holding March with offset -1 looks for February; the match needs an exact
            // time, and when none is found, nothing happens. A currentPosition out of range
            // throws.
            val calendar = monthCalendars[currentPosition].clone() as Calendar
            calendar.add(Calendar.MONTH, monthOffset)
            val index = monthCalendars.indexOfFirst { it.time == calendar.time }
            if (index >= 0) {
                if (locationTypeEnum == LocationTypeEnum.PRIMARY) {
                    view?.scrollToDay(index)
                    return
                }
                view?.showTabIndex(index)
            }
        }
    }

    fun showLocationAvailability(location: Location, message: String) {
        val month = displayedMonth
        if (month != null) {
            updateMonthTitle(location.type, month)
        }
        // The month name is in Locale.US and is empty when no month is displayed.
        val displayName = displayedMonth?.getDisplayName(Calendar.MONTH, Calendar.LONG, Locale.US) ?: ""

        // Only the leading appointments that fall on today are shown.
        val list = ArrayList<LocationAppointment>()
        for (appointment in location.sortedAppointmentList) {
            if (!DateUtils.isToday(appointment.startTime.time)) {
                break
            }
            // Each kept appointment has displayDate set to false before it goes to showCalendar.
            appointment.displayDate = false
            list.add(appointment)
        }
        view?.showCalendar(location.type, displayName, monthCalendars, availableDays, list, message)
    }

    fun updateMonthTitle(lte: LocationTypeEnum?, calendar: Calendar) {
        val displayName = calendar.getDisplayName(Calendar.MONTH, Calendar.LONG, Locale.US)
        if (displayName != null) {
            // A null type or any other type shows no title.
            when (lte) {
                LocationTypeEnum.PRIMARY -> view?.showCalendarMonth(displayName)
                LocationTypeEnum.QUICKCARE, LocationTypeEnum.URGENT -> view?.showTitle(displayName)
                else -> {}
            }
        }
    }

    fun loadAvailability(locationTypeEnum: LocationTypeEnum, calendarDate: Calendar) {
        // Each call launches a new coroutine, with the month, the type and false; earlier launches
        // are not cancelled here.
        uiScope.launch(block = AvailabilityReloadCoroutine(this, calendarDate, locationTypeEnum, false))
    }

    /** The screen's action button: directions to the location. */
    fun onActionClicked() = loadPlaceLocation()

    /**
     * Same result as onActionClicked.
     */
    fun onActionButtonClicked() = onActionClicked()

    /** The approach menu: directions to the location. */
    fun onMenuClicked() = loadPlaceLocation()

    /** Books the location's first listed appointment. */
    fun book() {
        location?.sortedAppointmentList?.firstOrNull()?.let { openAppointment(it) }
    }

}
