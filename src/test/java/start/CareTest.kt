package start

import android.graphics.Point
import android.os.SystemClock
import android.view.MotionEvent
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import android.view.View
import com.jhu.findmyway2.R
import com.prinelio.client.ui.appointment.AppointmentActivity
import com.prinelio.client.ui.availability.details.AvailabilityDetailActivity
import com.prinelio.client.ui.availability.network.AvailabilityActivity
import com.prinelio.client.ui.care.CareActivity
import app.availability.NearbyLocationDialog
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.model.LatLng
import com.prinelio.client.ui.routepreview.RoutePreviewActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import android.content.Intent
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import server.StandInServer

/** Finding care: the care card screens, care near you, availability and the appointment reminder. */
@RunWith(RobolectricTestRunner::class)
@Config(application = StartedApplication::class)
class CareTest {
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
     * The care screen the dashboard opened, as Android starts it. Robolectric plays no window
     * transitions: its shared-element enter transition is ended as the system ends it once played.
     */
    private fun careScreen(): View {
        val care = AppStart.open(AppStart.started(CareActivity::class.java), CareActivity::class.java).get()
        endTransition(care.window.sharedElementEnterTransition)
        return care.window.decorView
    }

    /** Tells [transition]'s listeners (an android or androidx Transition) that it has ended. */
    private fun endTransition(transition: Any) {
        val field = generateSequence<Class<*>>(transition.javaClass) { it.superclass }.first { it.simpleName == "Transition" }
            .getDeclaredField("mListeners").apply { isAccessible = true }
        for (listener in (field.get(transition) as List<*>?).orEmpty().toList()) {
            listener!!.javaClass.methods.first { it.name == "onTransitionEnd" && it.parameterCount == 1 }.apply { isAccessible = true }.invoke(listener, transition)
        }
    }

    @Test
    fun careCardListsTheGroupsPlacesWithWaitTimes() {
        AppStart.tap(AppStart.mainScreen().window.decorView, "Pharmacy")
        val care = careScreen()
        AppStart.shows(care, "Outpatient Pharmacy")
        AppStart.tap(care, "Emergency") // the card's other group, as a tab
        AppStart.shows(care, "25 min wait") // the wait-time feed's minutes on the emergency department's row
        AppStart.tap(care, "Emergency Department")
        // The map screen (FindCareMapFragment) and its own shared-element transition, ended as for the activity.
        val map = FragmentManager.findFragment<Fragment>(care.findViewById<ViewGroup>(R.id.fragmentContainer).getChildAt(0))
        endTransition(map.sharedElementEnterTransition!!)
        AppStart.shows(care, "Emergency care, open around the clock.") // the place's panel on the map
    }

    @Test
    fun careNearYouListsTheCardsPlacesAndFilters() {
        AppStart.tap(AppStart.mainScreen().window.decorView, "See more")
        val care = careScreen()
        AppStart.shows(care, "Radiology")
        AppStart.shows(care, "Emergency Department")
        AppStart.tap(care, "Imaging") // the filter chip: the imaging group alone
        AppStart.waitFor("the filtered list") { AppStart.findText(care, "Emergency Department") == null }
        AppStart.shows(care, "Radiology")
    }

