package start

import com.google.android.material.bottomnavigation.BottomNavigationView
import com.jhu.findmyway2.R
import org.junit.After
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

    @Test
    fun landingSearchOpensPhysicianSearch() {
        val main = AppStart.mainScreen()
        main.findViewById<BottomNavigationView>(R.id.bottomNavigationView).selectedItemId = 2
        AppStart.tap(main.window.decorView, "Search providers")
        AppStart.waitFor("the language filter") { AppStart.findText(main.window.decorView, "Language") }
    }

    @Test
    fun typedQueryShowsPhysicians() {
        val main = AppStart.mainScreen()
        main.findViewById<BottomNavigationView>(R.id.bottomNavigationView).selectedItemId = 2
        AppStart.tap(main.window.decorView, "Search providers")
        val field = AppStart.waitFor("the search field") { main.findViewById<android.widget.EditText>(R.id.toolbarSearchField) }
        field.setText("Rivera")
        AppStart.waitFor("the physician") { AppStart.findText(main.window.decorView, "Dr. Alex Rivera, MD") }
    }
}
