package start

import com.google.android.material.bottomnavigation.BottomNavigationView
import com.jhu.findmyway2.R
import androidx.recyclerview.widget.RecyclerView
import com.prinelio.client.ui.main.MainActivity
import com.prinelio.client.ui.media.MediaActivity
import com.prinelio.client.ui.providers.detail.TorbeTecActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import server.StandInServer

/** The providers tab: its landing screen's search button opens the physician search with its filters. */
@RunWith(RobolectricTestRunner::class)
@Config(application = StartedApplication::class)
class ProvidersTest {
    /**
     * Assigned anew in setUp before each test and stopped in tearDown after it.
     */
    private lateinit var server: StandInServer

    @Before
    fun setUp() {
        server = AppStart.server()
    }

    @After
    fun tearDown() {
        server.stop()
        // The reset follows the server's stop, and both run even when the test failed, since JUnit
        // runs @After methods regardless of the outcome.
        AppStart.reset()
    }

    @Test
    fun landingSearchOpensPhysicianSearch() {
        val main = AppStart.mainScreen()
        // selectedItemId takes a menu item's id, not its position, and setting it behaves like a
        // tap on that item.
        main.findViewById<BottomNavigationView>(R.id.bottomNavigationView).selectedItemId = 2
        AppStart.tap(main.window.decorView, "Search providers")
        // The Language text is on screen only once the physician search with its filters is
        // showing, so this wait is the whole check of the test.
        AppStart.waitFor("the language filter") { AppStart.findText(main.window.decorView, "Language") }
    }

    @Test
    fun typedQueryShowsPhysicians() {
        val main = AppStart.mainScreen()
        main.findViewById<BottomNavigationView>(R.id.bottomNavigationView).selectedItemId = 2
        AppStart.tap(main.window.decorView, "Search providers")
        // The field comes back from the wait, and each setText below replaces the whole query
        // rather than appending to it.
        val field = AppStart.waitFor("the search field") { main.findViewById<android.widget.EditText>(R.id.toolbarSearchField) }
        field.setText("Rivera")
        AppStart.shows(main.window.decorView, "Dr. Alex Rivera, MD")
        field.setText("Zzyzx")
        AppStart.shows(main.window.decorView, "No results found")
        // With a query that matches nobody, the earlier Rivera row must be gone, and so must the
        // 'All results (1)' header from that search.
        assertNull(AppStart.findText(main.window.decorView, "Dr. Alex Rivera, MD"))
        assertNull(AppStart.findText(main.window.decorView, "All results (1)"))
        field.setText("Patel")
        AppStart.tap(main.window.decorView, "Dr. Sam Patel, MD, PhD")
        assertEquals(3, AppStart.started(TorbeTecActivity::class.java).getIntExtra("physicianId", 0))
    }

    @Test
    fun savedProviderShowsOnLanding() {
        val main = AppStart.mainScreen()
        AppStart.openLink("gozio://open/doctors/3")
        // The link only records a started detail intent, so the activity is built from that intent
        // here to let its views be tapped.
        val detail = AppStart.open(AppStart.started(TorbeTecActivity::class.java), TorbeTecActivity::class.java).get()
        AppStart.tap(detail.window.decorView, "Save this provider")
        // The tab is switched after the save, so the landing list has to reflect a save made on
        // another screen.
        main.findViewById<BottomNavigationView>(R.id.bottomNavigationView).selectedItemId = 2
        AppStart.waitFor("the saved provider") { AppStart.findText(main.window.decorView, "Dr. Sam Patel, MD, PhD") }
    }

    @Test
    fun specialtyFilterNarrowsResults() {
        val main = AppStart.mainScreen()
        main.findViewById<BottomNavigationView>(R.id.bottomNavigationView).selectedItemId = 2
        AppStart.tap(main.window.decorView, "Search providers")
        // 'Campus' matches two physicians, shown as 'All results (2)'; the specialty filter below
        // has to cut that down to the one pediatrician.
        AppStart.waitFor("the search field") { main.findViewById<android.widget.EditText>(R.id.toolbarSearchField) }.setText("Campus")
        AppStart.waitFor("both physicians") { AppStart.findText(main.window.decorView, "All results (2)") }
        AppStart.tap(main.window.decorView, "Specialty")
        AppStart.tap(main.window.decorView, "Pediatrics")
        // The back press goes through the activity's dispatcher, as the system back key would,
        // before the narrowed count is awaited.
        main.onBackPressedDispatcher.onBackPressed()
        AppStart.waitFor("only the pediatrician") { AppStart.findText(main.window.decorView, "All results (1)") }
        AppStart.waitFor("the pediatrician") { AppStart.findText(main.window.decorView, "Dr. Jordan Lee Jr., DO") }
    }

    @Test
    fun doctorLinkOpensPhysicianWithLocations() {
        AppStart.mainScreen()
        AppStart.openLink("gozio://open/doctors/1")
        val detail = AppStart.open(AppStart.started(TorbeTecActivity::class.java), TorbeTecActivity::class.java).get()
        AppStart.waitFor("the physician's name") { AppStart.findText(detail.window.decorView, "Dr. Alex Rivera, MD") }
        AppStart.waitFor("the profile's badge") { AppStart.findText(detail.window.decorView, "Accepting New Patients") }
        AppStart.tap(detail.window.decorView, "Locations")
        AppStart.tap(detail.window.decorView, "Main Hospital, Level 2")
        // Tapping the location 'Main Hospital, Level 2' starts MainActivity with placeId 200, so a
        // physician's location leads to that place in the main activity.
        assertEquals(200, AppStart.started(MainActivity::class.java).getIntExtra("placeId", 0))
    }

    @Test
    fun physicianImageOpensMediaViewer() {
        AppStart.mainScreen()
        AppStart.openLink("gozio://open/doctors/1")
        val detail = AppStart.open(AppStart.started(TorbeTecActivity::class.java), TorbeTecActivity::class.java).get()
        // findViewById or getChildAt(0) gives null until the media list exists and has a child,
        // and the safe call keeps that null, so the wait goes on until the first image can be
        // clicked.
        AppStart.waitFor("the physician's image") { detail.findViewById<RecyclerView>(R.id.additionalMediaList)?.getChildAt(0) }.performClick()
        val media = AppStart.open(AppStart.started(MediaActivity::class.java), MediaActivity::class.java).get()
        // With a single image, the viewer's counter reads '1 of 1'.
        AppStart.waitFor("the page counter") { AppStart.findText(media.window.decorView, "1 of 1") }
    }
}
