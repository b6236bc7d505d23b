/*
 * Opens About as a user does, then taps the row showing data version 319 six times to reach
 * ClientSettingsActivity. It waits for the channel list that the settings screen loads from the
 * discovery server. It then turns on path capture and checks that the view model's preferences
 * stash records it. The server starts before each test's app, and afterwards it stops and the
 * static state is reset.
 */
package start

import com.jhu.findmyway2.R
import com.prinelio.client.ui.about.ClientSettingsActivity
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import server.StandInServer

/** Client settings: the hidden screen behind About's data version row. */
@RunWith(RobolectricTestRunner::class)
@Config(application = StartedApplication::class)
class ClientSettingsTest {
    private lateinit var server: StandInServer

    @Before
    fun setUp() {
        server = AppStart.server()
    }

    @After
    fun tearDown() {
        server.stop()
        // Clears the singletons that outlive each test's application, so the next test starts
        // fresh.
        AppStart.reset()
    }

    @Test
    fun sixthTapOnTheDataVersionOpensTheSettings() {
        val about = AboutTest.openAbout()
        // Matched by containment, since the row's text holds more than the bare number.
        val version = AppStart.waitFor("the data version") { AppStart.findText(about.window.decorView, "319") { "319" in it } }
        // Each tap finds the row again by its full text, so it reaches the same row each time.
        repeat(6) { AppStart.tap(about.window.decorView, (version as android.widget.TextView).text.toString()) }
        val settings = AppStart.open(AppStart.started(ClientSettingsActivity::class.java), ClientSettingsActivity::class.java).get()
        // The data channels of this environment, from the discovery server.
        AppStart.waitFor("the live channel") { AppStart.findText(settings.window.decorView, "Mobile Live Channel") }
        settings.findViewById<android.view.View>(R.id.enablePathCapture).performClick()
        // The click's effect is read back from the view model's stash rather than from the switch
        // itself.
        assertTrue(settings.viewModel.sharedPreferencesStash.isPathCaptureEnabled())
    }
}
