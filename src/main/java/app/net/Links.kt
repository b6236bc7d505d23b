package app.net

import android.net.Uri

/**
 * Branch share links (hosts under app.link) are app deep links: they are handed to the deep-link
 * handler instead of being loaded as pages.
 */
fun Uri.isExternalLink(): Boolean {
    val host = host ?: return false
    return host == "app.link" || host.endsWith(".app.link")
}
