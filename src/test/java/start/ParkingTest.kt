package start

import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.jhu.findmyway2.R
import com.prinelio.client.data.model.db.place.MapLocation
import com.prinelio.client.ui.main.MainActivity
import com.prinelio.client.ui.parking.level.LevelParkingActivity
import com.prinelio.client.ui.parking.spot.SpotParkingActivity
import com.prinelio.client.ui.startup.DeepLinkActivity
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

    private fun see(screen: View, text: String): View = try {
        AppStart.waitFor(text, 20_000) { AppStart.findText(screen, text) }
    } catch (e: AssertionError) {
        throw AssertionError("$text not among ${texts(screen)}")
    }

    private fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun savedParkingShowsTheBadgeAndTheReminderLinkReturnsToIt() {
        val controller = AppStart.mainScreenController()
        onCampus()
        app.appPresenter.parkingRepository.get().saveParking(MapLocation(1, 0, 0, "lot-a"), null)
        val main = controller.pause().resume().get()
        val places = main.findViewById<BottomNavigationView>(R.id.bottomNavigationView).findViewById<View>(R.id.parkingBadgeIcon)
        AppStart.waitFor("the parking badge") { places?.takeIf { it.visibility == View.VISIBLE } }
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("gozio://open/parkingReminder")).setClassName(AppStart.context, DeepLinkActivity::class.java.name)
        AppStart.open(link, DeepLinkActivity::class.java)
        val dialog = AppStart.waitFor("the parking dialog") { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing } }
        see(dialog.window!!.decorView, "Return to Visitor Surface Lot")
    }
}
