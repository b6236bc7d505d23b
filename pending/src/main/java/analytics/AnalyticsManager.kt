package analytics

import android.annotation.SuppressLint
import android.app.Application
import android.content.Context
import android.os.Build
import android.util.Log
import com.prinelio.client.data.model.cm.search.SortType
import com.prinelio.client.data.model.local.search.SearchListSource
import com.prinelio.ips.GZMLocation
import com.segment.analytics.b0_2
import com.segment.analytics.b_2
import com.segment.analytics.c0_2
import com.segment.analytics.e0_2
import com.segment.analytics.f0_2
import com.segment.analytics.g
import com.segment.analytics.g0_2
import com.segment.analytics.h0_2
import com.segment.analytics.h_2
import com.segment.analytics.l_2
import com.segment.analytics.m_2
import com.segment.analytics.n_2
import com.segment.analytics.o_2
import com.segment.analytics.p_2
import com.segment.analytics.q
import logging.Logger
import segmentlog.AnalyticsLogger
import segmentnet.ConnectionProvider
import segmentoptions.DefaultOptions
import segmentutil.SegmentUtil
import java.util.Collections
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.CountDownLatch
import java.util.concurrent.Executors

/**
 * All state lives in the companion, so there is one tracker per process. initialize must run
 * before any send, because analytics is lateinit and throws until it is set.
 */
class AnalyticsManager {

    data class Screen(
            val name: String,
            val enterTimeMillis: Long,
            val params: Map<String, Any>
    ) {
        fun sendScreen(key: String, params: Map<String, Any>) {
            val context = buildContext(params)
            Logger.debug("Screen: $key $context")
            analytics.f(key, context)
        }

        /**
         * Sends the screen again under the same name with closing=true. For example, entering at
         * 10000 and ending at 13500 gives timeSpentInScreen 3500. With map plus, these keys
         * replace params of the same name.
         */
        fun end(endTimeMillis: Long) {
            sendScreen(name, params + mapOf("closing" to true, "timeSpentInScreen" to (endTimeMillis - enterTimeMillis)))
        }
    }

