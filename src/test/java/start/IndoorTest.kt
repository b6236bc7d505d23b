/*
 * Opens places and navigation links on the main screen and checks the indoor map, turn-by-turn
 * navigation and the route preview. Simulated device fixes drive the checks. Small helpers find
 * the navigation fragment, walk the main screen's nested fragments to reach the indoor map, and
 * read the map view's private fields by reflection. Most checks poll through `AppStart.waitFor`
 * with a block that returns null until the state is reached. Tests that need a position call
 * `deviceAt` before following a link.
 */
package start

import android.bluetooth.BluetoothManager
import android.content.Intent
import android.view.View
import com.jhu.findmyway2.R
import com.prinelio.map.GZMMapViewNative
import indoor.map.ui.IndoorMapFragment
import app.norbevik.NorbeVikFragment
import com.prinelio.client.ui.main.MainActivity
import com.prinelio.client.ui.nav.NorbeVikActivity
import com.prinelio.client.ui.routepreview.RoutePreviewActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.fakes.RoboIntentSender
import org.robolectric.shadows.ShadowDialog
import server.StandInServer

/** The indoor map, turn-by-turn navigation and the route preview, reached from links and the place panel. */
@RunWith(RobolectricTestRunner::class)
@Config(application = StartedApplication::class)
class IndoorTest {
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
     * `single()` fails unless exactly one navigation fragment is attached, which
     * `recreatedNavigationKeepsOneScreen` relies on.
     */
    private fun NorbeVikActivity.norbeVikFragment() =
        supportFragmentManager.fragments.filterIsInstance<NorbeVikFragment>().single()

    /** The building, floor and selected key the indoor map view was last told to show. */
    private fun GZMMapViewNative.shown() = listOf("buildingId", "floorId", "selectedKey").map { name ->
        GZMMapViewNative::class.java.getDeclaredField(name).apply { isAccessible = true }.get(this)
    }

    /**
     * Each step of the sequence replaces a list of fragments with all of their children. `ifEmpty
     * { null }` ends the walk at the first level with no children. The levels are then flattened
     * and searched for the first `IndoorMapFragment`, or null if there is none yet.
     */
    private fun MainActivity.indoorMap() = generateSequence(supportFragmentManager.fragments) { level ->
        level.flatMap { it.childFragmentManager.fragments }.ifEmpty { null }
    }.flatten().filterIsInstance<IndoorMapFragment>().firstOrNull()

    /**
     * The link goes through `AppStart.openLink` while the main screen is up, and the main activity
     * it starts is returned.
     */
    private fun follow(link: String): MainActivity {
        AppStart.mainScreen()
        AppStart.openLink(link)
        return AppStart.open(AppStart.started(MainActivity::class.java), MainActivity::class.java).get()
    }

    @Test
    fun navigationLinkInsideTheHospitalShowsTheFirstStep() {
        // Inside the Main Hospital, 11 m from the Emergency Department.
        AppStart.deviceAt(40.0013, -75.0018)
        follow("gozio://open/navigation/300")
        val nav = AppStart.open(AppStart.started(NorbeVikActivity::class.java), NorbeVikActivity::class.java).get()
        // The block yields null while the direction text is empty, so the wait ends with the first
        // non-empty step.
        val step = AppStart.waitFor("the first step") {
            // The fix is sent again on every try, so the navigation screen still gets one if it
            // starts listening only after the first fix.
            AppStart.deviceAt(40.0013, -75.0018)
            nav.norbeVikFragment().binding.navDirectionText.text.toString().takeIf { it.isNotEmpty() }
        }
        // A latitude gap of 0.0001 degrees is about 11 metres, which is the gap between this fix
        // and the arrival fix 40.0012 used in the next test.
        assertEquals("Walk 11 meters to Emergency Department", step)
    }

