/*
 * Warms up the connected browser, stores a new session on the DeepLinkHandler and hands it the
 * URIs queued before the connection; losing the service clears the session.
 */
package deeplink

import android.content.ComponentName
import androidx.browser.customtabs.CustomTabsClient
import androidx.browser.customtabs.CustomTabsServiceConnection

/** Keeps the handler's custom tabs session while the browser's service is connected. */
class CustomTabsConnection(private val handler: DeepLinkHandler) : CustomTabsServiceConnection() {
    override fun onCustomTabsServiceConnected(name: ComponentName, client: CustomTabsClient) {
        client.warmup(0L)
        handler.customTabsSession = client.newSession(null)
        handler.pendingUris?.let {
            // Cleared before the call, so the queued URIs are handed over only once.
            handler.pendingUris = null
            handler.mayLaunchUrls(it)
        }
    }

    override fun onServiceDisconnected(name: ComponentName?) {
        handler.customTabsSession = null
    }
}
