package app.di

import analytics.DateUtils
import com.prinelio.client.app.GZAppPresenter

/**
 * Runs the version check, telling it whether the end of life dialog may be shown.
 */
suspend fun EolDialogCheckCoroutine(presenter: GZAppPresenter) {
  // The dialog may show when the flag is set, when it was never shown, or once 24 hours have passed.
  val checkTask = presenter.versionFileRepository.get()
  val isReady = presenter.isReady
  val lastCheck = presenter.sharedPreferences.get().getLong("eolDialogLastShown", 0L)
  // A stored 0 means never shown, so the age check is skipped; 1440 minutes is the 24-hour window.
  val shouldRun = if (!isReady && lastCheck != 0L) {
    DateUtils.hasElapsedMinutes(lastCheck, 1440L)
  } else {
    true
  }

  checkTask.runVersionCheck(shouldRun)
}
