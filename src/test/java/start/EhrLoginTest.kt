/*
 * Opens the app from the launcher with an `ehrNotificationId` extra and follows the startup screen
 * to the health-record login. The test checks the login's three texts, then stores a server
 * address through the options menu. Setup gets a server from `AppStart` before each test, and
 * teardown stops it and calls `AppStart.reset()` after each test.
 */
package start

import android.content.DialogInterface
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import com.jhu.findmyway2.R
import com.prinelio.client.ehr.EHRLoginActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import server.StandInServer

/** The EHR login, as a tapped health-record notification opens it through the launcher. */
@RunWith(RobolectricTestRunner::class)
@Config(application = StartedApplication::class)
class EhrLoginTest {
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
    fun notificationOpensTheLoginWithItsServerSetting() {
        AppStart.mainScreen()
        // The only link to the login is the notification id on this intent, so the next line's
        // `started(EHRLoginActivity)` depends on the startup screen having started the login from
        // it.
        AppStart.open(AppStart.launcherIntent().putExtra("ehrNotificationId", "n1"), com.prinelio.client.ui.startup.StartupActivity::class.java)
        val login = AppStart.open(AppStart.started(EHRLoginActivity::class.java), EHRLoginActivity::class.java).get()
        val screen = login.window.decorView
        AppStart.waitFor("the form") { AppStart.findText(screen, "Log in to your account") }
        AppStart.waitFor("the forgot link") { AppStart.findText(screen, "Forgot password?") }
        AppStart.waitFor("the sign-up link") { AppStart.findText(screen, "Don't have an account? Sign up now") }
        // The menu's server list location: a dialog that keeps the URL typed in.
        shadowOf(login).clickMenuItem(R.id.action_set_url)
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        // The assertion below expects this exact text back under `ehr_server_url`, so the dialog
        // must store the typed address unchanged.
        dialog.findViewById<EditText>(R.id.serverUrlField)!!.setText("http://127.0.0.1:8080/ehr")
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Idling runs the positive button's queued work on the main looper before the preference
        // is read, so the stored value is in place.
        AppStart.idle()
        assertEquals("http://127.0.0.1:8080/ehr", login.presenter.sharedPreferences.getString("ehr_server_url", null))
    }
}
