/*
 * Receives Firebase pushes and device-token refreshes, then turns each push into a manifest update
 * check, a system notification, or a hand-off to ehrManager. onMessageReceived reads the JSON in
 * the "message" data entry and routes on its v2 "type". A "data" push is acted on only when its
 * channel list holds the current channel id. A "message" push can be dropped by a geofence test
 * before an image is loaded and the notification is posted. Every path logs an analytics event
 * built on the shared params from buildAnalyticsParams.
 */
package com.prinelio.client.service

import analytics.AnalyticsManager
import android.app.PendingIntent
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import app.cache.AppConfigStore
import app.cache.EnvironmentPrefs
import app.cache.LocationRepository
import app.cache.PushRegistrationManager
import ui.color.ColorManager
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.fasterxml.jackson.databind.ObjectMapper
import com.google.firebase.messaging.RemoteMessage
import com.prinelio.client.app.GZApplication
import com.prinelio.client.data.model.local.notification.NotificationGeofenceType
import com.prinelio.client.data.model.local.notification.NotificationMessage
import com.prinelio.client.ui.startup.StartupActivity
import com.jhu.findmyway2.R
import dagger.hilt.android.AndroidEntryPoint
import app.clicklisteners.ContextChecker
import app.places2.LocationRepositoryHolder
import javax.inject.Inject
import kotlin.math.max
import org.json.JSONException
import org.json.JSONObject
import dagger.Lazy

@AndroidEntryPoint
internal class GZFirebaseMessagingService : Hilt_GZFirebaseMessagingService() {

    /**
     * Wrapped in dagger.Lazy, so the environment prefs are only resolved when get() is first
     * called in handleDataPush.
     */
    @Inject
    lateinit var environmentDataStash: Lazy<EnvironmentPrefs>

    @Inject
    lateinit var ehrManager: ContextChecker

    @Inject
    lateinit var colorManager: ColorManager

    @Inject
    lateinit var pushRepository: PushRegistrationManager

    @Inject
    lateinit var sharedPrefStash: AppConfigStore

    /**
     * Its locationRepository is the one used for the geofence test; the analytics params read the
     * separately injected locationRepository.
     */
    @Inject
    lateinit var geofenceOrchestrator: LocationRepositoryHolder

    @Inject
    lateinit var locationRepository: LocationRepository

    /**
     * Created lazily because NotificationManagerCompat.from needs the service's context, which is
     * not attached while the object is being constructed.
     */
    private val notificationHelper by lazy { NotificationManagerCompat.from(this) }

    override fun onMessageReceived(message: RemoteMessage) {
        timber.log.Timber.d("Received notification")
        timber.log.Timber.d("Payload ${message.data}")

        val data = message.data
        // A push without this key is not in this app's format and takes the else branch.
        val packet = data.getOrDefault("message", null)

        if (packet != null) {
            try {
                val packetJson = JSONObject(packet)
                val v2Json = packetJson.getJSONObject("v2")
                // Any other type value matches neither branch and the push is silently ignored.
                when (v2Json.getString("type")) {
                    "data" -> {
                        handleDataPush(v2Json)
                    }
                    "message" -> {
                        handleMessagePush(v2Json)
                    }
                }
            } catch (e: Exception) {
                timber.log.Timber.e(e)
            }
        } else {
            val notificationsEnabled = notificationHelper.areNotificationsEnabled()
            // The event is recorded even when notifications are off, before the hand-off check
            // below.
            AnalyticsManager.track("MessagePushReceived", buildAnalyticsParams().apply {
                put("notificationsEnabled", notificationsEnabled)
                put("type", "other")
            })

            // Pushes that are not Gozio messages are handed to the EHR manager
            if (notificationsEnabled) {
                ehrManager.onMessageReceived(message)
            }
        }
    }

    override fun onNewToken(token: String) {
        timber.log.Timber.d("Refreshed token")
        // The same token goes to both the app's push registration and ehrManager.
        pushRepository.registerPushToken(token)
        ehrManager.onNewToken(token)
    }

