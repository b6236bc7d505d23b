package app.di

import kotlinx.coroutines.delay
import logging.Logger
import com.prinelio.client.app.GZAppPresenter

/**
 * Powers the reloading of data after background data has been downloaded.
 */
suspend fun ReloadPollCoroutine(presenter: GZAppPresenter) {
  Logger.log("Reloading after background data download")
  presenter.application?.showPendingDialog()
  // Poll while the reload is still in progress (state 3)
  var state: Int
  // Runs delay before every read, and the loop exits on any state but 3.
  do {
    delay(500L)
    state = presenter.appState
  } while (state == 3)
  // Only 4 and 5 reset appState to 1; any other exit state is left unchanged and unlogged.
  when (state) {
    5 -> {
      Logger.log("Reload failed")
      presenter.application?.currentDialog?.dismiss()
      presenter.appState = 1
      presenter.handleFatalManifestError()
    }
    4 -> {
      Logger.log("Reload succeeded")
      presenter.appState = 1
      presenter.application?.let { presenter.actionHandler.get().restartApplication(it) }
    }
  }
}
