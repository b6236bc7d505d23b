package app.di

import kotlinx.coroutines.delay
import com.prinelio.client.app.GZAppPresenter

/**
 * Waits until a pending reload of data finishes, then handles its outcome.
 */
suspend fun WaitForReloadCoroutine(
  presenter: GZAppPresenter,
  onReloadComplete: () -> Unit
) {
  var state = presenter.appState
  while (state == 3) {
    delay(250L)
    state = presenter.appState
  }
  when (state) {
    5 -> presenter.handleFatalManifestError()
    4 -> {
      GZAppPresenter.startBackgroundWork(presenter)
      onReloadComplete()
    }
  }
  // Reset to 1 for every outcome, including states other than 4 and 5.
  presenter.appState = 1
}
