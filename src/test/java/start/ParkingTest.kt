package start

import android.location.Location
import android.location.LocationManager
import android.view.View
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.jhu.findmyway2.R
import com.prinelio.client.data.model.db.place.MapLocation
import com.prinelio.client.ui.parking.level.LevelParkingActivity
import com.prinelio.client.ui.parking.spot.SpotParkingActivity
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

    private val app get() = AppStart.context as StartedApplication

    /** The device stands on the campus, and the positioning engine places it on the site. */
    private fun onCampus() {
        val locations = AppStart.context.getSystemService(LocationManager::class.java)
        shadowOf(locations).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
            latitude = 40.001; longitude = -75.002; accuracy = 10f; time = System.currentTimeMillis()
        })
        AppStart.waitFor("on site") { app.appPresenter.locationRepository.get().isOnMappedSite().takeIf { it } }
    }

    @Test
    fun savedParkingShowsTheBadgeAndTheReminderLinkReturnsToIt() {
        val controller = AppStart.mainScreenController()
        onCampus()
        app.appPresenter.parkingRepository.get().saveParking(MapLocation(1, 0, 0, "lot-a"), null)
        val main = controller.pause().resume().get()
        val places = main.findViewById<BottomNavigationView>(R.id.bottomNavigationView).findViewById<View>(R.id.parkingBadgeIcon)
        AppStart.waitFor("the parking badge") { places?.takeIf { it.visibility == View.VISIBLE } }
        AppStart.openLink("gozio://open/parkingReminder")
        val dialog = AppStart.waitFor("the parking dialog") { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing } }
        AppStart.shows(dialog.window!!.decorView, "Return to Visitor Surface Lot")
    }

    @Test
    fun parkingReminderOnALevelSiteSavesTheShownGarageLevel() {
        AppStart.mainScreen()
        onCampus()
        // Nothing saved yet: the reminder opens the campus's parking levels.
        AppStart.openLink("gozio://open/parkingReminder")
        val levels = AppStart.open(AppStart.started(LevelParkingActivity::class.java), LevelParkingActivity::class.java).get()
        val screen = levels.window.decorView
        AppStart.shows(screen, "G1 Parking")
        AppStart.tap(screen, "Save parking level")
        assertEquals("parking-g1", app.appPresenter.parkingRepository.get().loadParking()?.poiLocation?.mapKey)
        AppStart.shows(ShadowDialog.getLatestDialog().window!!.decorView, "G1 Parking saved")
    }

    @Test
    fun parkingReminderOnASpotSiteSavesThePickedLot() {
        // The operators publish the campus as parking by spot, above the bundled data's minimum: the app reloads into it.
        server.put("publishes.json", """{"channels": [{"id": "62ddee3fda7402ffd7b954c1", "name": "Mobile Live Channel", "live": true, "published": [
            {"clientType": "mobile", "dataSpecVersion": 8, "publishVersion": 320, "minPublishVersion": 320,
             "changes": {"places.json": [["\"parking_type\": \"level\"", "\"parking_type\": \"spot\""]]}}]}]}""")
        AppStart.mainScreenController().pause().stop().restart().resume()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31))
        val preferences = AppStart.context.getSharedPreferences(AppStart.context.packageName + "_preferences", 0)
        AppStart.waitFor("the spot data", step = Duration.ofSeconds(1)) { preferences.getInt("activeManifestVersion", -1).takeIf { it == 320 } }
        onCampus()
        AppStart.openLink("gozio://open/parkingReminder")
        val spot = AppStart.open(AppStart.started(SpotParkingActivity::class.java), SpotParkingActivity::class.java).get()
        val screen = spot.window.decorView
        AppStart.tap(screen, "Building")
        AppStart.tap(screen, "Parking lots")
        AppStart.tap(screen, "Save parking spot")
        assertEquals("lot-a", app.appPresenter.parkingRepository.get().loadParking()?.poiLocation?.mapKey)
        AppStart.shows(ShadowDialog.getLatestDialog().window!!.decorView, "Your spot is saved")
    }
}
