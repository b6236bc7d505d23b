package start

import android.content.Intent
import android.net.Uri
import com.prinelio.client.ui.about.AboutActivity
import com.prinelio.client.ui.startup.DeepLinkActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import server.StandInServer

/** Deep links from outside the app: the manifest's link screen hands each to the deep-link handler. */
@RunWith(RobolectricTestRunner::class)
@Config(application = StartedApplication::class)
class DeepLinkTest {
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
    fun aboutUsLinkOpensAbout() {
        AppStart.mainScreen()
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("gozio://open/aboutUs")).addCategory(Intent.CATEGORY_BROWSABLE)
        val handler = AppStart.context.packageManager.resolveActivity(link, 0)!!.activityInfo
        assertEquals(DeepLinkActivity::class.java.name, handler.name)
        AppStart.open(link.setClassName(AppStart.context, handler.name), DeepLinkActivity::class.java)
        AppStart.started(AboutActivity::class.java)
    }
}