    /**
     * Get params that are best sent with basically all analytics.
     */
    private fun buildAnalyticsParams(): MutableMap<String, Any> {
        val gzApplication = application as GZApplication
        val appState = if (gzApplication.inForeground) "foreground" else "background"

        val params = mutableMapOf<String, Any>(
            "appState" to appState
        )

        val lastKnownLocation = locationRepository.getLastKnownLocation()
        if (lastKnownLocation != null) {
            params.put("lastKnownDeviceLatitude", lastKnownLocation.coreLatitude)
            params.put("lastKnownDeviceLongitude", lastKnownLocation.coreLongitude)
            params.put("lastKnownDeviceAccuracy", lastKnownLocation.coreAccuracy)
        }

        return params
    }
    /**
     * Load an image from a url and call the callback with the bitmap, or with null when there is no url.
     */
    private fun loadImageThenCallback(url: String?, callback: (Bitmap?) -> Unit) {
        // With no url the callback runs at once on the calling thread; otherwise Glide calls it
        // later through BitmapTarget.
        if (url == null) {
            callback(null)
            return
        }
        val glide = Glide.with(this).asBitmap().load(url)

        glide.into(BitmapTarget(callback))
    }

    /**
     * A failed image load calls the callback with null, so the notification is shown without an
     * image.
     */
    class BitmapTarget(private val callback: (Bitmap?) -> Unit) : CustomTarget<Bitmap>() {
        override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
            callback(resource)
        }

        override fun onLoadFailed(errorDrawable: Drawable?) {
            callback(null)
        }