    /** Turning the device during navigation keeps one navigation screen, the one restored. */
    @Test
    fun recreatedNavigationKeepsOneScreen() {
        AppStart.deviceAt(40.0013, -75.0018)
        follow("gozio://open/navigation/300")
        val controller = AppStart.open(AppStart.started(NorbeVikActivity::class.java), NorbeVikActivity::class.java)
        // Recreating the activity restores its saved state, which may include its fragments; the
        // count below checks that no second navigation fragment is added.
        controller.recreate()
        AppStart.idle()
        assertEquals(1, controller.get().supportFragmentManager.fragments.filterIsInstance<NorbeVikFragment>().size)
    }

    @Test
    fun walkingToThePlaceStepsOnToTheArrival() {
        AppStart.deviceAt(40.0013, -75.0018)
        follow("gozio://open/navigation/300")
        val nav = AppStart.open(AppStart.started(NorbeVikActivity::class.java), NorbeVikActivity::class.java).get()
        val binding = nav.norbeVikFragment().binding
        AppStart.waitFor("the first step") {
            AppStart.deviceAt(40.0013, -75.0018)
            binding.navDirectionText.text.toString().takeIf { it.startsWith("Walk") }
        }
        // At the Emergency Department: the last step, and the arrival shown in place of the locate button.
        val step = AppStart.waitFor("the arrival step") {
            // Moving 0.0001 degrees south, about 11 m, puts the device at the Emergency
            // Department, where the step text becomes the arrival.
            AppStart.deviceAt(40.0012, -75.0018)
            binding.navDirectionText.text.toString().takeIf { it.startsWith("You have") }
        }
        assertEquals("You have arrived at Emergency Department", step)
        // `takeIf { it }` turns a hidden container into null, so the wait lasts until the arrival
        // image is actually shown.
        AppStart.waitFor("the arrival") { binding.navArrivalImageContainer.root.isShown.takeIf { it } }
        assertEquals(View.GONE, binding.myLocationButton.visibility)
    }

    @Test
    fun indoorMapOpensOnThePlaceFloorAndTheFloorPickerChangesIt() {
        val main = follow("gozio://open/places/303")
        val screen = main.window.decorView
        AppStart.shows(screen, "Main Hospital, Level 3")
        val map = AppStart.waitFor("the indoor map") { main.indoorMap()?.indoorFragmentHelper?.indoorMapFragment?.mapView }
        // The expected values are building 1, floor 3 and the selected key `radiology`, matching
        // place 303 on Main Hospital level 3.
        AppStart.waitFor("Radiology on level 3") { map.shown().takeIf { it == listOf(1, 3, "radiology") } }
        screen.findViewById<View>(R.id.floorButton).performClick()
        AppStart.tap(AppStart.shows(screen, "Level 1"), "Level 1")
        // After picking level 1 the selected key is expected to be null, because the selection is
        // cleared when the floor changes.
        AppStart.waitFor("level 1") { map.shown().takeIf { it == listOf(1, 1, null) } }
    }

    @Test
    fun tappingAPlaceOnTheIndoorMapOpensItsPanel() {
        val main = follow("gozio://open/places/300")
        val map = AppStart.waitFor("the indoor map") { main.indoorMap()?.indoorFragmentHelper?.indoorMapFragment?.mapView }
        AppStart.waitFor("the Emergency Department on level 1") { map.shown().takeIf { it == listOf(1, 1, "emergency") } }
        AppStart.shows(main.window.decorView, "Emergency Department")
        // The cafeteria's name must be absent before the tap, so that its appearance afterwards
        // comes from `tapPOI`.
        assertEquals(null, AppStart.findText(main.window.decorView, "Main Cafeteria"))
        map.tapPOI("cafeteria")
        AppStart.shows(main.window.decorView, "Main Cafeteria")
    }

