/*
 * Sends analytics events and screen views to Segment through one Analytics client kept in the
 * companion object. Every send builds its properties with buildContext, which merges the caller's
 * params with a version, the session start time and fields of the current gzmLocation. trackScreen
 * keeps the shown Screen, so moving to another screen first resends the old one as closing with
 * its time spent, and track does the same on "AppStop". initialize must run before any send, since
 * analytics is lateinit, and startNewSession sets the session value stamped on later events.
 */
package analytics

import android.annotation.SuppressLint
import android.content.Context
import android.util.Log
import com.prinelio.client.data.model.cm.search.SortType
import com.prinelio.client.data.model.local.search.SearchListSource
import com.prinelio.ips.GZMLocation
import com.segment.analytics.Analytics
import com.segment.analytics.Properties
import com.segment.analytics.internal.Utils
import logging.Logger
import java.util.Date
import java.util.Locale

class AnalyticsManager {

    /**
     * The screen now shown; its entry time is kept so end can work out how long it was viewed.
     */
    data class Screen(
            val name: String,
            val enterTimeMillis: Long,
            val params: Map<String, Any>
    ) {
        fun sendScreen(key: String, params: Map<String, Any>) {
            val context = buildContext(params)
            Logger.debug("Screen: $key $context")
            analytics.screen(key, context)
        }

        fun end(endTimeMillis: Long) {
            // Resends the screen under its own name; for entry at 1000 and end at 4500,
            // timeSpentInScreen is 3500. The added keys override caller params with the same
            // names.
            sendScreen(name, params + mapOf("closing" to true, "timeSpentInScreen" to (endTimeMillis - enterTimeMillis)))
        }
    }

