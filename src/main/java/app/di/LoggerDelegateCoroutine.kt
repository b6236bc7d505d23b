/*
 * Registers the presenter's logger delegate with the native search library.
 */
package app.di

import com.prinelio.client.app.GZAppPresenter
import com.prinelio.search.GZMSearchNative

suspend fun LoggerDelegateCoroutine(presenter: GZAppPresenter) {
  GZMSearchNative.setLoggerDelegate(presenter.loggerDelegate)
}
