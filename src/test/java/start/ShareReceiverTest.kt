/*
 * Sends ShareReceiver the broadcast that carries the chosen component, then waits for a
 * ShareSelection log event naming that component's package. Log lines are captured by a Timber
 * tree planted for each test and uprooted afterwards.
 */
package start

import android.content.ComponentName
import android.content.Intent
import com.prinelio.client.data.receiver.ShareReceiver
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import server.StandInServer
import timber.log.Timber

/** The share receiver: the chooser tells it which app the user shared to, and the app logs it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = StartedApplication::class)
class ShareReceiverTest {
    private lateinit var server: StandInServer
    /**
     * Guarded by its own lock in both the tree and the wait, because logging may happen on a
     * thread other than the test's.
     */
    private val logged = mutableListOf<String>()
    private val tree = object : Timber.Tree() {
        override fun log(priority: Int, tag: String?, message: String, t: Throwable?) { synchronized(logged) { logged += message } }
    }

    @Before
    fun setUp() {
        server = AppStart.server()
        Timber.plant(tree)
    }

    @After
    fun tearDown() {
        // Planted Timber trees are process-wide, so the tree is uprooted first to stop it
        // collecting lines from later tests.
        Timber.uproot(tree)
        server.stop()
        AppStart.reset()
    }

    @Test
    fun chosenAppIsLogged() {
        AppStart.mainScreen()
        // What the share sheet sends once the user picks an app.
        AppStart.context.sendBroadcast(
            Intent(AppStart.context, ShareReceiver::class.java)
                .putExtra(Intent.EXTRA_CHOSEN_COMPONENT, ComponentName("com.example.mail", "com.example.mail.Compose"))
        )
        AppStart.waitFor("the share event") {
            // Only the package of the chosen component, com.example.mail, is expected after
            // 'selection=' in the event.
            synchronized(logged) { logged.firstOrNull { it.startsWith("Event: ShareSelection") && "selection=com.example.mail" in it } }
        }
    }
}
