/*
 * Handles any click on the SSL error dialog by cancelling the pending SSL request, then reloads
 * the page if the activity reports it finished, otherwise closes the activity.
 */
package app.webview

import android.content.DialogInterface
import android.webkit.SslErrorHandler
import android.webkit.WebView
import com.prinelio.client.ui.webview.WebViewActivity

internal class SslErrorDialogListener(val handler: SslErrorHandler, val activity: WebViewActivity, val view: WebView) : DialogInterface.OnClickListener {
    override fun onClick(p0: DialogInterface?, p1: Int) {
        handler.cancel()
        if(activity.pageFinished) {
            view.reload()
        } else {
            activity.finish()
        }
    }
}
