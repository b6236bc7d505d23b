package start

import android.widget.Button
import com.jhu.findmyway2.R
import com.prinelio.client.ui.main.MainActivity
import com.prinelio.client.ui.startup.StartupActivity
import app.quickstart.QuickStartFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import server.StandInServer

/** The program's start: the launcher, the first-run quick start, 'Get started', the main screen. */
@RunWith(RobolectricTestRunner::class)
@Config(application = StartedApplication::class)
class StartupTest {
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
    fun firstRunQuickStartThenMainScreen() {
        val startup = AppStart.open(AppStart.launcherIntent(), StartupActivity::class.java).get()
        val quickStart = AppStart.waitFor("quick start") {
            // The fragment is looked up until one is attached to quickStartContainer; as? gives
            // null for anything else, so the wait continues.
            startup.supportFragmentManager.findFragmentById(R.id.quickStartContainer) as? QuickStartFragment
        }
        val next = quickStart.requireView().findViewById<Button>(R.id.quickStartNextButton)
        // Three Next taps, each followed by AppStart.idle so the page change settles, take the
        // user through the quick start.
        repeat(3) { next.performClick(); AppStart.idle() }
        AppStart.allowPermissions(startup)
        val main = AppStart.open(AppStart.started(MainActivity::class.java), MainActivity::class.java).get()
        val tabs = AppStart.waitFor("the data's tabs") {
            // The menu stays empty until the tabs are built from the loaded data, and takeIf keeps
            // the wait going while size() is 0.
            main.findViewById<BottomNavigationView>(R.id.bottomNavigationView).menu.takeIf { it.size() > 0 }
        }
        // Titles are compared in menu order, so a reordering of the tabs fails the test as well.
        assertEquals(listOf("Home", "Places", "Doctors", "More"), (0 until tabs.size()).map { tabs.getItem(it).title.toString() })
    }

    /** Favourites kept in the old single string ("300;") move to the favourite places at the first load. */
    @Test
    fun legacyFavoritesMoveToTheFavoritePlaces() {
        val preferences = AppStart.context.getSharedPreferences(AppStart.context.packageName + "_preferences", 0)
        // commit() writes synchronously, so the old value is stored before the app loads. '300;'
        // holds one place id, 300, which has to appear as the list '[300]'.
        preferences.edit().putString("favPoiIDs", "300;").commit()
        AppStart.mainScreen()
        AppStart.waitFor("the moved favourite") { preferences.getString("favoritePlaceIds", null)?.takeIf { it == "[300]" } }
    }
}
