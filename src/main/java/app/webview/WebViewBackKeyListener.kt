/*
 * Intercepts the back key when the web view has history, loading is complete and the current URL
 * differs from the activity's url, navigating back only on key release.
 */
package app.webview

import android.view.KeyEvent
import android.view.View
import android.webkit.WebView
import com.prinelio.client.ui.webview.WebViewActivity

internal class WebViewBackKeyListener(val webView: WebView, val activity: WebViewActivity) : View.OnKeyListener {
    override fun onKey(v: View?, keyCode: Int, event: KeyEvent?): Boolean {
        var result = false
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack() && activity.progressComplete && webView.getUrl() != activity.url) {
            if (event?.action == KeyEvent.ACTION_UP) {
                webView.goBack()
            }
            // Both the down and up events are consumed, so the activity never handles this back
            // press.
            result = true
        }
        return result
    }

}
