/*
 * Opens the main screen, switches to the bottom-navigation item with id 3, and taps entries from
 * the app data's links. The checks cover an About screen that shows the data version and a phone
 * entry that starts the dialer with its number. A server is started before each test and stopped
 * after it.
 */
package start

import android.content.Intent
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.jhu.findmyway2.R
import com.prinelio.client.ui.about.AboutActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import server.StandInServer

/** The more menu: the data's links, each opened through the deep-link handler. */
@RunWith(RobolectricTestRunner::class)
@Config(application = StartedApplication::class)
class MoreMenuTest {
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
    fun aboutLinkOpensAboutWithTheDataVersion() {
        val main = AppStart.mainScreen()
        // Item id 3 is the tab whose list holds "About Us" and "Call the Main Desk", the entries
        // tapped below.
        main.findViewById<BottomNavigationView>(R.id.bottomNavigationView).selectedItemId = 3
        AppStart.tap(main.window.decorView, "About Us")
        // The About screen is taken from the activities the tap started, then opened for the
        // check.
        val about = AppStart.open(AppStart.started(AboutActivity::class.java), AboutActivity::class.java).get()
        // About shows the data version in use.
        AppStart.waitFor("the data version") { AppStart.findText(about.window.decorView, "319") { "319" in it } }
    }

    @Test
    fun phoneLinkOpensTheDialer() {
        val main = AppStart.mainScreen()
        main.findViewById<BottomNavigationView>(R.id.bottomNavigationView).selectedItemId = 3
        AppStart.tap(main.window.decorView, "Call the Main Desk")
        // `nextStartedActivity` returns null once the queue of started activities is empty, which
        // ends the sequence. Intents that are not `ACTION_DIAL` are skipped.
        val dial = AppStart.waitFor("the dialer") {
            generateSequence { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }.firstOrNull { it.action == Intent.ACTION_DIAL }
        }
        // The dial intent carries a `tel:` URI with the number from the data.
        assertEquals("tel:+15550100000", dial.dataString)
    }
}
