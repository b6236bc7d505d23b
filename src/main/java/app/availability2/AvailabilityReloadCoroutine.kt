/*
 * Shows the appointments for the day held in `calendar`, using the presenter's fields as shared
 * state: `today` is the chosen day, and `displayedMonth` through `selectedDate` is the range
 * already loaded into `presenter.location`. When the day lies inside that range and `skipUpdate`
 * is false, the list is rebuilt from the loaded data. Otherwise, for today or a later day, it
 * fetches a new range on the IO dispatcher, copies the result into `location` and builds the list
 * there. UI calls for the fetched list run on the Main dispatcher. A day before today gets an
 * empty list and no fetch.
 */
package app.availability2

import logging.Logger
import analytics.DateUtils
import com.prinelio.client.data.model.api.availability.Location
import com.prinelio.client.data.model.api.availability.LocationAppointment
import com.prinelio.client.data.model.api.availability.LocationTypeEnum
import com.prinelio.client.data.model.api.availability.Provider
import com.prinelio.client.ui.availability.details.AvailabilityDetailPresenter
import java.util.Calendar
import java.util.Date
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Shows the appointments for the selected date, downloading the availability again when the
 * date lies outside the range fetched before.
 */
class AvailabilityReloadCoroutine constructor(
    private val presenter: AvailabilityDetailPresenter,
    private val calendar: Calendar,
    private val locationType: LocationTypeEnum,
    private val skipUpdate: Boolean) : suspend (CoroutineScope) -> Unit {

    /**
     * Ignores the scope and runs the no-argument `invoke`, so an instance can be passed wherever a
     * `suspend (CoroutineScope) -> Unit` block is expected.
     */
    override suspend fun invoke(scope: CoroutineScope) = invoke()

    suspend operator fun invoke() {
        // `today` is assigned before the range check, so the check and every later step use the
        // newly chosen day.
        presenter.today = calendar
        presenter.updateMonthTitle(locationType, calendar)

        // We have fetched availability previously for this date so we can show what we have cached
        // but refresh the list
        if (presenter.displayedMonth?.time != null
                && presenter.selectedDate?.time != null
                && presenter.today.time >= presenter.displayedMonth?.time
                && presenter.today.time <= presenter.selectedDate?.time
                && !skipUpdate) {
            // The range check is inclusive at both ends and needs both bounds to be set, so the
            // first call always fetches. With `skipUpdate` true, a day inside the range is fetched
            // again.
            when (locationType) {
                LocationTypeEnum.PRIMARY -> {
                    // Rebuilds from the `availabilityTimes` that earlier fetches collected,
                    // skipping any time that has already passed.
                    val providersWithAvailability = arrayListOf<Provider>()
                    (presenter.location?.providers)?.forEach { provider ->
                        val appointments = arrayListOf<LocationAppointment>()
                        provider.availabilityTimes.forEach { date: Date ->
                            if (date >= Date()) {
                                presenter.addAppointment(date, presenter.today, appointments, provider)
                            }
                        }
                        // A provider with no appointments for the day is left out, and its old
                        // `filteredAvailability` is not replaced.
                        if (appointments.isNotEmpty()) {
                            provider.filteredAvailability = appointments
                            providersWithAvailability.add(provider)
                        }
                    }
                    presenter.showAppointments(providersWithAvailability)
                }
                LocationTypeEnum.QUICKCARE,
                LocationTypeEnum.URGENT -> {
                    // Reads the sorted list stored by the last fetch and keeps only the entries on
                    // the chosen day that are not yet past.
                    val appointments = arrayListOf<LocationAppointment>()
                    // Filter out only the appointments for the day selected
                    presenter.location?.sortedAppointmentList?.forEach { appt ->
                        val calendar = Calendar.getInstance()
                        calendar.time = appt.startTime
                        if (DateUtils.AvailabilityTimeFormatter.isSameDay(presenter.today, calendar)
                                && calendar.time >= Date()) {
                            // Each kept appointment is marked with `displayDate` false before it
                            // is shown.
                            appt.displayDate = false
                            appointments.add(appt)
                        }
                    }
                    presenter.view?.showAppointments(appointments)
                }
                else -> Logger.warn("Incorrect location type. No-op")
            }
        } else {
            // Reached when the range is unset, the day is outside it, or `skipUpdate` is true.
            val today: Calendar = Calendar.getInstance()

            // Compares the year first, then the day of the year, so any time on the current day
            // passes. For example, day 5 of next year passes on the year alone, even though 5 is
            // below this year's day 360.
            if (presenter.today.get(Calendar.YEAR) > today.get(Calendar.YEAR)
                    || (presenter.today.get(Calendar.YEAR) == today.get(Calendar.YEAR)
                    && presenter.today.get(Calendar.DAY_OF_YEAR) >= today.get(Calendar.DAY_OF_YEAR))) {
                // The refresh indicator stays on until after the fetch block returns. It is then
                // turned off even when `location` is null or the fetch returns null.
                presenter.view?.setRefreshing(true)

                // Inside `apply`, `type` and `id` come from the current `Location`. If `location`
                // is null, nothing is fetched.
                presenter.location?.apply {
                    // The fetched range starts at midnight of the selected day
                    presenter.displayedMonth = presenter.today.clone() as Calendar
                    presenter.displayedMonth?.apply {
                        set(Calendar.HOUR_OF_DAY, 0)
                        set(Calendar.MINUTE, 0)
                        set(Calendar.SECOND, 0)
                        set(Calendar.MILLISECOND, 0)
                    }

                    // This is the date up to which the calendar has fetched appointments
                    val selectedDate: Calendar = presenter.today.clone() as Calendar
                    // The range length follows the location's own `type`, not `locationType`: 30
                    // days for PRIMARY and 7 for any other type. A PRIMARY day yields an end bound
                    // 30 days later.
                    selectedDate.add(Calendar.DAY_OF_MONTH, if (type == LocationTypeEnum.PRIMARY) 30 else 7)
                    presenter.selectedDate = selectedDate.clone() as Calendar
                    selectedDate.apply {
                        set(Calendar.HOUR_OF_DAY, 23)
                        set(Calendar.MINUTE, 59)
                        set(Calendar.SECOND, 59)
                        set(Calendar.MILLISECOND, 999)
                    }

                    // Fetch provider availability for the selected range on the IO dispatcher.
                    val formatter = DateUtils.AvailabilityTimeFormatter
                    // The request starts at the chosen moment and ends at 23:59:59.999 of the last
                    // day. Only the stored bounds use midnight and the unadjusted end.
                    val startDate = formatter.formatDate(presenter.today)
                    val endDate = formatter.formatDate(selectedDate)

                    // Both the fetch and the list building run on the IO dispatcher. A null result
                    // returns early and leaves `location` unchanged.
                    withContext(Dispatchers.IO) {
                        val availability: Location? = presenter.availabilityRepository.fetchAvailability(id, startDate, endDate)
                        if (availability == null) return@withContext

                        // The fields are copied into the existing `location` object rather than
                        // replacing it, so holders of that reference see the new data.
                        presenter.location?.apply {
                            this.providers = availability.providers
                            this.soonestAvailability = availability.soonestAvailability
                            this.daysWithAvailability = availability.daysWithAvailability
                            this.soonestProvider = availability.soonestProvider
                            this.sortedAppointmentList = availability.sortedAppointmentList
                            this.waitTime = availability.waitTime

                            when (locationType) {
                                LocationTypeEnum.PRIMARY -> {
                                    val providersWithAvailability = arrayListOf<Provider>()
                                    providers?.forEach { provider ->
                                        val appointments = arrayListOf<LocationAppointment>()
                                        // Each availability entry is a map. An entry without a
                                        // string `startDateTime`, with a value that does not
                                        // parse, or with a past time is skipped.
                                        provider.availability?.forEach { appointmentDates ->
                                            val dateStr = appointmentDates["startDateTime"] as String? ?: return@forEach
                                            val date: Date? = DateUtils.AvailabilityTimeFormatter.parseDate(dateStr)
                                            if (date != null && date >= Date()) {
                                                // Times are appended to `availabilityTimes`, which
                                                // the in-range path reads on later calls.
                                                provider.availabilityTimes.add(date)
                                                presenter.addAvailableDay(date)
                                                presenter.addAppointment(date, presenter.today, appointments, provider)
                                            }
                                        }
                                        if (appointments.isNotEmpty()) {
                                            provider.filteredAvailability = appointments
                                            providersWithAvailability.add(provider)
                                        }
                                    }
                                    // Showing the list touches the view, so it switches to the
                                    // Main dispatcher.
                                    withContext(Dispatchers.Main) {
                                        presenter.showAppointments(providersWithAvailability)
                                    }
                                }
                                LocationTypeEnum.QUICKCARE,
                                LocationTypeEnum.URGENT -> {
                                    val allAppointmentsCache = arrayListOf<LocationAppointment>()
                                    val filteredAppointments = arrayListOf<LocationAppointment>()
                                    // Tracks the start times already taken. This is a linear list
                                    // lookup, so the cost grows with the number of appointments.
                                    val priorityAppts = arrayListOf<Date>()
                                    providers?.forEach { provider ->
                                        provider.availability?.forEach { appointment ->
                                            val startDateTime = appointment["startDateTime"] as String? ?: return@forEach
                                            val dateAppointment: Date? = DateUtils.AvailabilityTimeFormatter.parseDate(startDateTime)

                                            if (dateAppointment == null || dateAppointment < Date()) return@forEach

                                            presenter.addAvailableDay(dateAppointment)

                                            // A start time offered by several providers is kept
                                            // once and belongs to the first provider met.
                                            if (!priorityAppts.contains(dateAppointment)) {
                                                priorityAppts.add(dateAppointment)

                                                val appt = LocationAppointment(dateAppointment, provider.id, false, id)
                                                allAppointmentsCache.add(appt)

                                                // Filter out only the appointments for the day selected
                                                val calendar = Calendar.getInstance()
                                                calendar.time = dateAppointment
                                                if (DateUtils.AvailabilityTimeFormatter.isSameDay(presenter.today, calendar)) {
                                                    filteredAppointments.add(appt)
                                                }
                                            }
                                        }
                                    }
                                    // Sorting by epoch milliseconds and storing the result
                                    // replaces the `sortedAppointmentList` copied from the
                                    // response. The in-range path reads this stored list.
                                    allAppointmentsCache.sortWith(compareBy { it.startTime.time })
                                    presenter.location?.sortedAppointmentList = allAppointmentsCache
                                    // The day's list is built in provider order, so it is sorted
                                    // separately before it is shown.
                                    filteredAppointments.sortWith(compareBy { it.startTime.time })
                                    withContext(Dispatchers.Main) {
                                        presenter.view?.showAppointments(filteredAppointments)
                                        // The dialog is dismissed only here, for QUICKCARE and
                                        // URGENT.
                                        presenter.view?.dismissDialog()
                                    }
                                }
                                else -> Logger.warn("Incorrect location type. No-op")
                            }
                        }
                    }
                }
                presenter.view?.setRefreshing(false)
            } else {
                // A date before today has no appointments to show
                when (locationType) {
                    // PRIMARY and the other two types use different display calls. Any other type
                    // shows nothing.
                    LocationTypeEnum.PRIMARY -> presenter.showAppointments(arrayListOf<Provider>())
                    LocationTypeEnum.QUICKCARE,
                    LocationTypeEnum.URGENT -> presenter.view?.showAppointments(listOf())
                    else -> {}
                }
            }
        }
    }
}
