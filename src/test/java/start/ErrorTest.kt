/*
 * Posts a `ManifestErrorEvent` on the default EventBus while the main screen is up. It then checks
 * that the app starts the error screen, and that the screen shows a dialog with the restart
 * message. Setup and teardown give each test a running server and a reset `AppStart`.
 */
package start

import com.prinelio.client.ui.error.ErrorActivity
import app.map.model.ManifestErrorEvent
import org.greenrobot.eventbus.EventBus
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import server.StandInServer

/** The error screen: the app's data cannot be loaded. */
@RunWith(RobolectricTestRunner::class)
@Config(application = StartedApplication::class)
class ErrorTest {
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
    fun manifestErrorOpensTheErrorScreen() {
        AppStart.mainScreen()
        // The data engine reports data it cannot read; the application answers with the error screen.
        EventBus.getDefault().post(ManifestErrorEvent())
        // The test never starts `ErrorActivity` itself, so `started(...)` only succeeds if the
        // posted event led the app to start it.
        AppStart.open(AppStart.started(ErrorActivity::class.java), ErrorActivity::class.java)
        // `takeIf { it.isShowing }` makes the block return null for a dialog that is not showing,
        // so the wait goes on until the error dialog is actually visible.
        val dialog = AppStart.waitFor("the error dialog") { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing } }
        AppStart.waitFor("the message") { AppStart.findText(dialog.window!!.decorView, "Something went wrong. Please restart the app.") }
    }
}
