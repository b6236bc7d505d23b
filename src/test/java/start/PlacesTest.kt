package start

import android.content.Intent
import android.graphics.Point
import android.net.Uri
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
import com.prinelio.client.ui.startup.DeepLinkActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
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

    private fun placesTab(): View {
        val main = AppStart.mainScreen()
        main.findViewById<BottomNavigationView>(R.id.bottomNavigationView).selectedItemId = 1
        return main.window.decorView.also { see(it, "Places") }
    }

    /** Waits for [text] on the screen; on a timeout the failure lists what the screen shows. */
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

    /** Opens the toolbar's search field and types [term] into it. */
    private fun type(screen: View, term: String): EditText {
        screen.findViewById<View>(R.id.toolbarSearchButton).performClick()
        AppStart.idle()
        return screen.findViewById<EditText>(R.id.toolbarSearchField).apply { requestFocus(); setText(term) }
    }

    private fun search(screen: View, term: String) {
        type(screen, term).onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        AppStart.idle()
    }

    private fun resultNames(screen: View): List<String> {
        val list = screen.findViewById<View>(R.id.searchResultsPanel).findViewById<RecyclerView>(R.id.resultsList)
        return (0 until list.childCount).mapNotNull { list.getChildAt(it).findViewById<TextView>(R.id.placeName)?.text?.toString() }
    }

    private fun openLink(link: String): View {
        AppStart.mainScreen()
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(link)).setClassName(AppStart.context, DeepLinkActivity::class.java.name)
        AppStart.open(intent, DeepLinkActivity::class.java)
        return AppStart.open(AppStart.started(MainActivity::class.java), MainActivity::class.java).get().window.decorView
    }

    @Test
    fun placeLinkOpensThePlaceOnTheTab() {
        val screen = openLink("gozio://open/places/302")
        see(screen, "Outpatient Pharmacy")
        see(screen, "Main Hospital, Level 2")
    }

    @Test
    fun typingSuggestsFromTheTypeaheadData() {
        val screen = placesTab()
        type(screen, "Pharm")
        AppStart.tap(see(screen, "Pharmacy"), "Pharmacy")
        see(screen, "Outpatient Pharmacy")
    }

    @Test
    fun searchListsMatchingPlacesInTheChosenOrder() {
        val screen = placesTab()
        search(screen, "a")
        see(screen, "Main Cafeteria")
        AppStart.tap(screen, "Relevance")
        AppStart.tap(ShadowDialog.getLatestDialog().window!!.decorView, "Alphabetically")
        AppStart.waitFor("names in order") { resultNames(screen).takeIf { it == it.sorted() && it.size >= 3 } }
    }

    @Test
    fun explorePanelShowsTheDataActions() {
        val screen = placesTab()
        see(screen, "Explore the campus")
        AppStart.tap(screen, "Popular")
        see(screen, "Food and Rest")
        see(screen, "Main Cafeteria")
    }

    @Test
    fun curatedListLinkShowsItsSections() {
        val screen = openLink("gozio://open/curatedLists/2")
        see(screen, "Surface Lots")
        see(screen, "Visitor Surface Lot")
    }

    @Test
    fun placePanelShowsDetailsAndSavesTheFavorite() {
        val screen = placesTab()
        search(screen, "Pharmacy")
        AppStart.tap(screen, "Outpatient Pharmacy")
        see(screen, "Main Hospital, Level 2")
        see(screen, "8:00 AM - 8:00 PM")
        AppStart.tap(screen, "Save this location")
        val favorites = AppStart.context.getSharedPreferences(AppStart.context.packageName + "_preferences", 0)
        AppStart.waitFor("the saved place") { favorites.getString("favoritePlaceIds", null)?.takeIf { it == "[302]" } }
    }

    @Test
    fun markerOpensItsPlace() {
        val screen = placesTab()
        val mapView = generateSequence(listOf(screen)) { level ->
            level.flatMap { v -> (v as? ViewGroup)?.let { g -> (0 until g.childCount).map { g.getChildAt(it) } } ?: emptyList() }.ifEmpty { null }
        }.flatten().filterIsInstance<MapView>().first()
        var map: GoogleMap? = null
        mapView.getMapAsync { map = it }
        val lot = LatLng(40.0015, -75.001)
        AppStart.waitFor("the markers") { map?.markers?.takeIf { markers -> markers.any { it.position == lot } && markers.size >= 2 } }
        val point: Point = map!!.projection.toScreenLocation(lot)
        val time = SystemClock.uptimeMillis()
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            mapView.dispatchTouchEvent(MotionEvent.obtain(time, time, action, point.x.toFloat(), point.y - 4f, 0))
        }
        AppStart.idle()
        see(screen, "Visitor Surface Lot")
    }

    @Test
    fun searchDebugListsTheEngineRanks() {
        AppStart.context.getSharedPreferences(AppStart.context.packageName + "_preferences", 0).edit().putBoolean("debugMode", true).commit()
        val screen = placesTab()
        search(screen, "Pharmacy")
        see(screen, "Outpatient Pharmacy")
        screen.findViewById<View>(R.id.searchDebugButton).performClick()
        val debug = AppStart.open(AppStart.started(SearchDebugActivity::class.java), SearchDebugActivity::class.java).get()
        see(debug.window.decorView, "pharmacy")
        see(debug.window.decorView, "short_name")
    }
}