    companion object {
        private const val SEGMENT_WRITE_KEY = "YOUR_SEGMENT_WRITE_KEY"

        /** The tracker itself, as callers name it (tracker, shared, instance). */
        val tracker: Companion get() = this
        val shared: Companion get() = this
        val instance: Companion get() = this

        /** Other names of [track] and of the bare modal event. */
        fun trackEvent(event: String, params: Map<String, Any?> = emptyMap()) = track(event, params)
        fun logEvent(event: String, params: Map<String, Any?> = emptyMap()) = track(event, params)
        fun sendBareEvent(name: String) = sendEventWithContext(name)
        /** An event carrying one value. */
        fun logValueEvent(event: String, value: Any) = track(event, mapOf("value" to value))
        /** Opens a modal event; [endTimedEvent] sends it again as closing. */
        fun startTimedEvent(name: String, params: Map<String, Any> = emptyMap()) = sendEventWithContext(name, params)
        fun endTimedEvent(name: String) = trackClosingEvent(name)

        /**
         * Set only by initialize; any send before that throws
         * UninitializedPropertyAccessException.
         */
        lateinit var analytics: Analytics

        /**
         * Stays 0 until startNewSession runs, so earlier events carry session 0.
         */
        private var sessionStartMillis = 0L
        private var currentScreen: Screen? = null
        /**
         * Last event name passed to track, read only to drop a repeated MapBrowse.
         */
        private var currentEvent: String? = null
        /**
         * Read on every buildContext, so replacing it changes the location on all later events.
         */
        var gzmLocation = GZMLocation("IPS")

        fun buildContext(extras: Map<String, Any?>): Properties {
            val context = Properties()

            // Extras go in first, so caller keys named version, session or location are
            // overwritten below.
            context.putAll(extras)

            context.put("version", 5)
            context.put("session", sessionStartMillis)

            val gzmLoc = gzmLocation
            val location = mutableMapOf<String, Any?>().apply {
                put("site", gzmLoc.siteId)
                put("region", gzmLoc.region)
                // Site and region are always sent; building, floor and x/y only when validIPS,
                // latitude and longitude only when validCore.
                if (gzmLoc.validIPS) {
                    put("building", gzmLoc.buildingId)
                    put("floor", gzmLoc.floorId)
                    put("x", gzmLoc.x)
                    put("y", gzmLoc.y)
                }
                if (gzmLoc.validCore) {
                    put("latitude", gzmLoc.coreLatitude)
                    put("longitude", gzmLoc.coreLongitude)
                }
            }
            context.put("location", location)

            return context
        }

        /**
         * Modal events go out as Segment screen calls, not track calls.
         */
        fun sendModalEvent(name: String, context: Properties) {
            Logger.debug("Modal: $name $context")
            analytics.screen(name, context)
        }

        fun sendEventWithContext(name: String, params: Map<String, Any> = emptyMap()) = sendModalEvent(name, buildContext(params))

        fun trackClosingEvent(name: String, params: Map<String, Any?> = emptyMap()) {
            val context = buildContext(params)
            // Put after buildContext, so it overrides any "closing" in params.
            context.put("closing", true)
            sendModalEvent(name, context)
        }

        /**
         * Sends a screen event to segment, also capturing how long a new screen was viewed before transitioning to another screen.
         *
         * Note: call with same [name] and NEW [params] to trigger a new screen event - same [name] and [params] will not trigger
         * a new screen event.
         */
        fun trackScreen(name: String, params: Map<String, Any> = emptyMap()) {
            // Params are compared by map equality, so a repeat with equal contents is ignored
            // entirely and the entry time is kept.
            if (currentScreen != null
                    && name == currentScreen?.name
                    && params == currentScreen?.params) {
                return
            } else {
                val nowMillis = System.currentTimeMillis()
                // The old screen ends at the same instant the new one starts, so no time falls
                // between them.
                currentScreen?.end(nowMillis)
                currentScreen = Screen(name, nowMillis, params)
                // The new screen is sent without the closing flag; only end adds it.
                currentScreen?.sendScreen(currentScreen?.name ?: "", currentScreen?.params ?: mapOf())
            }
        }

        @SuppressLint("LogNotTimber")
        fun startNewSession() {
            sessionStartMillis = System.currentTimeMillis()
            Log.d("AnalyticsManager", "New Session: $sessionStartMillis")
        }

        fun track(event: String, params: Map<String, Any?> = emptyMap()) {
            val context = buildContext(params)
            // On AppStop the closing screen event is sent before the AppStop track event itself.
            if (event == "AppStop") {
                currentScreen?.end(System.currentTimeMillis())
                currentScreen = null
            } else if (event == "MapBrowse" && currentEvent == "MapBrowse") {
                return
            }
            currentEvent = event
            Logger.debug("Event: $event $context")
            analytics.track(event, context)
        }

        fun trackSheetStateChange(eventName: String, sheetState: Int, params: Map<String, Any> = emptyMap()) {
            // Any state outside the four mapped values gives null and sends nothing.
            val stateString = when (sheetState) {
                0 -> "closed"
                6 -> "anchored"
                3 -> "expanded"
                4 -> "collapsed"
                else -> null
            }

            stateString?.let {
                track(eventName, params.toMutableMap().apply {
                    put("newState", it)
                })
            }
        }

        fun trackFilterSelected(filterType: String, newFilter: Any?, previousFilter: Any?) {
            // Null filters are sent as the string "none" rather than left out.
            track("FilterOptionSelected", mapOf(
                    "filterType" to filterType,
                    "newFilter" to (newFilter ?: "none"),
                    "previousFilter" to (previousFilter ?: "none")
            ))
        }

        fun trackButtonClick(buttonName: String, currentSelection: Any?) {
            track("SearchOptionButtonClick", mutableMapOf<String, Any>(
                    "button" to buttonName
            ).apply {
                // A null selection leaves the key out instead of sending a placeholder.
                if (currentSelection != null) {
                    put("currentSelection", currentSelection)
                }
            })
        }

        fun trackAppointmentScheduled(providerId: Int, bookingUrl: String, appointmentTime: Date) {
            track("ScheduleAppointment", mapOf(
                    "providerId" to providerId,
                    "bookingUrl" to bookingUrl,
                    "appointmentStartDateTime" to Utils.toISO8601Date(appointmentTime)
            ))
        }

        fun trackSearchListUpdate(listSource: SearchListSource, listSize: Int) {
            track("SearchListUpdate", mutableMapOf<String, Any>(
                    "listSource" to listSource.source,
                    "listSize" to listSize
            ).apply {
                // Marker keys are added only when the source has them.
                listSource.markerId?.let { put("markerId", it) }
                listSource.markerLatLng?.let {
                    put("markerLatitude", it.latitude)
                    put("markerLongitude", it.longitude)
                }
            })
        }

        fun trackSearchResultSelected(searchType: String, resultName: String, resultId: Int, index: Int, actionUrl: String? = null, isFavorite: Boolean? = null) {
            track("SearchResultSelected", mutableMapOf<String, Any>(
                    "searchType" to searchType,
                    "resultName" to resultName,
                    "resultId" to resultId,
                    "index" to index
            ).apply {
                if (actionUrl != null) put("actionUrl", actionUrl)
                if (isFavorite != null) put("isFavorite", isFavorite)
            })
        }

        fun trackSortSelected(newSort: SortType, previousSort: SortType) {
            track("SortOptionSelected", mapOf(
                    "newSort" to newSort.name.lowercase(Locale.ROOT),
                    "previousSort" to previousSort.name.lowercase(Locale.ROOT)
            ))
        }

        fun initialize(context: Context) {
            // The builder makes the checks the client needs (INTERNET permission, a write key, one
            // client per tag) and sets up its context, device id, queue and lifecycle tracking.
            val client = Analytics.Builder(context.applicationContext, SEGMENT_WRITE_KEY).build()
            analytics = client
            // Also registers the client as Segment's global instance, which Segment allows only
            // once, so initialize is meant to run once per process.
            Analytics.setSingletonInstance(client)
        }

        /**
         * Links later events to this user id.
         */
        fun identify(userId: String) = analytics.identify(userId)
    }
}
