package start

import android.app.NotificationManager
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import com.prinelio.client.service.GZFirebaseMessagingService
import com.prinelio.client.ui.startup.StartupActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import server.StandInServer
import java.time.Duration

/** Push messages, as Firebase hands them to the app's messaging service. */
@RunWith(RobolectricTestRunner::class)
@Config(application = StartedApplication::class)
class PushTest {
    private lateinit var server: StandInServer

    @Before
    fun setUp() {
        server = AppStart.server()
    }

    @After
    fun tearDown() {
        server.stop()
        AppStart.reset()
    }

    /** Delivers a push whose "message" entry is [message], as the messaging event Firebase sends. */
    private fun push(message: String): GZFirebaseMessagingService {
        // The intent names the service class explicitly and carries the MESSAGING_EVENT action.
        // The JSON goes in as the 'message' extra. startCommand(0, 1) runs onStartCommand with no
        // flags and start id 1.
        val intent = Intent("com.google.firebase.MESSAGING_EVENT").setClass(AppStart.context, GZFirebaseMessagingService::class.java)
        return Robolectric.buildService(GZFirebaseMessagingService::class.java, intent.putExtra("message", message)).create().startCommand(0, 1).get()
    }

    /**
     * Reads the default shared preferences file (package name plus '_preferences'; mode 0 is
     * MODE_PRIVATE), and -1 stands for a missing key.
     */
    private val activeVersion get() = AppStart.context.getSharedPreferences(AppStart.context.packageName + "_preferences", 0).getInt("activeManifestVersion", -1)

    @Test
    fun dataPushFetchesTheNewData() {
        val main = AppStart.mainScreenController()
        push("""{"v2": {"type": "data", "id": "d1", "networkChannelIds": ["62ddee3fda7402ffd7b954c1"], "action": "update"}}""")
        // The live channel's publish 320 is downloaded now and applied once the app is in the background.
        val app = AppStart.context as StartedApplication
        // takeIf turns a false comparison into null, so the wait lasts until the presenter's
        // appState is 2; the wait is given a one-second step.
        AppStart.waitFor("the download", step = Duration.ofSeconds(1)) { (app.appPresenter.appState == 2).takeIf { it } }
        // Pausing and then stopping the main activity is what sends the app to the background in
        // this test.
        main.pause().stop()
        // Passes only when the stored activeManifestVersion becomes exactly 320.
        AppStart.waitFor("publish 320") { activeVersion.takeIf { it == 320 } }
    }

    @Test
    fun messagePushInsideItsAreaShowsANotificationThatOpensItsLink() {
        AppStart.mainScreen()
        // The device is on the campus.
        val locations = AppStart.context.getSystemService(LocationManager::class.java)
        // The simulated location is the geofence's own centre, 0 m from it and well inside its 500
        // m radius, with a current timestamp and 10 m accuracy.
        shadowOf(locations).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
            latitude = 40.001; longitude = -75.002; accuracy = 10f; time = System.currentTimeMillis()
        })
        val app = AppStart.context as StartedApplication
        // The push is sent only after the app's location repository has a last known location, so
        // the geofence check has a position to compare.
        AppStart.waitFor("the device's location") { app.appPresenter.locationRepository.get().getLastKnownLocation() }
        val service = push("""{"v2": {"type": "message", "id": "m1", "notification": {"title": "Flu shots", "body": "Walk-in flu shots today in the lobby.",
            "actionUrl": "gozio://open/places/300", "geofence": {"centerLatitude": 40.001, "centerLongitude": -75.002, "radius": 500, "type": "inside"}}}}""")
        // Notifications are read from the shadow of the service's NotificationManager, which keeps
        // every notification posted through it.
        val notifications = shadowOf(service.getSystemService(NotificationManager::class.java))
        val shown = AppStart.waitFor("the notification") {
            notifications.allNotifications.firstOrNull { shadowOf(it).contentTitle == "Flu shots" }
        }
        // savedIntent is the intent wrapped in the notification's PendingIntent, that is, what a
        // tap would start.
        val open = shadowOf(shown.contentIntent).savedIntent
        // A tap goes through StartupActivity, with the push's actionUrl as the intent data and its
        // id as the pushId extra.
        assertEquals(StartupActivity::class.java.name, open.component!!.className)
        assertEquals("gozio://open/places/300", open.dataString)
        assertEquals("m1", open.getStringExtra("pushId"))
    }

    @Test
    fun newTokenIsRegisteredWithTheServer() {
        AppStart.mainScreen()
        // onNewToken is called directly on a created service; no start intent is involved.
        Robolectric.buildService(GZFirebaseMessagingService::class.java).create().get().onNewToken("token-2")
        val registrations = server.javaClass.getDeclaredField("pushRegistrations").apply { isAccessible = true }.get(server) as Map<*, *>
        AppStart.waitFor("the registration", step = Duration.ofSeconds(1)) {
            // A registration counts when the text of any value contains the new token.
            registrations.values.firstOrNull { it.toString().contains("token-2") }
        }
    }
}
