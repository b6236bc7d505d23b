/*
 * Tests the places tab, either by selecting bottom-navigation item 1 or by following a link on the
 * main screen. Helpers open the toolbar search, type or submit a term, and read the names in the
 * result list. The checks cover search and its ordering, the place panel and favorites, the
 * outdoor map's markers, the explore panel, curated lists and the search debug screen. A server is
 * started before each test and stopped after it.
 */
package start

import android.graphics.Point
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.model.LatLng
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.jhu.findmyway2.R
import com.prinelio.client.ui.debug.search.SearchDebugActivity
import com.prinelio.client.ui.main.MainActivity
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import qe.findActivity
import server.StandInServer

/** The places tab: its search, the place panel, the outdoor map, the explore panel and the links into them. */
@RunWith(RobolectricTestRunner::class)
@Config(application = StartedApplication::class, qualifiers = "w400dp-h1000dp")
class PlacesTest {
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
     * Item 1 is the Places tab. The helper returns only after the title "Places" and the toolbar
     * search button are both found.
     */
    private fun placesTab(): View {
        val main = AppStart.mainScreen()
        main.findViewById<BottomNavigationView>(R.id.bottomNavigationView).selectedItemId = 1
        val root = main.window.decorView
        AppStart.shows(root, "Places")
        AppStart.waitFor("the places screen") { root.findViewById<View>(R.id.toolbarSearchButton) }
        return root
    }

    /** Opens the toolbar's search field and types [term] into it. */
    private fun type(screen: View, term: String): EditText {
        // The search field is looked up only after the button is clicked and the looper has idled.
        screen.findViewById<View>(R.id.toolbarSearchButton).performClick()
        AppStart.idle()
        return screen.findViewById<EditText>(R.id.toolbarSearchField).apply { requestFocus(); setText(term) }
    }

    private fun search(screen: View, term: String) {
        // The search is submitted with `IME_ACTION_SEARCH`, as the keyboard's search key would.
        type(screen, term).onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        AppStart.idle()
    }

    private fun resultNames(screen: View): List<String> {
        // `childCount` counts only the rows the RecyclerView has laid out, so the names are the
        // visible ones. `mapNotNull` skips rows without a `placeName` view.
        val list = screen.findViewById<View>(R.id.searchResultsPanel).findViewById<RecyclerView>(R.id.resultsList)
        return (0 until list.childCount).mapNotNull { list.getChildAt(it).findViewById<TextView>(R.id.placeName)?.text?.toString() }
    }

    /**
     * The link is opened while the main screen is up, and the decor view of the main activity it
     * starts is returned.
     */
    private fun openLink(link: String): View {
        AppStart.mainScreen()
        AppStart.openLink(link)
        return AppStart.open(AppStart.started(MainActivity::class.java), MainActivity::class.java).get().window.decorView
    }

    @Test
    fun placeLinkOpensThePlaceOnTheTab() {
        val screen = openLink("gozio://open/places/302")
        AppStart.shows(screen, "Outpatient Pharmacy")
        AppStart.shows(screen, "Main Hospital, Level 2")
    }

    @Test
    fun sitePanelShowsItsMapButtonWhichListsItsPlaces() {
        val screen = openLink("gozio://open/places/100")
        AppStart.shows(screen, "Campus Medical Center")
        // `takeIf { it.isShown }` keeps the wait going until the button and all of its parents are
        // visible.
        val button = AppStart.waitFor("the map button") { screen.findViewById<View>(R.id.indoorMapButton).takeIf { it.isShown } }
        button.performClick()
        AppStart.idle()
        AppStart.shows(screen, "North Parking Garage") // the site's buildings
    }

    @Test
    fun typingSuggestsFromTheTypeaheadData() {
        val screen = placesTab()
        type(screen, "Pharm")
        // `shows` returns the view where the suggestion appeared, and the tap is made there.
        AppStart.tap(AppStart.shows(screen, "Pharmacy"), "Pharmacy")
        AppStart.shows(screen, "Outpatient Pharmacy")
    }

    @Test
    fun searchListsMatchingPlacesInTheChosenOrder() {
        val screen = placesTab()
        // A one-letter term is used so that several places match.
        search(screen, "a")
        AppStart.shows(screen, "Main Cafeteria")
        AppStart.tap(screen, "Relevance")
        AppStart.tap(ShadowDialog.getLatestDialog().window!!.decorView, "Alphabetically")
        // Besides checking the order, the wait needs at least three names, so an empty or one-item
        // list cannot pass as sorted.
        AppStart.waitFor("names in order") { resultNames(screen).takeIf { it == it.sorted() && it.size >= 3 } }
    }

