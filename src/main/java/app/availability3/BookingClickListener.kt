/*
 * Handles a tap on a row's availability area, which AvailabilityAdapter wires up for URGENT
 * locations, by opening the booking link of the location's first provider. The link is built from
 * the location type and bookingUrl, reported to analytics with the soonest availability, then
 * passed to the deep link handler along with the save_spot text.
 */
package app.availability3

import analytics.AnalyticsManager
import android.view.View
import app.concurrency.AppEntryPoints
import com.prinelio.client.data.model.api.availability.Location
import com.jhu.findmyway2.R
import app.availability.LocationUtils

class BookingClickListener(
    private val location: Location,
    private val adapter: AvailabilityAdapter,
    private val holder: AvailabilityAdapter.AvailabilityViewHolder
) : View.OnClickListener {
    override fun onClick(view: View) {
        val providers = location.providers
        // Only the first provider is used; null or empty providers, or a blank bookingUrl, make
        // the click do nothing.
        if (providers != null && !providers.isEmpty() && !providers[0].bookingUrl.isBlank()) {
            val p = providers[0]
            val type = location.type
            val deepUrl = LocationUtils.buildActionLink(type, providers[0].bookingUrl, 2)
            AnalyticsManager.trackAppointmentScheduled(p.id, deepUrl, location.soonestAvailability)
            val dispatcher = AppEntryPoints.deepLinkHandler(view.context)
            dispatcher.handleDeepLink(
                holder.itemView.context, deepUrl,
                holder.detailContainer.context.getString(R.string.save_spot)
            )
        }
    }
}
