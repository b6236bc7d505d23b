package app.di

import analytics.AnalyticsManager
import analytics.DateUtils
import android.os.LocaleList
import com.prinelio.client.app.GZAppPresenter
import com.prinelio.client.data.model.local.data.DownloadReason
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.CoroutineScope

/**
 * Runs the data loading coroutine for the app start.
 */
suspend fun AppStartCoroutine(
  scope: CoroutineScope,
  presenter: GZAppPresenter,
  manifestLoaded: Boolean
) {
  // Decides whether analytics, the language check, parking cleanup and background work run at all.
  var isReady = presenter.manifestRepository.get().loadManifest(true)

  scope.ensureActive()

  // Data and environment manifests loaded?
  if (isReady) {
    // Track analytics
    AnalyticsManager.track("AppStart", mutableMapOf<String, Any?>(
        "dataVersion" to presenter.environmentDataStash.get().manifestVersion,
        "coldStart" to presenter.isReady
    ).apply { putAll(presenter.sharedPreferencesStash.get().analyticsProperties()) })

    // Check for an app end of life
    presenter.uiScope.launch { EolDialogCheckCoroutine(presenter) }

    // Set the language from the available languages and run a version check
    val lastLanguage = presenter.environmentDataStash.get().manifestLanguage
    val supportedLanguages = presenter.environmentDataStash.get().sharedPreferences
        .getStringSet("supportedManifestLanguages", null) ?: setOf()
    // Falls back to "en" when no default locale matches or the supported set is empty.
    val matchingLanguage = LocaleList.getDefault()
        .getFirstMatch(supportedLanguages.toTypedArray())?.language ?: "en"

    // If the best matching language differs from the current one, re-download
    if (lastLanguage != matchingLanguage) {
      presenter.sharedPreferencesStash.get().updateLanguage(matchingLanguage)
      // A language change forces a download with reporting on the main thread; otherwise a plain
      // start check.
      presenter.manifestRepository.get().checkForNewManifest(
          DownloadReason.LANGUAGE, forced = true, expedited = true)
    } else {
      presenter.sharedPreferencesStash.get().updateLanguage(lastLanguage)
      presenter.manifestRepository.get().checkForNewManifest(DownloadReason.START)
    }

    // Remove outdated parking
    presenter.parkingRepository.get().run {
      loadParking()?.timestamp?.let {
        // Parking older than 72 hours (4320 minutes) is cleared only while location is inactive.
        if (!locationRepository.isActive() && DateUtils.hasElapsedMinutes(it, 72 * 60)) {
          clearParking()
        }
      }
    }

    // Start background work
    GZAppPresenter.startBackgroundWork(presenter)
  }

  if (manifestLoaded) {
    if (presenter.appState != 1) {
      // A reload is pending, so run the reload poller
      presenter.uiScope.launch { ReloadPollCoroutine(presenter) }
    }
  } else {
    presenter.appState = 1
  }
  // Cleared last, so the coldStart value tracked above reflects the flag from before this run.
  presenter.isReady = false
}