    /** Taps the map in [screen] at [at], once a marker stands there (compared with a tolerance: an animated marker may end a hair off). */
    private fun tapMarker(screen: View, at: LatLng) {
        val mapView = generateSequence(listOf(screen)) { level ->
            level.flatMap { v -> (v as? ViewGroup)?.let { g -> (0 until g.childCount).map { g.getChildAt(it) } } ?: emptyList() }.ifEmpty { null }
        }.flatten().filterIsInstance<MapView>().first()
        var map: GoogleMap? = null
        mapView.getMapAsync { map = it }
        val near = { p: LatLng -> Math.abs(p.latitude - at.latitude) + Math.abs(p.longitude - at.longitude) < 1e-9 }
        AppStart.waitFor("the marker") { map?.markers?.firstOrNull { near(it.position) } }
        val point: Point = map!!.projection.toScreenLocation(at)
        val time = SystemClock.uptimeMillis()
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            mapView.dispatchTouchEvent(MotionEvent.obtain(time, time, action, point.x.toFloat(), point.y - 4f, 0))
        }
        AppStart.idle()
    }

    /** A marker standing for one place (the other group filtered out) opens that place's panel. */
    @Test
    fun careNearYouMarkerOpensItsPlace() {
        AppStart.tap(AppStart.mainScreen().window.decorView, "See more")
        val care = careScreen()
        AppStart.shows(care, "Radiology")
        AppStart.tap(care, "Emergency") // the filter chip: the marker then stands for the emergency department alone
        AppStart.waitFor("the filtered list") { AppStart.findText(care, "Radiology") == null }
        tapMarker(care, LatLng(40.0012, -75.0018))
        AppStart.shows(care, "Emergency care, open around the clock.") // the place's panel
        AppStart.shows(care, "25 min wait") // with its wait time from the feed
    }

    /** A marker standing for several places lists them. */
    @Test
    fun careNearYouMarkerOfSeveralPlacesListsThem() {
        AppStart.tap(AppStart.mainScreen().window.decorView, "See more")
        val care = careScreen()
        AppStart.shows(care, "Radiology")
        tapMarker(care, LatLng(40.0012, -75.0018)) // both groups' places stand in the main hospital
        AppStart.shows(care, "Emergency, Imaging") // the list of the marker's places, headed by their groups
        AppStart.shows(care, "Emergency Department")
    }

    /** The availability screen, opened from the dashboard's availability card. */
    private fun availabilityScreen(): AvailabilityActivity {
        val main = AppStart.mainScreen()
        AppStart.shows(main.window.decorView, "Campus Quick Care")
        main.findViewById<View>(R.id.availabilityCardMapOverlay).performClick()
        return AppStart.open(AppStart.started(AvailabilityActivity::class.java), AvailabilityActivity::class.java).get()
    }

    @Test
    fun availabilityScreenListsFiltersAndTitles() {
        val screen = availabilityScreen()
        val view = screen.window.decorView
        AppStart.shows(view, "Care near Atlanta") // the device is outside the region
        screen.findViewById<View>(R.id.nearbyLocationsToolbarToggleButton).performClick() // the list
        AppStart.shows(view, "Campus Quick Care")
        AppStart.shows(view, "Emergency Department")
        screen.findViewById<View>(R.id.viewNearbyLocationsErButton).performClick() // ER off
        AppStart.waitFor("the list without the ER") { AppStart.findText(view, "Emergency Department") == null }
        AppStart.shows(view, "Campus Quick Care")
    }

    /** The web page the app opened last (its path and query). */
    private fun openedPage(): String = AppStart.waitFor("a web page") {
        generateSequence { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }
            .lastOrNull { it.action == Intent.ACTION_VIEW }?.data?.let { it.path + (it.query?.let { q -> "?$q" } ?: "") }
    }

    /** Swipes [list] from right to left, as a finger does, and lets it settle. */
    private fun swipe(list: RecyclerView) {
        val time = SystemClock.uptimeMillis()
        val y = list.height / 2f
        list.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, list.width * 0.9f, y, 0))
        for (i in 1..20) list.dispatchTouchEvent(MotionEvent.obtain(time, time + i * 50L, MotionEvent.ACTION_MOVE, list.width * (0.9f - 0.04f * i), y, 0))
        list.dispatchTouchEvent(MotionEvent.obtain(time, time + 1050L, MotionEvent.ACTION_UP, list.width * 0.1f, y, 0))
        AppStart.waitFor("the list settling") { list.takeIf { it.scrollState == RecyclerView.SCROLL_STATE_IDLE } }
    }

    /**
     * The quick-care detail's date slider: a date swiped to past the days fetched with the location
     * is reloaded from the server (its schedule changed meanwhile), and a slot opens its booking.
     */
    @Test
    fun availabilityDetailDateSliderReloadsAndBooks() {
        var row: View? = AppStart.shows(AppStart.mainScreen().window.decorView, "Campus Quick Care")
        while (row!!.id != R.id.availabilityContainer) row = row.parent as View
        (row.parent as View).findViewById<View>(R.id.detailContainer).performClick()
        val detail = AppStart.open(AppStart.started(AvailabilityDetailActivity::class.java), AvailabilityDetailActivity::class.java).get()
        val view = detail.window.decorView
        val days = AppStart.waitFor("the days") { view.findViewById<RecyclerView>(R.id.daysList)?.takeIf { it.childCount > 0 } }
        server.put("availability.json", java.io.File("stubs/server/data/availability.json").readText()
            .replace("\"days\": [1, 2, 3, 4, 5], \"from\": \"09:00\", \"to\": \"12:00\"", "\"days\": [0, 1, 2, 3, 4, 5, 6], \"from\": \"14:00\", \"to\": \"15:00\""))
        swipe(days); swipe(days) // ten days on
        val spots = view.findViewById<RecyclerView>(R.id.availableSpotsList)
        val times = { (0 until spots.childCount).map { spots.getChildAt(it).findViewById<TextView>(R.id.time).text.toString() } }
        AppStart.waitFor("the date's slots") { times().takeIf { it == listOf("2:00 PM", "2:30 PM") } }
        spots.getChildAt(0).performClick()
        assertEquals("/book/21?utm_medium=DetailQuick", openedPage().substringAfter(":8080"))
    }

    /** The list's quick-care card shows its first slots and a slot opens its booking; the urgent card's save-my-spot books its soonest. */
    @Test
    fun availabilityListBooksASlotAndTheSoonest() {
        val screen = availabilityScreen()
        val view = screen.window.decorView
        screen.findViewById<View>(R.id.nearbyLocationsToolbarToggleButton).performClick() // the list
        val slots = (AppStart.shows(view, "Campus Quick Care").parent as View).findViewById<RecyclerView>(R.id.view_nearby_location_card_time_list)
        val first = AppStart.waitFor("the first slots") { slots.getChildAt(0) }
        // The weekday schedule's times, less the booked 9:30.
        val times = (0 until slots.childCount).map { slots.getChildAt(it).findViewById<TextView>(R.id.time).text.toString() }
        assertTrue(times.toString(), times.all { it in setOf("9:00 AM", "10:00 AM", "10:30 AM", "11:00 AM", "11:30 AM") })
        first.performClick()
        assertEquals("/book/21?utm_medium=ListQuick", openedPage().substringAfter(":8080"))
        view.findViewById<RecyclerView>(R.id.list).scrollToPosition(2) // the user scrolls down to the urgent care
        (AppStart.shows(view, "Springfield Urgent Care").parent as View).findViewById<View>(R.id.availabilitySheetSaveMySpot).performClick()
        assertEquals("/book/31?utm_medium=ListUrgent", openedPage().substringAfter(":8080"))
    }

    /** A booking link without a query opens as it is. */
    @Test
    fun slotWithABookingLinkWithoutAQueryOpensIt() {
        server.put("availability.json", java.io.File("stubs/server/data/availability.json").readText()
            .replace("http://localhost:8080/appointments?url=http://localhost:8080/book/21?utm_medium=app", "http://localhost:8080/book/21"))
        val screen = availabilityScreen()
        screen.findViewById<View>(R.id.nearbyLocationsToolbarToggleButton).performClick() // the list
        val slots = (AppStart.shows(screen.window.decorView, "Campus Quick Care").parent as View).findViewById<RecyclerView>(R.id.view_nearby_location_card_time_list)
        AppStart.waitFor("the first slots") { slots.getChildAt(0) }.performClick()
        assertEquals("/book/21", openedPage())
    }

    /** A pin on the availability map opens the location's card with its wait. */
    @Test
    fun availabilityPinOpensTheLocationsCard() {
        val screen = availabilityScreen()
        tapMarker(screen.window.decorView, LatLng(33.7501, -84.3885)) // the emergency department's pin
        val card = AppStart.waitFor("the location's card") { ShadowDialog.getLatestDialog() as? NearbyLocationDialog }.window!!.decorView
        AppStart.shows(card, "Emergency Department")
        AppStart.shows(card, "25")
    }

    @Test
    fun emergencyRowOpensItsDetailWithTheWait() {
        val main = AppStart.mainScreen().window.decorView
        AppStart.shows(main, "Emergency Department")
        AppStart.tap(main, "Directions")
        val detail = AppStart.open(AppStart.started(AvailabilityDetailActivity::class.java), AvailabilityDetailActivity::class.java).get()
        AppStart.shows(detail.window.decorView, "Emergency Department")
        AppStart.shows(detail.window.decorView, "25")
    }

    @Test
    fun emergencyWithoutAPlaceRoutesToItsPosition() {
        // The location names no place or site of the data, only a position.
        server.put("availability.json", java.io.File("stubs/server/data/availability.json").readText()
            .replace("\"navigation\": {\"siteId\": 100, \"placeId\": 300,", "\"navigation\": {\"siteId\": null, \"placeId\": null,"))
        val main = AppStart.mainScreen().window.decorView
        AppStart.shows(main, "Emergency Department")
        AppStart.tap(main, "Directions")
        val detail = AppStart.open(AppStart.started(AvailabilityDetailActivity::class.java), AvailabilityDetailActivity::class.java).get()
        AppStart.waitFor("the directions button") { detail.findViewById<View>(R.id.erGetDirectionsButton).takeIf { it.isShown } }.performClick()
        val preview = AppStart.open(AppStart.started(RoutePreviewActivity::class.java), RoutePreviewActivity::class.java).get()
        AppStart.shows(preview.window.decorView, "Emergency Department")
        val marker = AppStart.waitFor("the destination's marker") { preview.mapHelper.map?.markers?.singleOrNull() }
        assertEquals(LatLng(33.7501, -84.3885), marker.position)
    }

    @Test
    fun appointmentReminderLinkShowsTheAppointment() {
        AppStart.mainScreen()
        val link = "gozio://open/appointmentReminder?placeId=300&startTime=2030-03-04T10:00:00&providerName=Dr.%20Jordan%20Lee"
        AppStart.openLink(link)
        val reminder = AppStart.open(AppStart.started(AppointmentActivity::class.java), AppointmentActivity::class.java).get()
        val view = reminder.window.decorView
        AppStart.shows(view, "Monday, March 4\n10:00 AM")
        AppStart.shows(view, "Dr. Jordan Lee")
        AppStart.waitFor("the place") { AppStart.findText(view, "") { it.startsWith("Emergency Department\nMain Hospital") } }
    }
}
