package app.di

import com.prinelio.client.app.GZAppPresenter

/**
 * Reloads the presenter's data as a coroutine.
 */
suspend fun PresenterStartCoroutine(presenter: GZAppPresenter) {
  // Wraps reloadDataInBackground so it can be launched as a suspend function.
  presenter.reloadDataInBackground()
}