    companion object {
        private const val SEGMENT_WRITE_KEY = "YOUR_SEGMENT_WRITE_KEY"

        lateinit var analytics: b_2

        private var sessionStartMillis = 0L
        private var currentScreen: Screen? = null
        private var currentEvent: String? = null
        var gzmLocation = GZMLocation("IPS")

        /**
         * Extras go in first, so "version", "session" and "location" always overwrite caller keys
         * with those names.
         */
        fun buildContext(extras: Map<String, Any>): c0_2 {
            val context = c0_2()

            context.putAll(extras)

            context.put("version", 5)
            // Stays 0 until startNewSession runs.
            context.put("session", sessionStartMillis)

            // gzmLocation is read once, so one context never mixes two locations. Site and region
            // are always sent, even as null.
            val gzmLoc = gzmLocation
            val location = mutableMapOf<String, Any?>().apply {
                put("site", gzmLoc.siteId)
                put("region", gzmLoc.region)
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
         * Modal events skip track, so they never change currentEvent or currentScreen.
         */
        fun sendModalEvent(name: String, context: c0_2) {
            Logger.debug("Modal: $name $context")
            analytics.f(name, context)
        }

        fun sendEventWithContext(name: String, params: Map<String, Any> = emptyMap()) = sendModalEvent(name, buildContext(params))

        fun trackClosingEvent(name: String, params: Map<String, Any> = emptyMap()) {
            val context = buildContext(params)
            // Put after buildContext, so it overrides any "closing" passed in params.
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
            // The same name with equal params sends nothing and keeps the original enter time. New
            // params end the old screen and start a new one.
            if (currentScreen != null
                    && name == currentScreen?.name
                    && params == currentScreen?.params) {
                return
            } else {
                val nowMillis = System.currentTimeMillis()
                // The old screen ends at the same instant the new one starts, so no time is
                // counted twice.
                currentScreen?.end(nowMillis)
                currentScreen = Screen(name, nowMillis, params)
                currentScreen?.sendScreen(currentScreen?.name ?: "", currentScreen?.params ?: mapOf())
            }
        }

        @SuppressLint("LogNotTimber")
        fun startNewSession() {
            // A new session does not end the open screen. Only later contexts carry the new value.
            sessionStartMillis = System.currentTimeMillis()
            Log.d("AnalyticsManager", "New Session: $sessionStartMillis")
        }

        fun track(event: String, params: Map<String, Any> = emptyMap()) {
            val context = buildContext(params)
            // AppStop closes and clears the open screen, so the next trackScreen is sent even with
            // the same name and params.
            if (event == "AppStop") {
                currentScreen?.end(System.currentTimeMillis())
                currentScreen = null
            } else if (event == "MapBrowse" && currentEvent == "MapBrowse") {
                return
            }
            // Updated for every event that is sent, AppStop included.
            currentEvent = event
            Logger.debug("Event: $event $context")
            analytics.g(event, context)
        }

        fun trackSheetStateChange(eventName: String, sheetState: Int, params: Map<String, Any> = emptyMap()) {
            // Any other code sends no event at all.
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

        /**
         * Null filters are sent as "none", because map values must be non-null.
         */
        fun trackFilterSelected(filterType: String, newFilter: Any?, previousFilter: Any?) {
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
                // A null selection leaves the key out instead of sending null.
                if (currentSelection != null) {
                    put("currentSelection", currentSelection)
                }
            })
        }

        fun trackAppointmentScheduled(providerId: Int, bookingUrl: String, appointmentTime: Date) {
            track("ScheduleAppointment", mapOf(
                    "providerId" to providerId,
                    "bookingUrl" to bookingUrl,
                    "appointmentStartDateTime" to AnalyticsDates.toTimestamp(appointmentTime)
            ))
        }

        fun trackSearchListUpdate(listSource: SearchListSource, listSize: Int) {
            track("SearchListUpdate", mutableMapOf<String, Any>(
                    "listSource" to listSource.source,
                    "listSize" to listSize
            ).apply {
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

        /**
         * Locale.ROOT keeps the lowercase names the same on every device locale.
         */
        fun trackSortSelected(newSort: SortType, previousSort: SortType) {
            track("SortOptionSelected", mapOf(
                    "newSort" to newSort.name.lowercase(Locale.ROOT),
                    "previousSort" to previousSort.name.lowercase(Locale.ROOT)
            ))
        }

        /**
         * Throws when INTERNET permission is missing, the write key is blank, the tag is already
         * registered, or a singleton exists. Call it once per process.
         */
        fun initialize(context: Context) {
            val modifiers = ArrayList<e0_2>()
            val defaultProjectSettings = h0_2()
            if (!SegmentUtil.hasPermission(context, "android.permission.INTERNET", 0)) {
                throw IllegalArgumentException("INTERNET permission is required.")
            }
            val application = context.applicationContext as Application
            if (SegmentUtil.trimmedLength(SEGMENT_WRITE_KEY) == 0) {
                throw IllegalArgumentException("writeKey must not be empty.")
            }
            val tag: String? = if (SegmentUtil.isNullOrEmptyText(null)) SEGMENT_WRITE_KEY else null
            val tags = b_2.A
            // The tag stays registered even if a later step throws, so a retry fails here.
            synchronized(tags) {
                if (tags.contains(tag)) {
                    throw IllegalStateException("Duplicate analytics client created with tag: " + tag
                            + ". If you want to use multiple Analytics clients, use a different writeKey or set a tag via the builder during construction.")
                }
                tags.add(tag)
            }
            val defaultOptions = DefaultOptions()
            val networkExecutor = SegmentUtil.NetworkExecutor()
            val connectionProvider = ConnectionProvider()
            val crypto = m_2()
            val stats = f0_2()
            val httpClient = l_2(SEGMENT_WRITE_KEY, connectionProvider)
            val projectSettingsCache = b0_2.a_2(application, tag)
            val optOut = h_2(SegmentUtil.getPreferences(application, tag))
            val traitsCache = g0_2.a_2(application, tag)
            // Fresh traits are stored when none are saved or the saved ones cannot be read.
            if (!traitsCache.a.contains(traitsCache.c) || traitsCache.b() == null) {
                traitsCache.c(g0_2.g())
            }
            val logger = AnalyticsLogger("Analytics", 1)
            val traits = traitsCache.b() as g0_2
            val analyticsContext = synchronized(g::class.java) {
                val created = g(SegmentUtil.ConcurrentValueMap<String, Any>())
                created.g(application)
                created.l(traits)
                created.h()
                val library = SegmentUtil.ConcurrentValueMap<String, Any>()
                library.put("name", "analytics-android")
                library.put("version", "4.10.4")
                created.put("library", library)
                created.put("locale", Locale.getDefault().language + "-" + Locale.getDefault().country)
                created.i(application)
                val os = SegmentUtil.ConcurrentValueMap<String, Any>()
                os.put("name", "Android")
                os.put("version", Build.VERSION.RELEASE)
                created.put("os", os)
                created.j(application)
                g.k(created, "userAgent", System.getProperty("http.agent"))
                g.k(created, "timezone", TimeZone.getDefault().id)
                created
            }
            // Released either by the advertising-ID task or right away when that class is absent,
            // so nothing waiting on it blocks forever.
            val advertisingIdLatch = CountDownLatch(1)
            var hasAdvertisingIdClient = false
            try {
                Class.forName("com.google.android.gms.ads.identifier.AdvertisingIdClient")
                hasAdvertisingIdClient = true
            } catch (e: ClassNotFoundException) {
                // advertising ID is then not collected
            }
            if (hasAdvertisingIdClient) {
                n_2(analyticsContext, advertisingIdLatch, logger).execute(application)
            } else {
                logger.debug("Not collecting advertising ID because com.google.android.gms.ads.identifier.AdvertisingIdClient was not found on the classpath.")
                advertisingIdLatch.countDown()
            }
            val preferences = SegmentUtil.getPreferences(application, tag)
            val deviceIdTask = q(analyticsContext, preferences, CountDownLatch(1))
            val storedDeviceId = deviceIdTask.c.getString("device.id", null)
            // A stored device id is reused. Otherwise one is produced on deviceIdTask's executor.
            if (storedDeviceId != null) {
                deviceIdTask.c(storedDeviceId)
            } else {
                val future = deviceIdTask.a.submit(o_2(deviceIdTask))
                deviceIdTask.a.execute(p_2(deviceIdTask, future))
            }
            val integrations = ArrayList<e0_2>(modifiers.size + 1)
            // e0_2.n always comes first, ahead of any modifiers.
            integrations.add(e0_2.n)
            integrations.addAll(modifiers)
            val sourceMiddleware = Collections.emptyList<Any>()
            val destinationMiddleware = if (SegmentUtil.isNullOrEmptyMap(null)) {
                Collections.emptyMap<String, Any>()
            } else {
                Collections.unmodifiableMap(LinkedHashMap<String, Any>(null))
            }
            val analyticsExecutor = Executors.newSingleThreadExecutor()
            val lifecycle = androidx.lifecycle.b0_2.s.p
            val client = b_2(application, networkExecutor, stats, traitsCache, analyticsContext, defaultOptions,
                    logger, tag, Collections.unmodifiableList(integrations), httpClient, projectSettingsCache, SEGMENT_WRITE_KEY,
                    analyticsExecutor, true, advertisingIdLatch, optOut, crypto, sourceMiddleware, destinationMiddleware,
                    defaultProjectSettings, lifecycle, true, "api.segment.io/v1")
            // analytics is assigned before the singleton check, so it holds this client even if
            // that check throws.
            analytics = client
            synchronized(b_2::class.java) {
                if (b_2.B != null) {
                    throw IllegalStateException("Singleton instance already exists.")
                }
                b_2.B = client
            }
        }
    }
}
