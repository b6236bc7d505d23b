/*
 * Parking tests drive the main screen with simulated GPS fixes. `onCampus` sends one campus fix
 * and waits until the location repository reports the device on the mapped site. Saved parking
 * lives in the app's parking repository and in the default shared preferences, and tests either
 * write it directly or save it through the level and spot screens. A server is started before each
 * test, and one test changes what the server publishes so the app switches to parking by spot.
 */
package start

import android.Manifest
import android.bluetooth.BluetoothManager
import android.location.Location
import android.location.LocationManager
import android.view.View
import android.widget.TextView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.jhu.findmyway2.R
import com.fasterxml.jackson.module.kotlin.jacksonObjectMapper
import com.prinelio.client.data.model.db.place.MapLocation
import com.prinelio.client.data.model.local.parking.SavedParking
import com.prinelio.client.ui.parking.level.LevelParkingActivity
import com.prinelio.client.ui.nav.NorbeVikActivity
import com.prinelio.client.ui.parking.spot.SpotParkingActivity
import com.prinelio.client.ui.routepreview.RoutePreviewActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import server.StandInServer
import android.os.Looper
import java.time.Duration

/** Parking: the saved parking's badge and reminder, spot parking and level parking. */
@RunWith(RobolectricTestRunner::class)
@Config(application = StartedApplication::class, qualifiers = "w400dp-h1000dp")
class ParkingTest {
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

    /**
     * The application is cast to `StartedApplication` each time it is read, to reach its
     * presenter's repositories.
     */
    private val app get() = AppStart.context as StartedApplication

