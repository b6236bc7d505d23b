/*
 * Fills an appointment screen from a place id and optional times. The place is shown first. Then
 * comes a location block whose address is taken from the place itself when it is a site, otherwise
 * from its building, otherwise from its site. The formatted address is kept in placeLocation and
 * passed on together with the time. Calls on a null view are skipped throughout.
 */
package app.ui.actions

import a5.StringJoiner
import analytics.DateUtils
import com.prinelio.client.data.model.db.place.Site
import com.prinelio.client.ui.appointment.AppointmentPresenter
import com.jhu.findmyway2.R
import qe.AddressFormatter
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * Loads the place with id [location], shows its place and address and, when [startTime] is given,
 * shows the appointment time (one hour long when no end time can be parsed).
 */
suspend fun locationLookupTask(presenter: AppointmentPresenter, location: Int, startTime: String?, endTime: String?){
    // Stays "" when an address source exists but has no street address. It becomes null when the
    // place is missing or has neither a building nor a site.
    var placeLocation: String? = ""
    val place = presenter.placesRepository.getPlaceById(location, false)
    if (place == null) {
        placeLocation = null
    }
    place?.let {
        presenter.view?.showPlace(it)
        when {
            it is Site -> {
                placeLocation = it.streetAddress?.let { it1 -> AddressFormatter.format(it1) }
                        ?: ""
                presenter.view?.showLocation(it.name + "\n" + placeLocation)
            }
            else -> {
                val building = presenter.placesRepository.getBuildingForPlace(it)
                if (building != null) {
                    placeLocation = building.streetAddress?.let { it1 -> AddressFormatter.format(it1) } ?: ""
                    presenter.view?.showLocation(StringJoiner.join(it.name, "\n", building.name, "\n", placeLocation))
                } else {
                    val site = presenter.placesRepository.getSiteForPlace(it)
                    if (site == null) {
                        presenter.view?.showLocation(it.name)
                        placeLocation = null
                    } else {
                        placeLocation = site.streetAddress?.let { it1 -> AddressFormatter.format(it1) } ?: ""
                        presenter.view?.showLocation(StringJoiner.join(it.name, "\n", site.name, "\n", placeLocation))
                    }
                }
            }
        }
    }

    startTime?.let {
        val providerName = place?.name
        // An unparsable start time shows no appointment time, even though the place is already
        // shown.
        val startDate = DateUtils.parseDate(startTime)
        startDate?.let { startDate ->
            val whenText = SimpleDateFormat("EEEE, MMMM d'\n'h:mm a", Locale.getDefault()).format(startDate)
            val dayMillis = startDate.time
            // A null or unparsable end time gives the start plus 3,600,000 ms.
            var endTimeMillis = endTime?.let { endTime -> DateUtils.parseDate(endTime)?.time }
                    ?: (dayMillis + TimeUnit.HOURS.toMillis(1))

            val description = providerName?.let {
                presenter.context.getString(R.string.appointment_at, it)
            }
            // The appointment_at text goes into the title parameter and placeLocation into the
            // description parameter. Both are null when the place was not found.
            presenter.view?.showAppointmentTime(whenText, dayMillis, endTimeMillis, description, placeLocation)
        }
    }

}
