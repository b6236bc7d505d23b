package start

import android.os.Looper
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import server.StandInServer
import java.time.Duration

/** Data updates from the stand-in server's publishes, as the start's check runs them. */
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

    @Test
    fun newerPublishBecomesActive() {
        // The first start deploys the bundled data; coming back to the app checks for newer data,
        // which waits 30 seconds before it downloads.
        val main = AppStart.mainScreenController().pause().stop().restart().resume()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31))
        // A newer publish that nothing marks urgent is downloaded, then applied at once when the
        // update is deferred, else once the app is in the background. A failed download is tried
        // again after WorkManager's back-off; the clock moves a second a round.
        val app = AppStart.context as StartedApplication
        AppStart.waitFor("the download", step = Duration.ofSeconds(1)) {
            (preferences.getInt("activeManifestVersion", -1) == 320 || app.appPresenter.appState == 2).takeIf { it }
        }
        main.pause().stop()
        AppStart.waitFor("publish 320") { preferences.getInt("activeManifestVersion", -1).takeIf { it == 320 } }
    }
}

