package start

import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import server.StandInServer

/** The dashboard tab: the cards of the data set. */
@RunWith(RobolectricTestRunner::class)
@Config(application = StartedApplication::class)
class DashboardTest {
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
    fun showsTheDataCards() {
        val main = AppStart.mainScreen()
        val screen = main.window.decorView
        AppStart.waitFor("the wait-time card") { AppStart.findText(screen, "Emergency wait times") }
        AppStart.waitFor("the care card") { AppStart.findText(screen, "Find care") }
        AppStart.waitFor("the health-record card") { AppStart.findText(screen, "Your health record") }
    }
}
