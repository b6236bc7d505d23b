/*
 * Hosts a WebView screen. onCreate reads the target URL, toolbar title and analytics screen name
 * from the launching intent, then lets WebViewPresenter rewrite the URL. The rewritten URL comes
 * back through showError, and only then is it loaded. Two inner clients share the activity's
 * binding and flags: ChromeClient drives the progress value and geolocation prompts. WebClient
 * swaps failed main-page loads for a bundled offline page, shows a dialog on certificate errors
 * and decides which navigations stay inside the WebView. setTitle2 copies text to the clipboard,
 * and loadUrl2 shows text in a debug dialog.
 */
package com.prinelio.client.ui.webview

import android.annotation.SuppressLint
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.net.http.SslError
import android.os.Bundle
import android.view.View
import android.webkit.GeolocationPermissions
import android.webkit.SslErrorHandler
import android.webkit.URLUtil
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.appcompat.app.AlertDialog

import analytics.AnalyticsManager
import layout.LayoutUtils
import logging.Logger
import app.net.isExternalLink
import com.jhu.findmyway2.databinding.ToolbarContentBinding
import app.webview.SslErrorDialogListener
import app.webview.WebViewBackKeyListener
import app.webview.WebViewCallbacks

import com.prinelio.client.ui.base.BaseActivity
import com.prinelio.client.ui.widget.toolbar.BasicToolbar

import com.jhu.findmyway2.R

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

