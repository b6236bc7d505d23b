/*
 * Static helpers for care locations: cleaning and indexing provider availability, choosing icons
 * and zoom, rewriting tracking links and centring a day strip. The main path is
 * filterInvalidLocations, which prunes each location's providers by type and calls
 * registerAvailability per provider to fill the location's appointment map, available days and
 * provider times. It then sorts those appointments, marks the first one of each day and picks a
 * soonest provider. getSoonestTime reads the soonestProvider that this pass stores, so it gives a
 * result for quick and primary care only after filtering has run. The other helpers are
 * independent and keep no state of their own.
 */
package app.availability

import analytics.DateUtils
import android.content.Context
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.util.DisplayMetrics
import android.view.WindowManager
import androidx.annotation.DrawableRes
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.PolyUtil
import com.prinelio.client.data.model.api.availability.Location
import com.prinelio.client.data.model.api.availability.LocationAppointment
import com.prinelio.client.data.model.api.availability.LocationTypeEnum
import com.jhu.findmyway2.R
import logging.Logger
import androidx.core.content.ContextCompat
import java.util.Calendar
import java.util.Date
import kotlin.math.log
import kotlin.math.roundToInt

class LocationUtils {

    companion object helper {
        /**
         * Builds a new list of locations but changes each location in place. Providers, sorted
         * appointments, soonestProvider and soonestAvailability are overwritten, while the
         * appointment map and available days only grow. A null input gives an empty list.
         */
        fun filterInvalidLocations(locations: List<Location>?): List<Location> {
            Logger.log("filterInvalidLocations")
            val validLocations: MutableList<com.prinelio.client.data.model.api.availability.Location> =
                ArrayList()
            if (locations != null) {
                for (location in locations) {
                    Logger.log("filterInvalidProviders")
                    val validProviders: MutableList<com.prinelio.client.data.model.api.availability.Provider> =
                        ArrayList()
                    // Providers are handled only when the provider list is neither null nor empty.
                    // Otherwise the location is left with an empty provider list.
                    if (!location.providers.isNullOrEmpty()) {
                        // Quick and primary care keep only providers that still have availability,
                        // and those lists are trimmed before registration, so only future slots
                        // are indexed. Urgent care registers every provider, and any other type
                        // keeps its providers without indexing them.
                        if (location.type == LocationTypeEnum.QUICKCARE || location.type == LocationTypeEnum.PRIMARY) {
                            if (location.providers != null) {
                                for (provider in location.providers!!) {
                                    if (!provider.availability.isNullOrEmpty()) {
                                        // keep only the trailing slots that are still in the future
                                        provider.availability = provider.availability?.takeLastWhile {
                                            DateUtils.parseDate(it.get("startDateTime") as String)
                                                ?.after(Date()) ?: false
                                        }
                                        validProviders.add(provider)
                                        registerAvailability(provider, location)
                                    }
                                }
                            }
                        } else if (location.type == LocationTypeEnum.URGENT) {
                            if (location.providers != null) {
                                for (provider in location.providers!!) {
                                    registerAvailability(provider, location)
                                    validProviders.add(provider)
                                }
                            }
                        } else {
                            if (location.providers != null) {
                                validProviders.addAll(location.providers!!)
                            }
                        }
                    }
                    location.providers = validProviders
                    // The map is keyed by start Date, so sorting it yields appointments in time
                    // order.
                    val map = location.appointmentMap.toSortedMap()
                    val sortedAppointmentList: MutableList<LocationAppointment> =
                        ArrayList(map.size)
                    for (entry in map.entries) {
                        sortedAppointmentList.add(entry.value)
                    }
                    // For each available day, the earliest appointment whose day-of-year matches
                    // gets displayDate set, so for example with slots at 09:00 and 14:00 on day
                    // 45, only the 09:00 one is flagged. Only the day-of-year is compared, not the
                    // year.
                    for (day in location.daysWithAvailability) {
                        val a = sortedAppointmentList.first { a ->
                            val calendar = Calendar.getInstance()
                            calendar.time = a.startTime
                            calendar.get(Calendar.DAY_OF_YEAR) == day
                        }
                        a.displayDate = true


                    }
                    location.sortedAppointmentList.clear()
                    location.sortedAppointmentList.addAll(sortedAppointmentList)
                    // A location with providers is kept and given the provider that is largest
                    // under MaxComparator.comparator. One without providers is kept only for ER or
                    // urgent care.
                    if (!location.providers.isNullOrEmpty()) {
                        location.providers?.let { providers ->
                            validLocations.add(location)
                            val soonestProvider = providers.maxWithOrNull(MaxComparator.comparator)
                            location.soonestProvider = soonestProvider
                            if (soonestProvider != null) {
                                // An IndexOutOfBoundsException while reading the soonest date is
                                // swallowed, which leaves soonestAvailability at its earlier
                                // value.
                                try {
                                    val soonestAvailabilityDate = soonestProvider.soonestAvailabilityDate
                                    if (soonestAvailabilityDate != null) {
                                        location.soonestAvailability = soonestAvailabilityDate
                                    }
                                } catch (e: IndexOutOfBoundsException) {
                                }
                            }
                        }

                    } else if (location.type == LocationTypeEnum.ER || location.type == LocationTypeEnum.URGENT) {
                        validLocations.add(location)
                    }
                }
            }
            return validLocations
        }

        /**
         * Indexes each parsable startDateTime of the provider: it adds the time to the provider's
         * times, adds its day-of-year to the location's days once, and adds an appointment keyed
         * by that time. Entries whose date does not parse are skipped. The days list must be an
         * ArrayList at runtime, or the cast throws.
         */
        fun registerAvailability(
            provider: com.prinelio.client.data.model.api.availability.Provider,
            location: Location
        ) {
            if (provider.availability != null) {
                for (tempAvailability in provider.availability!!) {
                    val now = DateUtils.parseDate(tempAvailability.get("startDateTime") as String)

                    if (now == null) continue
                    val calendar = Calendar.getInstance()
                    calendar.time = now
                    provider.availabilityTimes.add(now)

                    if (!location.daysWithAvailability.contains(calendar.get(Calendar.DAY_OF_YEAR)))
                        (location.daysWithAvailability as ArrayList<Int>).add(calendar.get(Calendar.DAY_OF_YEAR))
                    var appointment = LocationAppointment(
                        now,
                        provider.id,
                        false,
                        location.id
                    )

                    // When two providers share a start time, the first one registered keeps the
                    // slot and later ones are ignored.
                    if (!location.appointmentMap.containsKey(now)) {
                        location.appointmentMap.put(now, appointment)
                    }
                }
            }
        }

        /**
         * Distances under 10 keep one decimal and larger ones are rounded to whole units, for
         * example 3.46 gives 34.6, rounded to 35, then 3.5, so "~ 3.5", while 12.6 gives "~ 13".
         */
        fun formatDistance(location: Location): String? {
            return if (location.distance < 10) {
                ("~ "
                        + (location.distance * 10).roundToInt() / 10.toDouble())
            } else {
                ("~ "
                        + location.distance.roundToInt())
            }
        }

        /**
         * Any type other than quick care, urgent care or ER, including primary, gets the primary
         * care icon.
         */
        fun getLocationIcon(context: Context, location: Location): Drawable? {
            val icon: Drawable?

            when (location.type) {
                LocationTypeEnum.QUICKCARE -> {
                    icon = ContextCompat.getDrawable(
                        context,
                        R.drawable.ic_quick_care
                    )
                }
                LocationTypeEnum.URGENT -> {
                    icon = ContextCompat.getDrawable(
                        context,
                        R.drawable.ic_urgent_care
                    )
                }
                LocationTypeEnum.ER -> {
                    icon = ContextCompat.getDrawable(
                        context,
                        R.drawable.ic_emergency_room
                    )
                }
                else -> {
                    icon = ContextCompat.getDrawable(
                        context,
                        R.drawable.ic_primary_care
                    )
                }
            }

            return icon
        }

        /**
         * A missing distance gives the fixed zoom 12.0. Otherwise the result is the base-2 log of
         * 24902 divided by the distance, less 0.25, so doubling the distance lowers the zoom by
         * exactly 1.
         */
        fun computeZoomLevel(distance: Double?): Double {
            return if (distance == null) {
                12.0
            } else
                log(
                    24902 / distance,
                    2.0
                ) - .25
        }

        // Returns true when the point lies outside the polygon.
        fun isInPolygon(locationLat: Double, locationLong: Double): Boolean {
            // The closing vertex repeats the first, and false asks PolyUtil for a straight-edged
            // rather than geodesic test.
            return !PolyUtil.containsLocation(
                LatLng(locationLat, locationLong),
                mutableListOf(
                    LatLng(31.9973582, -85.7020108),
                    LatLng(31.90474, -84.6906056),
                    LatLng(32.9625504, -82.8410246),
                    LatLng(33.2937677, -82.5280278),
                    LatLng(34.49294, -82.9586772),
                    LatLng(34.9797816, -83.3627288),
                    LatLng(35.1146957, -84.4170337),
                    LatLng(35.0787404, -84.8178892),
                    LatLng(33.7914707, -85.5427668),
                    LatLng(33.5995182, -85.6086609),
                    LatLng(31.9973582, -85.7020108)
                ), false
            )
        }

        /**
         * Quick and primary care use the soonest provider's date, which is null when filtering has
         * not set a provider. Other types add waitTime minutes to the current time, for example 15
         * gives now plus 900000 ms, and a waitTime of -1 takes the other branch.
         */
        fun getSoonestTime(location: Location): Date? {
            val soonestProvider = location.soonestProvider
            return when (location.type) {
                LocationTypeEnum.QUICKCARE, LocationTypeEnum.PRIMARY -> soonestProvider?.soonestAvailabilityDate
                else -> {
                    val waitTime = location.waitTime
                    val now = Calendar.getInstance().timeInMillis
                    if (waitTime != -1) {
                        Date(now + waitTime * 1000 * 60)
                    } else {
                        Date(now * 100)
                    }
                }
            }
        }

        /**
         * Treats the link's query as a URI of its own and rebuilds it. utm_medium is rewritten
         * from the location type and ListType (0 List, 1 Map, 2 Home, 3 Detail, for example URGENT
         * with 1 gives MapUrgent), and other parameters are copied with their first value only.
         * The result is stored as the single url parameter of the outer link, which drops the
         * outer link's other parameters. A link with no query is returned unchanged.
         */
        fun buildActionLink(type: LocationTypeEnum, link: String, ListType: Int): String {

            val orgUrl: Uri? = Uri.parse(link)
            var orgQuery: Uri? = Uri.parse(orgUrl?.getQuery() ?: return link)
            var queryBuilder: Uri.Builder? = orgQuery?.buildUpon()
            queryBuilder?.clearQuery()
            var query: MutableSet<String>? = orgQuery?.queryParameterNames

            // queryParameterNames is a set, so a repeated parameter name is handled once. A
            // utm_medium whose type and ListType match no branch, such as ER or ListType 4, is
            // dropped rather than copied.
            query?.forEach {
                if (it == "utm_medium") {
                    if (type == LocationTypeEnum.PRIMARY && ListType == 1) {
                        queryBuilder?.appendQueryParameter(it, "MapPrimary")
                    } else if (type == LocationTypeEnum.QUICKCARE && ListType == 1) {
                        queryBuilder?.appendQueryParameter(it, "MapQuick")
                    } else if (type == LocationTypeEnum.URGENT && ListType == 1) {
                        queryBuilder?.appendQueryParameter(it, "MapUrgent")
                    } else if (type == LocationTypeEnum.PRIMARY && ListType == 0) {
                        queryBuilder?.appendQueryParameter(it, "ListPrimary")
                    } else if (type == LocationTypeEnum.QUICKCARE && ListType == 0) {
                        queryBuilder?.appendQueryParameter(it, "ListQuick")
                    } else if (type == LocationTypeEnum.URGENT && ListType == 0) {
                        queryBuilder?.appendQueryParameter(it, "ListUrgent")
                    } else if (type == LocationTypeEnum.PRIMARY && ListType == 2) {
                        queryBuilder?.appendQueryParameter(it, "HomePrimary")
                    } else if (type == LocationTypeEnum.QUICKCARE && ListType == 2) {
                        queryBuilder?.appendQueryParameter(it, "Homequick")
                    } else if (type == LocationTypeEnum.URGENT && ListType == 2) {
                        queryBuilder?.appendQueryParameter(it, "HomeUrgent")
                    } else if (type == LocationTypeEnum.PRIMARY && ListType == 3) {
                        queryBuilder?.appendQueryParameter(it, "DetailPrimary")
                    } else if (type == LocationTypeEnum.QUICKCARE && ListType == 3) {
                        queryBuilder?.appendQueryParameter(it, "DetailQuick")
                    } else if (type == LocationTypeEnum.URGENT && ListType == 3) {
                        queryBuilder?.appendQueryParameter(it, "DetailUrgent")
                    }
                } else {
                    queryBuilder?.appendQueryParameter(
                        it,
                        orgQuery?.getQueryParameter(it)
                    )
                }
            }

            var newUrlBuilder = orgUrl?.buildUpon()
            newUrlBuilder?.clearQuery()

            var newQueryString = queryBuilder?.build().toString()
            // Every "url=" inside the rebuilt query is removed before it is wrapped, so the
            // wrapped value does not carry its own url key.
            newQueryString = newQueryString.replace("url=", "")
            newUrlBuilder?.appendQueryParameter("url", newQueryString)
            var newUrlString: String = newUrlBuilder?.build().toString()
            return newUrlString
        }

        /**
         * Pads the day strip so that its first and last items can sit at the screen centre. The
         * padding is half the window width less a dimension chosen by flag, for example 1080 px
         * wide with a 40 px dimension gives 500 px on the left and on the right, with no vertical
         * padding.
         */
        fun setCalendarPadding(
            context: Context,
            appointmentDaysList: RecyclerView,
            flag: Boolean
        ) {
            val padding: Int

            val windowMetrics: WindowManager =
                context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            val size: Int
            // On API 30 and later, the width is read from the current window metrics. Older
            // versions read the default display's metrics instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                size = windowMetrics.currentWindowMetrics.bounds.width()
            } else {
                var matrix = DisplayMetrics()
                windowMetrics.defaultDisplay.getMetrics(matrix)
                size = matrix.widthPixels
            }


            if (flag) {
                padding = size / 2 - context.resources.getDimensionPixelSize(
                    R.dimen.appointment_calendar_double_digit_dates_padding
                )
            } else {
                padding = size / 2 - context.resources.getDimensionPixelSize(
                    R.dimen.appointment_calendar_single_digit_dates_padding
                )
            }
            appointmentDaysList.setPadding(padding, 0, padding, 0)
        }

        @DrawableRes
        fun getTypeIconResId(type: LocationTypeEnum): Int {
            // ALL gets the no-results icon, and any type not listed, including primary, gets the
            // grey primary care icon.
            return when (type) {
                LocationTypeEnum.QUICKCARE -> R.drawable.ic_quick_care_grey
                LocationTypeEnum.URGENT -> R.drawable.ic_urgent_care_grey
                LocationTypeEnum.ER -> R.drawable.ic_emergency_room_grey
                LocationTypeEnum.ALL -> R.drawable.ic_care_provider_no_results_all
                else -> R.drawable.ic_primary_care_grey
            }
        }
    }

}
