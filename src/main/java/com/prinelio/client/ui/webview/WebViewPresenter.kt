package com.prinelio.client.ui.webview

import android.net.Uri

import app.cache.AppConfigStore
import app.cache.EnvironmentPrefs
import app.webview.WebViewCallbacks

import com.prinelio.client.ui.base.BasePresenter

import java.io.File
import javax.inject.Inject

internal class WebViewPresenter @Inject constructor(private val environmentDataStash: EnvironmentPrefs,
                                                    private val sharedPreferencesStash: AppConfigStore)
    : BasePresenter<WebViewCallbacks>()
{
    /**
     * Holds updateUrl's last result; reading it before resolveUrl has run throws, since it is
     * lateinit.
     */
    lateinit var url: String

    val sharedPreferences: AppConfigStore get() = sharedPreferencesStash

    fun resolveUrl(url : String)
    {
        updateUrl(url)
        view?.showError(this.url)
    }

    // Maps bundle:// and data:// links to local files inside their folders; anything else not http falls back to the offline page
    private fun updateUrl(newUrl: String)
    {
        var url: String = newUrl

        when
        {
            url.startsWith("bundle://") -> {
                val relative = url.substring(9)
                url = if (staysInside("/android_asset/html", relative)) "file:///android_asset/html/$relative"
                      else "file:///android_asset/html/online_only.html"
            }
            url.startsWith("data://") -> {
                val relative = url.substring(7)
                val base = "${environmentDataStash.getManifestPath()}/HTML"
                url = if (staysInside(base, relative)) "file://$base/$relative"
                      else "file:///android_asset/html/online_only.html"
            }
            // https links also match this prefix and are kept as they are.
            url.startsWith("http") -> { }
            else -> {
                url = "file:///android_asset/html/online_only.html"
            }
        }

        this.url = url
    }

    private fun staysInside(base: String, relative: String): Boolean
    {
        // Canonical paths resolve ".." segments, so base /android_asset/html with relative ../x
        // gives /android_asset/x, which fails the check.
        val baseDir = File(base).canonicalFile
        // Percent-escapes are decoded and backslashes become slashes before resolving, so encoded
        // or backslash forms of ".." are caught too.
        val target = File(baseDir, Uri.decode(relative).replace('\\', '/')).canonicalFile
        // The trailing separator stops a sibling such as /android_asset/htmlx from matching; an
        // empty relative resolves to the base itself and also fails.
        return target.path.startsWith(baseDir.path.trimEnd(File.separatorChar) + File.separator)
    }
}
