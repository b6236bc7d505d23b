package start

import android.os.Looper
import android.widget.TextView
import androidx.work.WorkManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import server.StandInServer
import java.time.Duration

/** Data updates and the version check against the stand-in server, as the start runs them. */
@RunWith(RobolectricTestRunner::class)
@Config(application = StartedApplication::class)
class DataUpdateTest {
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

    private val preferences get() = AppStart.context.getSharedPreferences(AppStart.context.packageName + "_preferences", 0)
    private val activeVersion get() = preferences.getInt("activeManifestVersion", -1)
    private val app get() = AppStart.context as StartedApplication

    /** The first start deploys the bundled data (319); coming back to the app checks, 30 s later, for newer data. */
    private fun returnToApp() = AppStart.mainScreenController().pause().stop().restart().resume().also {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31))
    }

    /** Publish 320 of the live channel, with [minimum] as the oldest data the apps may keep. */
    private fun publish320(minimum: Int, change: String = "\"name\": \"Main Cafeteria\"") = server.put(
        "publishes.json", """{"channels": [{"id": "62ddee3fda7402ffd7b954c1", "name": "Mobile Live Channel", "live": true, "published": [
            {"clientType": "mobile", "dataSpecVersion": 8, "publishVersion": 320, "minPublishVersion": $minimum,
             "changes": {"places.json": [[${jsonString(change)}, "\"name\": \"Garden Cafe\""]]}}]}]}"""
    )

    private fun jsonString(text: String) = com.fasterxml.jackson.databind.ObjectMapper().writeValueAsString(text)

    @Test
    fun newerPublishBecomesActiveOnceInTheBackground() {
        val main = returnToApp()
        // Nothing marks 320 urgent: it is downloaded quietly and applied once the app is in the
        // background (at once when the update was deferred).
        AppStart.waitFor("the download", step = Duration.ofSeconds(1)) {
            (activeVersion == 320 || app.appPresenter.appState == 2).takeIf { it }
        }
        main.pause().stop()
        AppStart.waitFor("publish 320") { activeVersion.takeIf { it == 320 } }
    }

    @Test
    fun publishAboveTheMinimumRestartsIntoTheNewData() {
        publish320(minimum = 320)
        returnToApp()
        // The local 319 is below the minimum: the app reloads into 320 while it stays in front.
        AppStart.waitFor("the forced update", step = Duration.ofSeconds(1)) { activeVersion.takeIf { it == 320 } }
    }

    @Test
    fun failedDownloadKeepsTheOldData() {
        // A publish the server cannot build (its change finds no text): its files fail to download.
        publish320(minimum = 320, change = "no such text")
        returnToApp()
        val work = WorkManager.getInstance(AppStart.context)
        AppStart.waitFor("a failed attempt", step = Duration.ofSeconds(1)) {
            work.getWorkInfosForUniqueWork("cm_data_download").get().firstOrNull { it.runAttemptCount > 0 }
        }
        AppStart.idle()
        assertEquals(319, activeVersion)
        assertNotEquals(2, app.appPresenter.appState)
    }

    @Test
    fun unsupportedAppVersionGetsAModalThatStays() {
        server.put("version.json", """{"not_supported": [{"version": "2.0.*", "message": "Please update to continue."}], "end_of_life": []}""")
        AppStart.mainScreen()
        val dialog = AppStart.waitFor("the upgrade dialog") { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing } }
        assertEquals("Please update to continue.", dialog.findViewById<TextView>(android.R.id.message).text.toString())
        assertFalse(shadowOf(dialog).isCancelable)
    }
}
