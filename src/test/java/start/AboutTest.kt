package start

import android.content.Intent
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.jhu.findmyway2.R
import com.prinelio.client.ui.about.AboutActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import server.StandInServer

/** About: the app's version and its rows, opened from the more menu. */
@RunWith(RobolectricTestRunner::class)
@Config(application = StartedApplication::class)
class AboutTest {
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
    fun privacyRowOpensThePolicyFromTheData() {
        val about = openAbout()
        AppStart.waitFor("the app version") { AppStart.findText(about.window.decorView, "Version 1.0 (gozio-db)") }
        AppStart.tap(about.window.decorView, "Privacy Policy")
        // A web page opens in a custom tab: a browser view of the page the data names.
        val page = AppStart.waitFor("the policy page") {
            generateSequence { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }.firstOrNull { it.action == Intent.ACTION_VIEW }
        }
        assertEquals("http://localhost:8080/legal/privacy.html", page.dataString)
        assertTrue(page.hasExtra("android.support.customtabs.extra.SESSION"))
    }

    companion object {
        /** More tab, About Us: the About screen as the user opens it. */
        fun openAbout(): AboutActivity {
            val main = AppStart.mainScreen()
            main.findViewById<BottomNavigationView>(R.id.bottomNavigationView).selectedItemId = 3
            AppStart.tap(main.window.decorView, "About Us")
            return AppStart.open(AppStart.started(AboutActivity::class.java), AboutActivity::class.java).get()
        }
    }
}
