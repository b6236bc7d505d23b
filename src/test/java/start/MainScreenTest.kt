/*
 * Checks which bottom-navigation tab the main screen selects for each `mainActivityAction` extra,
 * and that back returns to the first tab. Each check waits until the selected item's title equals
 * the expected tab name. A server is started before each test and stopped after it.
 */
package start

import android.content.Intent
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.jhu.findmyway2.R
import com.prinelio.client.ui.main.MainActivity
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import server.StandInServer

/** The main screen: the tab each `mainActivityAction` opens, and back to the first tab. */
@RunWith(RobolectricTestRunner::class)
@Config(application = StartedApplication::class)
class MainScreenTest {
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

    private fun MainActivity.waitForTab(tab: String) {
        // The tab is identified by the title of the menu item whose id is the view's
        // `selectedItemId`, so the check relies on the shown menu titles.
        val nav = findViewById<BottomNavigationView>(R.id.bottomNavigationView)
        // `takeIf { it == tab }` returns null for any other title, or while nothing is selected,
        // so the wait ends only on the expected tab.
        AppStart.waitFor("the $tab tab") { nav.menu.findItem(nav.selectedItemId)?.title?.takeIf { it == tab } }
    }

    @Test
    fun eachActionOpensItsTab() {
        // The main screen's own launch intent is the template for every action below.
        val intent = AppStart.mainScreen().intent
        for ((action, tab) in listOf(
            "providers" to "Doctors", "moreMenu" to "More", "map" to "Places", "indoor_map" to "Places",
            "department" to "Places", "place_detail" to "Places", "place_search" to "Places"
        )) {
            // A copy of the launch intent gets the extra each time, so the running activity's
            // intent is not changed. Several actions map to Places, so each one is checked on its
            // own.
            AppStart.open(Intent(intent).putExtra("mainActivityAction", action), MainActivity::class.java).get().waitForTab(tab)
        }
    }

    @Test
    fun backReturnsToTheFirstTab() {
        val main = AppStart.mainScreen()
        main.waitForTab("Home")
        // Setting `selectedItemId` to 2 is expected to select the tab titled Doctors, which the
        // next wait confirms.
        main.findViewById<BottomNavigationView>(R.id.bottomNavigationView).selectedItemId = 2
        main.waitForTab("Doctors")
        // Back is sent through the `OnBackPressedDispatcher`, so it reaches whatever callbacks the
        // activity registered there.
        main.onBackPressedDispatcher.onBackPressed()
        main.waitForTab("Home")
    }
}