    /** Ordering by distance asks for location and Bluetooth: once they are allowed, positioning runs. */
    @Test
    fun distanceOrderKeepsPositioningOnceAllowed() {
        val screen = placesTab()
        search(screen, "a")
        AppStart.shows(screen, "Main Cafeteria")
        AppStart.tap(screen, "Relevance")
        AppStart.tap(ShadowDialog.getLatestDialog().window!!.decorView, "Distance")
        // The activity is found from the content view's context so that its permission requests
        // can be allowed.
        AppStart.allowPermissions(screen.findViewById<View>(android.R.id.content).context.findActivity()!!)
        val locations = (AppStart.context as StartedApplication).appPresenter.locationRepository.get()
        // The wait ends once the location repository reports that it is active.
        AppStart.waitFor("positioning") { locations.isActive().takeIf { it } }
    }

    @Test
    fun explorePanelShowsTheDataActions() {
        val screen = placesTab()
        AppStart.shows(screen, "Explore the campus")
        AppStart.tap(screen, "Popular")
        AppStart.shows(screen, "Food and Rest")
        AppStart.shows(screen, "Main Cafeteria")
    }

    @Test
    fun curatedListLinkShowsItsSections() {
        val screen = openLink("gozio://open/curatedLists/2")
        AppStart.shows(screen, "Surface Lots")
        AppStart.shows(screen, "Visitor Surface Lot")
    }

    @Test
    fun placePanelShowsDetailsAndSavesTheFavorite() {
        val screen = placesTab()
        search(screen, "Pharmacy")
        AppStart.tap(screen, "Outpatient Pharmacy")
        AppStart.shows(screen, "Main Hospital, Level 2")
        AppStart.shows(screen, "8:00 AM - 8:00 PM")
        AppStart.tap(screen, "Save this location")
        val favorites = AppStart.context.getSharedPreferences(AppStart.context.packageName + "_preferences", 0)
        // The favorite is stored as a JSON-style list of ids, so saving place 302 alone gives
        // `[302]`.
        AppStart.waitFor("the saved place") { favorites.getString("favoritePlaceIds", null)?.takeIf { it == "[302]" } }
    }

    @Test
    fun markerOpensItsPlace() {
        val screen = placesTab()
        // The walk goes through the view tree level by level, with the children of each
        // `ViewGroup` forming the next level, and takes the first `MapView` it finds.
        val mapView = generateSequence(listOf(screen)) { level ->
            level.flatMap { v -> (v as? ViewGroup)?.let { g -> (0 until g.childCount).map { g.getChildAt(it) } } ?: emptyList() }.ifEmpty { null }
        }.flatten().filterIsInstance<MapView>().first()
        var map: GoogleMap? = null
        // The callback sets `map` whenever the map is ready. Until then `map` is null, and the
        // wait below keeps trying.
        mapView.getMapAsync { map = it }
        val lot = LatLng(40.0015, -75.001)
        // The clusterer animates markers out of their cluster, so a marker may end a hair off its place.
        val near = { p: LatLng -> Math.abs(p.latitude - lot.latitude) + Math.abs(p.longitude - lot.longitude) < 1e-9 }
        // The wait needs a marker near the lot and at least two markers, so a single cluster
        // marker does not count.
        AppStart.waitFor("the markers") { map?.markers?.takeIf { markers -> markers.any { near(it.position) } && markers.size >= 2 } }
        // The projection turns the lot's coordinates into a screen point for the synthetic tap.
        val point: Point = map!!.projection.toScreenLocation(lot)
        val time = SystemClock.uptimeMillis()
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            // A down and an up event at the same point and time make a tap, placed 4 px above the
            // projected point.
            mapView.dispatchTouchEvent(MotionEvent.obtain(time, time, action, point.x.toFloat(), point.y - 4f, 0))
        }
        AppStart.idle()
        AppStart.shows(screen, "Visitor Surface Lot")
    }

    @Test
    fun searchDebugListsTheEngineRanks() {
        // Debug mode is written before the places tab opens, so the tab can show the search debug
        // button.
        AppStart.context.getSharedPreferences(AppStart.context.packageName + "_preferences", 0).edit().putBoolean("debugMode", true).commit()
        val screen = placesTab()
        search(screen, "Pharmacy")
        AppStart.shows(screen, "Outpatient Pharmacy")
        screen.findViewById<View>(R.id.searchDebugButton).performClick()
        val debug = AppStart.open(AppStart.started(SearchDebugActivity::class.java), SearchDebugActivity::class.java).get()
        // The debug screen shows the engine's matched term and field names, here `pharmacy` and
        // `short_name`.
        AppStart.shows(debug.window.decorView, "pharmacy")
        AppStart.shows(debug.window.decorView, "short_name")
    }
}