    /** The device stands on the campus, and the positioning engine places it on the site. */
    private fun onCampus() {
        val locations = AppStart.context.getSystemService(LocationManager::class.java)
        // A single GPS fix with 10 m accuracy, stamped with the current time.
        shadowOf(locations).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
            latitude = 40.001; longitude = -75.002; accuracy = 10f; time = System.currentTimeMillis()
        })
        // The wait lasts until the repository maps the fix onto the site, not just until the fix
        // is delivered.
        AppStart.waitFor("on site") { app.appPresenter.locationRepository.get().isOnMappedSite().takeIf { it } }
    }

    @Test
    fun savedParkingShowsTheBadgeAndTheReminderLinkReturnsToIt() {
        val controller = AppStart.mainScreenController()
        onCampus()
        // The parking is saved straight into the repository, at building 1, floor 0 and map key
        // `lot-a`.
        app.appPresenter.parkingRepository.get().saveParking(MapLocation(1, 0, 0, "lot-a"), null)
        // Pausing and resuming the main screen makes it show the parking that was just saved.
        val main = controller.pause().resume().get()
        // The badge is looked up inside the bottom navigation. `places?` allows for a missing
        // view, which makes the wait time out instead of throwing.
        val places = main.findViewById<BottomNavigationView>(R.id.bottomNavigationView).findViewById<View>(R.id.parkingBadgeIcon)
        AppStart.waitFor("the parking badge") { places?.takeIf { it.visibility == View.VISIBLE } }
        AppStart.openLink("gozio://open/parkingReminder")
        val dialog = AppStart.waitFor("the parking dialog") { main.returnToParkingDialog?.takeIf { it.isShowing } }
        AppStart.shows(dialog.window!!.decorView, "Return to Visitor Surface Lot")
        // Bluetooth is on; the route asks for location and Bluetooth, and the user allows location only.
        app.getSystemService(BluetoothManager::class.java).adapter.enable()
        AppStart.tap(dialog.window!!.decorView, "Let's go")
        val ask = AppStart.waitFor("the permission prompt") { shadowOf(main).nextStartedActivityForResult }
        // In the results, 0 is `PERMISSION_GRANTED` and -1 is `PERMISSION_DENIED`, so coarse
        // location is allowed and Bluetooth scanning is refused.
        main.onRequestPermissionsResult(ask.requestCode, arrayOf(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.BLUETOOTH_SCAN), intArrayOf(0, -1))
        val preview = AppStart.open(AppStart.started(RoutePreviewActivity::class.java), RoutePreviewActivity::class.java).get()
        AppStart.shows(preview.window.decorView, "Visitor Surface Lot")
        // The saved parking's line and the place's own line both give the walk from the device to the lot.
        val walk = { id: Int -> preview.findViewById<TextView>(id).text.toString() }
        // 334 feet matches the straight-line gap from the campus fix (40.001, -75.002) to the lot
        // (40.0015, -75.001). That is about 56 m north and 85 m east, roughly 102 m, or 334 ft.
        assertEquals("334 feet, 2 mins walk", walk(R.id.parkingWalkDirections))
        assertEquals(walk(R.id.parkingWalkDirections), walk(R.id.poiWalkingDirections))
    }

    @Test
    fun parkingSavedMoreThan72HoursAgoIsClearedAtStart() {
        // 73 hours is one hour past the 72-hour limit in the test name, so this saved parking is
        // already too old at start.
        val saved = SavedParking(MapLocation(1, 0, 0, "lot-a"), null, System.currentTimeMillis() - Duration.ofHours(73).toMillis())
        // The `packageName + "_preferences"` file is the one the default shared preferences use,
        // and `parkingLocation` holds the parking as Jackson JSON. `commit()` writes it before the
        // app starts.
        AppStart.context.getSharedPreferences(AppStart.context.packageName + "_preferences", 0).edit()
            .putString("parkingLocation", jacksonObjectMapper().writeValueAsString(saved)).commit()
        AppStart.mainScreen()
        // The wait passes once `loadParking()` returns null, meaning the startup cleared the old
        // entry.
        AppStart.waitFor("the old parking cleared") { (app.appPresenter.parkingRepository.get().loadParking() == null).takeIf { it } }
    }

    @Test
    fun parkingReminderOnALevelSiteSavesTheShownGarageLevel() {
        AppStart.mainScreen()
        onCampus()
        // Nothing saved yet: the reminder opens the campus's parking levels.
        AppStart.openLink("gozio://open/parkingReminder")
        // With nothing saved on a level site, the reminder is expected to start the level screen,
        // which is taken from the started activities.
        val levels = AppStart.open(AppStart.started(LevelParkingActivity::class.java), LevelParkingActivity::class.java).get()
        val screen = levels.window.decorView
        AppStart.shows(screen, "G1 Parking")
        AppStart.tap(screen, "Save parking level")
        // Saving is checked in the repository at once, by the map key of the garage level shown.
        assertEquals("parking-g1", app.appPresenter.parkingRepository.get().loadParking()?.poiLocation?.mapKey)
        AppStart.shows(ShadowDialog.getLatestDialog().window!!.decorView, "G1 Parking saved")
        ShadowDialog.getLatestDialog().dismiss()
        // Changing it forgets the saved level and offers saving again.
        AppStart.tap(screen, "Change")
        // "Change" is expected to remove the saved parking completely, not just hide it.
        assertEquals(null, app.appPresenter.parkingRepository.get().loadParking())
        AppStart.shows(screen, "Save parking level")
    }

    @Test
    fun arrivalAfterOutdoorNavigationSavesTheLevelAndGoesOnToTheDestination() {
        AppStart.mainScreen()
        // Outdoor navigation to the Emergency Department keeps its place for the arrival.
        AppStart.context.getSharedPreferences(AppStart.context.packageName + "_preferences", 0).edit()
            .putInt("routingPlaceId", 300).putLong("outdoorNavTimestamp", System.currentTimeMillis()).commit()
        onCampus()
        val arrival = AppStart.waitFor("the arrival dialog") { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing } }
        AppStart.tap(arrival.window!!.decorView, "Save parking level")
        val levels = AppStart.open(AppStart.started(LevelParkingActivity::class.java), LevelParkingActivity::class.java).get()
        AppStart.shows(levels.window.decorView, "G1 Parking")
        AppStart.tap(levels.window.decorView, "Save parking level")
        // Location and Bluetooth are on and allowed, as indoor navigation asks before a route.
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT)
        app.getSystemService(BluetoothManager::class.java).adapter.enable()
        val locations = app.getSystemService(LocationManager::class.java)
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        // The user walks into the Main Hospital: an indoor fix.
        AppStart.waitFor("an indoor fix") {
            // Each try sends a fresh fix inside the Main Hospital with `elapsedRealtimeNanos` set.
            // The wait ends when the latest location is marked `validIPS`.
            shadowOf(locations).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
                latitude = 40.0013; longitude = -75.0018; accuracy = 5f; time = System.currentTimeMillis()
                elapsedRealtimeNanos = android.os.SystemClock.elapsedRealtimeNanos()
            })
            app.appPresenter.locationRepository.get().latestLocation.validIPS.takeIf { it }
        }
        AppStart.tap(ShadowDialog.getLatestDialog().window!!.decorView, "Go to Emergency")
        val route = AppStart.started(NorbeVikActivity::class.java)
        // The route screen must be started for place 300, the place stored before the arrival.
        assertEquals(300, route.extras?.get("placeId"))
    }

    @Test
    fun parkingReminderOnASpotSiteSavesThePickedLotAndReopeningRestoresIt() {
        // The operators publish the campus as parking by spot, above the bundled data's minimum: the app reloads into it.
        server.put("publishes.json", """{"channels": [{"id": "62ddee3fda7402ffd7b954c1", "name": "Mobile Live Channel", "live": true, "published": [
            {"clientType": "mobile", "dataSpecVersion": 8, "publishVersion": 320, "minPublishVersion": 320,
             "changes": {"places.json": [["\"parking_type\": \"level\"", "\"parking_type\": \"spot\""]]}}]}]}""")
        // Taking the main screen through stop and restart lets the app look for a new publication
        // on its way back.
        AppStart.mainScreenController().pause().stop().restart().resume()
        // Advances the main looper's clock by 31 seconds, so work scheduled within that span runs
        // now.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31))
        val preferences = AppStart.context.getSharedPreferences(AppStart.context.packageName + "_preferences", 0)
        // The wait polls every second until the preferences record version 320 as the active data.
        AppStart.waitFor("the spot data", step = Duration.ofSeconds(1)) { preferences.getInt("activeManifestVersion", -1).takeIf { it == 320 } }
        onCampus()
        AppStart.openLink("gozio://open/parkingReminder")
        // The same intent is used again at the end to reopen the spot screen.
        val intent = AppStart.started(SpotParkingActivity::class.java)
        val spot = AppStart.open(intent, SpotParkingActivity::class.java).get()
        val screen = spot.window.decorView
        AppStart.tap(screen, "Building")
        AppStart.tap(screen, "Parking lots")
        AppStart.tap(screen, "Save parking spot")
        assertEquals("lot-a", app.appPresenter.parkingRepository.get().loadParking()?.poiLocation?.mapKey)
        AppStart.shows(ShadowDialog.getLatestDialog().window!!.decorView, "Your spot is saved")
        // Opened again, spot parking shows the saved lot, selected, with Change in place of saving.
        ShadowDialog.getLatestDialog().dismiss()
        // Reopening with the first intent shows the saved state: the lot name in the field and
        // "Change" in place of saving.
        val again = AppStart.open(intent, SpotParkingActivity::class.java).get().window.decorView
        AppStart.shows(again, "Parking lots: Visitor Surface Lot")
        AppStart.shows(again, "Change")
    }
}
