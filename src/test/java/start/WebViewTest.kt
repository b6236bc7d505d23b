/*
 * Opens Legal Notes from the About screen and checks the WebViewActivity it starts. It covers the
 * bundled asset page that loads, the switch to an offline page on a load error, the dialog and
 * cancel on an SSL error, and the answer to a page's location prompt. Errors and prompts are fed
 * straight into the WebViewClient and WebChromeClient that the activity set on its web view, read
 * back through Robolectric's shadow.
 */
package start

import android.content.DialogInterface
import android.net.http.SslCertificate
import android.net.http.SslError
import android.webkit.GeolocationPermissions
import android.webkit.SslErrorHandler
import android.webkit.WebView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.jhu.findmyway2.R
import com.prinelio.client.ui.webview.WebViewActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import server.StandInServer

/** The web view: About's legal notes, a page bundled with the app, and what the page can run into. */
@RunWith(RobolectricTestRunner::class)
@Config(application = StartedApplication::class)
class WebViewTest {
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

    /**
     * Every test starts here: the About screen comes from AboutTest, and the activity started by
     * the Legal Notes tap is built along with its webOrText view.
     */
    private fun openLegalNotes(): Pair<WebViewActivity, WebView> {
        val about = AboutTest.openAbout()
        AppStart.tap(about.window.decorView, "Legal Notes")
        val web = AppStart.open(AppStart.started(WebViewActivity::class.java), WebViewActivity::class.java).get()
        return web to web.findViewById(R.id.webOrText)
    }

    @Test
    fun legalNotesShowTheBundledPage() {
        val (web, view) = openLegalNotes()
        assertEquals("file:///android_asset/html/oss_legal.html", shadowOf(view).lastLoadedUrl)
        // Opening the asset throws if the file named in the URL is not bundled; it is closed at
        // once, since only its presence matters.
        web.assets.open("html/oss_legal.html").close()
        AppStart.waitFor("the title") { AppStart.findText(web.window.decorView, "Legal Notes") }
    }

    @Test
    fun failedPageGivesTheOfflinePage() {
        val (_, view) = openLegalNotes()
        @Suppress("DEPRECATION")
        shadowOf(view).webViewClient.onReceivedError(view, -2, "net::ERR_NAME_NOT_RESOLVED", view.url)
        // lastLoadedUrl shows that the client replaced the failed page with the bundled
        // online_only page.
        assertEquals("file:///android_asset/html/online_only.html", shadowOf(view).lastLoadedUrl)
    }

    @Test
    fun certificateErrorIsCancelled() {
        val (web, view) = openLegalNotes()
        var cancelled = false
        // Records the call to cancel so the test can check that it happened.
        val handler = object : SslErrorHandler() {
            override fun cancel() { cancelled = true }
        }
        @Suppress("DEPRECATION")
        val certificate = SslCertificate("localhost", "Test CA", "", "")
        shadowOf(view).webViewClient.onReceivedSslError(view, handler, SslError(SslError.SSL_EXPIRED, certificate, view.url))
        // Idling lets the dialog be shown before it is fetched as the latest dialog.
        AppStart.idle()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals(web.getString(R.string.ssl_cert_expired), dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
        // The negative button has to both cancel the handler and finish the activity, as the two
        // asserts below require.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        AppStart.idle()
        assertTrue(cancelled)
        assertTrue(web.isFinishing)
    }

    @Test
    fun pageAsksForTheLocationItHasBeenGranted() {
        val (_, view) = openLegalNotes()
        var allowed: Boolean? = null
        // allowed stays null if the client never answers, which also fails the check. There is no
        // idle before the assert, so the answer has to come during this call.
        shadowOf(view).webChromeClient.onGeolocationPermissionsShowPrompt("https://maps.example", GeolocationPermissions.Callback { _, allow, _ -> allowed = allow })
        assertEquals(true, allowed)
    }
}