@AndroidEntryPoint
internal class WebViewActivity : Hilt_WebViewActivity(), WebViewCallbacks
{
    @Inject lateinit var webViewPresenter: WebViewPresenter
    private lateinit var binding : ToolbarContentBinding
    // Set to true once progress reaches 100; nothing in this class sets it back to false.
    var progressComplete = false
    // False between onPageStarted and onPageFinished, true after a page finishes.
    var pageFinished = false
    // When true, every navigation is handed to handleDeepLink and the WebView loads nothing
    // itself.
    private var interceptClicks = false
    // Starts as the intent's raw URL, then is overwritten by the presenter's rewritten URL through
    // showError before loadUrl reads it.
    var url = ""
    private var screenName = "Web"
    private var analyticsParams = HashMap<String,Any>()

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState : Bundle?)
    {
        setupSharedElementTransition(R.string.shared_element_web_view)
        super.onCreate(savedInstanceState)

        binding = ToolbarContentBinding.inflate(layoutInflater)
        setContentView(binding.root)
        LayoutUtils.applyPadding(binding.root)

        // The view is attached before resolveUrl runs, because the presenter hands the rewritten
        // URL back through its view.
        webViewPresenter.attachView(this)

        interceptClicks = intent?.getBooleanExtra("interceptClicks", false) ?: false

        // Must come after the inflate above, since it writes the toolbar title into binding.
        readIntentExtras(intent)

        val toolbar = binding.listOrToolbar
        toolbar.showUpButton()
        toolbar.setToolbarClickListener { finish() }
        // The content view is used as a WebView here; loadUrl and both onReceivedError overrides
        // repeat the same cast.
        val webView = binding.webOrText as WebView

        webView.settings.apply {
            javaScriptEnabled = true
            builtInZoomControls = true
            displayZoomControls = false
            useWideViewPort = true
            loadWithOverviewMode = true
            setAppCacheEnabled(true)
            databaseEnabled = true
            domStorageEnabled = true
        }

        webView.setLayerType(View.LAYER_TYPE_HARDWARE, null)
        webView.webViewClient = WebClient()
        webView.webChromeClient = ChromeClient()
        webView.setOnKeyListener(WebViewBackKeyListener(webView, this))

        Logger.info("Opening $url")
        // The order matters: resolveUrl replaces url through showError, so loadUrl gets the
        // local-file or offline-page form, not the raw extra.
        webViewPresenter.resolveUrl(url)
        loadUrl()
    }

    override fun onResume()
    {
        super.onResume()
        // The map is cleared and refilled on every resume, so each screen event carries only the
        // current URL.
        analyticsParams.clear()
        analyticsParams["url"] = url
        AnalyticsManager.trackScreen(screenName, analyticsParams)
    }
    
    internal fun readIntentExtras(intent: Intent)
    {
        // With no extras bundle the field defaults stay; a missing key falls back to the value
        // after the elvis operator.
        intent.extras?.apply()
        {
            screenName = getString("analyticsScreenName") ?: "Web"
            (binding.listOrToolbar as BasicToolbar).setTitleText(getString("toolbarTitle") ?: "")
            url = getString("url") ?: ""
        }
    }

    internal fun loadUrl()
    {
        // A blank URL leaves the WebView unloaded.
        if (url.isNotBlank())
        {
            Logger.info("Loading $url")
            (binding.webOrText as WebView).loadUrl(url)
        }
    }

    override fun showError(url : String)
    {
        // Only stores the presenter's result; loadUrl picks it up afterwards.
        this.url = url
    }

    inner class ChromeClient : WebChromeClient()
    {
        override fun onGeolocationPermissionsShowPrompt(origin : String, callback : GeolocationPermissions.Callback)
        {
            // The same result is passed as both the allow and the retain argument, so a granted
            // origin is remembered by the WebView.
            requestLocationPermission(false) { perm, _ ->  callback(origin, perm, perm) }
        }

        override fun onProgressChanged(view : WebView, newProgress : Int)
        {
            if (newProgress == 100)
            {
                progressComplete = true
            }
            // The progress is mirrored on every change, including values below 100.
            binding.content.progress = newProgress
        }
    }

    inner class WebClient : WebViewClient()
    {
        @Deprecated("Deprecated in Java")
        override fun onReceivedError(view : WebView?, errorCode : Int, description : String?, failingUrl : String?)
        {
            Logger.info("onReceivedError(old): " + description)
            // Only a failure of the page's own URL swaps in the offline page; failing subresources
            // are just logged.
            if (failingUrl == view?.url)
            {
                (binding.webOrText as WebView).loadUrl("file:///android_asset/html/online_only.html")
            }

            super.onReceivedError(view, errorCode, description, failingUrl)
        }

        override fun onReceivedError(view : WebView?, request : WebResourceRequest?, error : WebResourceError?)
        {
            Logger.info("onReceivedError: " + error)
            // The request URL is compared as a string with the WebView's current URL, with the
            // same effect as the older overload.
            if (view?.url == request?.url.toString())
            {
                (binding.webOrText as WebView).loadUrl("file:///android_asset/html/online_only.html")
            }

            super.onReceivedError(view, request, error)
        }

        override fun onReceivedSslError(view : WebView, handler : SslErrorHandler, error : SslError)
        {
            Logger.info("onReceivedSslError: $error")
            // Once the activity is finishing, no dialog is shown and the handler is not called.
            if (!isFinishing)
            {
                val builder = AlertDialog.Builder(this@WebViewActivity)
                // SSL_DATE_INVALID reuses the expired-certificate text; any other code falls back
                // to the generic title string plus a period.
                val msg = when(error.primaryError)
                {
                    SslError.SSL_NOTYETVALID -> getString(R.string.ssl_cert_not_valid)
                    SslError.SSL_EXPIRED -> getString(R.string.ssl_cert_expired)
                    SslError.SSL_IDMISMATCH -> getString(R.string.ssl_cert_mismatch)
                    SslError.SSL_UNTRUSTED -> getString(R.string.ssl_cert_untrusted)
                    SslError.SSL_DATE_INVALID -> getString(R.string.ssl_cert_expired)
                    else -> "${getString(R.string.ssl_cert_error)}."
                }

                builder.setTitle(R.string.ssl_cert_error)
                builder.setMessage(msg)

                // The dialog's only button is Cancel, handled by SslErrorDialogListener with the
                // handler and the WebView.
                builder.setNegativeButton(R.string.cancel, SslErrorDialogListener(handler, this@WebViewActivity, view))
                showDialog(builder)
            }
        }

        private fun shouldOverrideUrlLoading(urlToHandle: String): Boolean
        {
            Logger.info("shouldOverrideUrlLoading: ${urlToHandle}")
            // The branches are checked in order. Returning false lets the WebView load the link;
            // true means it was passed on instead. For example, a tel: link is not a network URL,
            // so it reaches the last branch.
            return when
            {
                interceptClicks ->
                {
                    actionHandler.handleDeepLink(this@WebViewActivity, urlToHandle, function = null)
                    true
                }
                // Ordinary web links stay inside the WebView
                URLUtil.isNetworkUrl(urlToHandle) && !Uri.parse(urlToHandle).isExternalLink() -> false
                else ->
                {
                    actionHandler.handleDeepLink(this@WebViewActivity, urlToHandle, "")
                    true
                }
            }
        }

        override fun shouldOverrideUrlLoading(view : WebView, request : WebResourceRequest): Boolean
        {
            // Both public overloads route into the private string version, so old and new WebView
            // callbacks behave the same.
            val url = request.url.toString()
            return shouldOverrideUrlLoading(url)
        }

        @Deprecated("Deprecated in Java")
        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean
        {
            return shouldOverrideUrlLoading(url)
        }

        override fun onPageStarted(view : WebView?, url : String?, favicon : Bitmap?)
        {
            super.onPageStarted(view, url, favicon)
            // content stays visible during a load and is hidden when the page finishes.
            binding.content.visibility = View.VISIBLE
            pageFinished = false
        }

        override fun onPageFinished(view : WebView?, url : String?)
        {
            super.onPageFinished(view, url)
            binding.content.visibility = View.GONE
            pageFinished = true
        }
    }

    override fun setTitle2(message : String)
    {
        val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // The text is copied as plain text under the label webview_activity_url.
        clipboard.setPrimaryClip(ClipData.newPlainText("webview_activity_url", message))
    }

    override fun loadUrl2(message : String)
    {
        val builder = AlertDialog.Builder(this)
        builder.setTitle(getString(R.string.webview_debug_dialog_title))
        // The message is followed by a line saying the data was copied to the clipboard.
        builder.setMessage("$message\n\n${getString(R.string.data_copied_to_clipboard)}")
        builder.setPositiveButton(getString(R.string.ok), null)
        showDialog(builder, true)
    }

    companion object
    {
        const val NO_FLAGS = 0
    }
}