    @Test
    fun routePreviewHandsTheRouteToGoogleMaps() {
        // The device is far from the campus here, which is the case where the preview offers an
        // outdoor route.
        AppStart.deviceAt(40.1, -75.2)
        follow("gozio://open/navigation/300")
        val preview = AppStart.open(AppStart.started(RoutePreviewActivity::class.java), RoutePreviewActivity::class.java).get()
        AppStart.waitFor("the destination") { AppStart.findText(preview.window.decorView, "Emergency Department") }
        preview.binding.routeButton.performClick()
        val dialog = AppStart.waitFor("the start navigation dialog") { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing } }
        dialog.findViewById<View>(R.id.googleMapsButton).performClick()
        val maps = AppStart.waitFor("the Google Maps intent") {
            // `nextStartedActivity` removes intents from the started queue one by one and returns
            // null when it is empty, which ends the sequence. Intents other than `ACTION_VIEW` are
            // dropped along the way.
            generateSequence { shadowOf(AppStart.context as android.app.Application).nextStartedActivity }
                .firstOrNull { it.action == Intent.ACTION_VIEW }
        }
        assertEquals("com.google.android.apps.maps", maps.`package`)
        // The destination in the maps URL is the Emergency Department's point, the same
        // coordinates as the arrival fix in the navigation tests.
        assertEquals("http://maps.google.com/maps?daddr=40.0012,-75.0018", maps.dataString)
    }

    @Test
    fun deviceOnTheCampusPutsTheUserOnTheIndoorMapAndLeavingClearsTheSite() {
        val main = follow("gozio://open/places/303")
        val map = AppStart.waitFor("the indoor map") { main.indoorMap()?.indoorFragmentHelper?.indoorMapFragment?.mapView }
        // The location repository is read from the application's presenter, so the check uses the
        // app's own view of where the device is.
        val locations = (AppStart.context as StartedApplication).appPresenter.locationRepository.get()
        fun userDot() = listOf("hasUserLocation", "userBuildingId", "userFloorId").map { name ->
            GZMMapViewNative::class.java.getDeclaredField(name).apply { isAccessible = true }.get(map)
        }
        // Inside the Main Hospital: an indoor fix on its default floor, shown as the user's dot.
        AppStart.waitFor("the user on level 1") {
            AppStart.deviceAt(40.0013, -75.0018)
            // The expected dot is `hasUserLocation` true on building 1, floor 1, and the
            // repository must also report the device on a mapped site.
            userDot().takeIf { it == listOf(true, 1, 1) && locations.isOnMappedSite() }
        }
        assertEquals(listOf(1, 1, 1), locations.latestLocation.run { listOf(siteId, buildingId, floorId) })
        // Far from the campus: off site again.
        AppStart.waitFor("off site") {
            // Off site is read as `siteId` -1 together with `isOnMappedSite()` false. The far fix
            // is sent again on each try until both hold.
            AppStart.deviceAt(40.1, -75.2)
            (locations.latestLocation.siteId == -1 && !locations.isOnMappedSite()).takeIf { it }
        }
    }

    @Test
    fun navigationWithBluetoothOffAsksToTurnItOnAndThenShowsTheRoute() {
        AppStart.deviceAt(40.0013, -75.0018)
        // Bluetooth is turned off before the link, so starting navigation has to ask for it.
        AppStart.context.getSystemService(BluetoothManager::class.java).adapter.disable()
        val main = follow("gozio://open/navigation/300")
        // The settings check fails with a resolution: the system's request to turn Bluetooth on.
        val request = AppStart.waitFor("the settings resolution") { shadowOf(main).lastIntentSenderRequest }
        // The request's `IntentSender` is a Robolectric fake whose pending intent keeps the intent
        // it wraps, which is checked here.
        val asked = shadowOf((request.intentSender as RoboIntentSender).pendingIntent).savedIntent
        assertEquals(android.bluetooth.BluetoothAdapter.ACTION_REQUEST_ENABLE, asked.action)
        // The user turns it on: the route starts.
        AppStart.context.getSystemService(BluetoothManager::class.java).adapter.enable()
        // The result is sent through the activity result registry with the request's own code, as
        // if the system dialog had returned OK.
        main.activityResultRegistry.dispatchResult(request.requestCode, android.app.Activity.RESULT_OK, null)
        // The test ends here: `started(NorbeVikActivity)` is the last check, that navigation began
        // once the result came back.
        AppStart.started(NorbeVikActivity::class.java)
    }
}