        override fun onLoadCleared(placeholder: Drawable?) {
            // NOp
        }
    }

    /**
     * Rejected pushes are still tracked so the analytics show why they were ignored.
     */
    private fun handleDataPush(json: JSONObject) {
        val id = json.getString("id")
        val channelIds = json.getJSONArray("networkChannelIds")

        val channelId = environmentDataStash.get().channelMetadata.id

        var found = false

        // Linear search; for example channel "b" in ["a","b"] sets found at index 1 and stops.
        for (i in 0 until channelIds.length()) {
            if (channelIds.getString(i) == channelId) {
                found = true
                break
            }
        }

        val action = json.getString("action")
        val purge = action == "purge"

        AnalyticsManager.track("DataPushReceived", buildAnalyticsParams().apply {
            put("id", id)
            put("allowedByChannelId", found)
            put("updateType", if (purge) "purge" else "update")
        })

        if (!found) {
            return
        }

        val appModel = application as GZApplication
        // The second argument is true for any purge, or for an update while the app is in the
        // foreground; an update received in the background passes false.
        appModel.appPresenter.checkForManifestUpdate(id, purge || appModel.inForeground)
    }

    private fun handleMessagePush(json: JSONObject) {
        val id = json.getString("id")
        val notificationJson = json.getJSONObject("notification")
        // The notification object is mapped straight onto NotificationMessage, so unknown or
        // mistyped fields throw and end in the caller's catch.
        val notificationMessage = ObjectMapper().readValue(notificationJson.toString(), NotificationMessage::class.java)

        val notificationsEnabled = notificationHelper.areNotificationsEnabled()

        val params = buildAnalyticsParams().apply {
            put("id", id)
            put("type", "gozio")
            put("notificationsEnabled", notificationsEnabled)
        }

        val geofenceMessage = notificationMessage.geofence

        if (geofenceMessage != null) {
            params.put("geofenceLatitude", geofenceMessage.centerLatitude)
            params.put("geofenceLongitude", geofenceMessage.centerLongitude)
            params.put("geofenceRadius", geofenceMessage.radius)
            params.put("geofenceType", geofenceMessage.type.name.lowercase())
            // Set to true first and overwritten with false only when the push is rejected.
            params.put("allowedByGeofence", true)

            // Starts false, so with no known location the message is dropped for both INSIDE and
            // OUTSIDE geofences.
            var allowedByGeofence = false

            try {
                val location = geofenceOrchestrator.locationRepository.getLastKnownLocation()
                if (location != null) {
                    val distance = location.distanceFrom(geofenceMessage.centerLatitude, geofenceMessage.centerLongitude)
                    // The radius is widened by the location accuracy, at least 50
                    val insideInternal = distance < geofenceMessage.radius + max(location.coreAccuracy, 50f)
                    allowedByGeofence = when (geofenceMessage.type) {
                        NotificationGeofenceType.INSIDE -> insideInternal
                        NotificationGeofenceType.OUTSIDE -> !insideInternal
                    }
                }
            } catch (e: JSONException) {
                timber.log.Timber.d("Invalid geofence JSON")
            }

            if (!allowedByGeofence) {
                timber.log.Timber.d("Ignoring message due to geofence")
                params.put("allowedByGeofence", false)
                AnalyticsManager.track("MessagePushReceived", params)
                return
            }
        }

        // Tracked before the enabled check, so the event is logged even when nothing can be shown.
        AnalyticsManager.track("MessagePushReceived", params)

        if (!notificationsEnabled) {
            return
        }

        loadImageThenCallback(notificationMessage.imageUrl) { bitmap ->
            val title = notificationMessage.title
            val body = notificationMessage.body
            val intent = Intent(this, StartupActivity::class.java).apply {
                // A push with an actionUrl opens StartupActivity with that URI in a fresh task;
                // without one it starts the app like the launcher icon.
                if (notificationMessage.actionUrl != null) {
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                    data = Uri.parse(notificationMessage.actionUrl)
                } else {
                    action = Intent.ACTION_MAIN
                    addCategory(Intent.CATEGORY_LAUNCHER)
                }
                // Both kinds of intent carry the push id.
                putExtra("pushId", id)
            }

            showNotification(this, title, body, bitmap, intent)
        }
    }

    companion object {
        /**
         * Utility method to show a notification
         */
        private fun showNotification(service: GZFirebaseMessagingService, title: String?, body: String?, largeBitmap: Bitmap?, intent: Intent) {
            var color = service.colorManager.resolveColor(R.color.primary)
            val builder = NotificationCompat.Builder(service, "pushMessageChannel")
            builder.setSmallIcon(R.drawable.ic_notification)
            builder.setContentTitle(title)
            builder.setContentText(body)
            builder.setLargeIcon(largeBitmap)
            val style = NotificationCompat.BigTextStyle()
            style.bigText(body)
            builder.setStyle(style)
            builder.setColor(color)
            builder.setGroup("com.jhu.findmyway2.Messages")

            // Android 12 targets require an explicit mutability flag; UPDATE_CURRENT refreshes
            // extras when a matching PendingIntent already exists.
            val flags = PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
            // The persisted counter gives each message its own notification id and PendingIntent
            // request code. Because extras do not make PendingIntents distinct, reusing a request
            // code with FLAG_UPDATE_CURRENT would replace the earlier notification's pushId and
            // URI.
            val id = service.sharedPrefStash.lastPushMessageId + 1
            service.sharedPrefStash.lastPushMessageId = id
            builder.setContentIntent(PendingIntent.getActivity(service, id, intent, flags))
            // From O onward the notification channel sets importance and sound, so these calls
            // only matter on older versions.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                // Set a higher priority for pre-O devices
                builder.setPriority(NotificationCompat.PRIORITY_HIGH)
                builder.setDefaults(NotificationCompat.DEFAULT_ALL)
            }
            val notificationManager = service.notificationHelper
            notificationManager.notify(id, builder.build())

            // Group summary notification for the pushed messages
            val catchAllIntent = Intent(service, StartupActivity::class.java).apply {
                action = Intent.ACTION_MAIN
                addCategory(Intent.CATEGORY_LAUNCHER)
            }
            val manager = service.notificationHelper
            val builder2 = NotificationCompat.Builder(service, "pushMessageChannel")
            builder2.setSmallIcon(R.drawable.ic_notification)
            builder2.setColor(color)
            val flags2 = PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
            builder2.setContentIntent(PendingIntent.getActivity(service, 0, catchAllIntent, flags2))
            // Shares its group key with the message notifications so the system can collect them
            // under this summary.
            builder2.setGroup("com.jhu.findmyway2.Messages")
            builder2.setGroupSummary(true)
            manager.notify(1, builder2.build())
        }
    }
}
