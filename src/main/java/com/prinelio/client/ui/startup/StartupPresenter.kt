package com.prinelio.client.ui.startup

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import com.prinelio.client.data.repository.ManifestRepository
import com.prinelio.client.ui.base.BasePresenter
import com.jhu.findmyway2.R
import app.clicklisteners.ContextChecker
import kotlinx.coroutines.launch
import logging.Logger
import org.json.JSONObject
import app.places2.openUriBuilder
import startup.EhrLoginRedirect
import startup.StartupFlow
import startup.StartupView

class StartupPresenter(
  val context: Context,
  val ehrManager: ContextChecker,
  val manifestRepository: ManifestRepository,
  val sharedPreferences: SharedPreferences,
) : BasePresenter<StartupView>() {
  /**
   * Set only by ehrLoginRedirect; when present it overrides every deep link source.
   */
  var redirectIntent: Intent? = null

  /** The same intent under the name EhrLoginRedirect uses. */
  var pendingIntent: Intent?
    get() = redirectIntent
    set(value) { redirectIntent = value }

  /** The app's preferences (StartupFlow reads the quick start flag here). */
  val preferences: SharedPreferences get() = sharedPreferences

  fun startupFlow(view: StartupView) {
    attachView(view)
    // Loads the data unless the stored data is still valid; StartupFlow waits for it, shows the
    // quick start once the colours are in, then reports the manifest's validity to the view.
    uiScope.launch { manifestRepository.loadManifest(onlyIfNeeded = true) }
    uiScope.launch(block = StartupFlow(this, view))
  }

  fun ehrLoginRedirect(context: Context, notificationId: String) {
    uiScope.launch(block = EhrLoginRedirect(this, context, notificationId))
  }

  fun navigateForward(isNavigationAllowed: Boolean, deepLinkUri: Uri?, referringParams: JSONObject?) {
    val redirect = redirectIntent
    if (redirect != null) {
      view?.startActivity2(redirect)
      return
    }
    Logger.log("referringParams = $referringParams")
    var uri = deepLinkUri
    // gozio_link takes precedence over $canonical_identifier; both come only from Branch referring
    // params, which replace deepLinkUri.
    if (referringParams != null && referringParams.has("gozio_link")) {
      uri = Uri.parse(referringParams.getString("gozio_link"))
    } else if (referringParams != null && referringParams.has("\$canonical_identifier")) {
      val scheme = context.getString(R.string.default_deep_link_scheme)
      uri = Uri.parse(openUriBuilder(scheme, referringParams.getString("\$canonical_identifier")))
    }
    if (uri != null) {
      // Only a link that came through Branch is reported as deferred
      view?.openDeepLink(uri, isNavigationAllowed && referringParams != null)
    } else {
      // With no link from any source, startup ends on the main screen.
      view?.onStartupComplete()
    }
  }
}
