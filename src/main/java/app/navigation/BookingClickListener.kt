/*
 * Handles two clicks on one listener type, picked by kind: the start-navigation button of a modal
 * dialog, and an appointment booking button in the availability list. The five constructor values
 * are untyped and are cast per kind, so each kind needs its values in the matching order and
 * types.
 */
package app.navigation

import android.app.Dialog
import android.view.View
import app.concurrency.AppEntryPoints
import com.prinelio.client.data.model.api.availability.Location
import com.prinelio.client.data.model.api.availability.Provider
import com.prinelio.client.ui.base.BaseActivity
import analytics.AnalyticsManager
import app.availability.LocationUtils
import app.availability3.AvailabilityAdapter
import java.util.Date
import java.util.Objects

/**
 * Handles clicks on the start-navigation dialog button and on
 * booking/appointment buttons
 */
class BookingClickListener(
    val callback: Any?,
    val placeId: Any?,
    val dialog: Any?,
    val activity: Any?,
    val placeName: Any?,
    val kind: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (kind) {
            0 -> { // start navigation
                val startNavigation = callback as () -> Unit
                val placeId = placeId as Int?
                val modalDialog = dialog as Dialog
                val activity = activity as BaseActivity
                val placeName = placeName as String?
                startNavigation()
                // With a place id, the route target and the current time are saved to shared
                // preferences under routingPlaceId and outdoorNavTimestamp; with null, navigation
                // still starts but nothing is stored.
                placeId?.let { id ->
                    activity.showParkingNotification(placeName)
                    val editor = activity.baseActivityPresenter.sharedPreferences.edit()
                    editor.putInt("routingPlaceId", id.toInt())
                    editor.putLong("outdoorNavTimestamp", System.currentTimeMillis())
                    editor.apply()
                }
                // The dialog is dismissed after the callback, whether or not a place id was given.
                modalDialog.dismiss()
            }

            else -> { // appointment booking
                val provider = callback as Provider?
                val adapter = placeId as AvailabilityAdapter
                val location = dialog as Location
                val soonestTime = activity as Date
                val holder = placeName as AvailabilityAdapter.AvailabilityViewHolder
                // Nothing happens when the provider or its booking URL is null.
                provider?.let { p ->
                    p.bookingUrl?.let { url ->
                        val type = location.type
                        Objects.requireNonNull(adapter)
                        val modifiedUrl = LocationUtils.buildActionLink(
                            type,
                            url,
                            2
                        )
                        // The event is logged with the rewritten URL, so it records the link that
                        // is actually opened.
                        AnalyticsManager.trackAppointmentScheduled(p.id, modifiedUrl, soonestTime)
                        val context = view!!.context
                        val handler =
                            AppEntryPoints.deepLinkHandler(context)

                        val context2 = holder.itemView.context
                        handler.openDeepLink(context2, modifiedUrl, location.name)
                    }
                }
            }
        }
    }
}
