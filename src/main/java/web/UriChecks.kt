package web

import android.net.Uri

/** Whether this link uses plain (unencrypted) http; such pages open in a custom tab, not the app's web view. */
fun Uri.isHttpUri(): Boolean = scheme.equals("http", ignoreCase = true)
