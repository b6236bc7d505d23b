/*
 * Robolectric tests that hand the app a link from outside and check which screen it reaches. Each
 * test first brings up the main screen through AppStart, then opens the link and asks
 * AppStart.started which activity the app launched. It then opens that activity and waits for text
 * that only the target content shows.
 */
package start

import android.content.Intent
import android.net.Uri
import android.webkit.WebView
import com.jhu.findmyway2.R
import com.prinelio.client.ui.about.AboutActivity
import com.prinelio.client.ui.main.MainActivity
import com.prinelio.client.ui.providers.detail.TorbeTecActivity
import com.prinelio.client.ui.startup.DeepLinkActivity
import com.prinelio.client.ui.webview.WebViewActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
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
        // Stopping the server and then resetting AppStart means each test starts from its own
        // setUp.
        server.stop()
        AppStart.reset()
    }

    /** Opens [link] as another app does, through the link screen, after a first start. */
    private fun follow(link: String) {
        AppStart.mainScreen()
        AppStart.openLink(link)
    }

    /** The main screen the handler started, as Android opens it. */
    private fun startedMainScreen() = AppStart.open(AppStart.started(MainActivity::class.java), MainActivity::class.java).get()

    @Test
    fun aboutUsLinkOpensAbout() {
        AppStart.mainScreen()
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("gozio://open/aboutUs")).addCategory(Intent.CATEGORY_BROWSABLE)
        // Resolving a browsable VIEW intent checks that the manifest itself routes the gozio
        // scheme to DeepLinkActivity, rather than the test naming that class.
        val handler = AppStart.context.packageManager.resolveActivity(link, 0)!!.activityInfo
        assertEquals(DeepLinkActivity::class.java.name, handler.name)
        // Naming the resolved class makes the intent explicit, so the controller builds
        // DeepLinkActivity with this link as its intent.
        AppStart.open(link.setClassName(AppStart.context, handler.name), DeepLinkActivity::class.java)
        // The return value is not used. The call itself checks that the handler went on to start
        // AboutActivity.
        AppStart.started(AboutActivity::class.java)
    }

    @Test
    fun browserLinkToABundledPageOpensTheWebView() {
        follow("wayfinder://open/browser?url=bundle://online_only.html")
        val web = AppStart.open(AppStart.started(WebViewActivity::class.java), WebViewActivity::class.java).get()
        val page = shadowOf(web.findViewById<WebView>(R.id.webOrText)).lastLoadedUrl
        assertEquals("file:///android_asset/html/online_only.html", page)
        // AssetManager.open throws if the file is not packaged, so this also checks that the page
        // exists.
        web.assets.open(page.removePrefix("file:///android_asset/")).close()
    }

    @Test
    fun moreMenuLinkOpensTheMoreTab() {
        follow("gozio://open/moreMenu")
        val main = startedMainScreen()
        AppStart.waitFor("the menu's links") { AppStart.findText(main.window.decorView, "Call the Main Desk") }
    }

    @Test
    fun placeLinkOpensThePlace() {
        follow("gozio://open/places/301")
        val main = startedMainScreen()
        AppStart.waitFor("the place's detail") { AppStart.findText(main.window.decorView, "Hot meals, salads and coffee.") }
    }

    @Test
    fun doctorLinkOpensTheProvider() {
        follow("gozio://open/doctors/1")
        val detail = AppStart.open(AppStart.started(TorbeTecActivity::class.java), TorbeTecActivity::class.java).get()
        AppStart.waitFor("the provider's name") { AppStart.findText(detail.window.decorView, "Dr. Alex Rivera, MD") }
    }
}
