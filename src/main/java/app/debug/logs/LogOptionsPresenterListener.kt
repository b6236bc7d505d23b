/*
 * Copies choices from the options sheet into the presenter's fields, then calls refresh so the
 * list is rebuilt.
 */
package app.debug.logs

import com.prinelio.client.ui.debug.logs.LogViewerPresenter

class LogOptionsPresenterListener(private val presenter: LogViewerPresenter) : LogOptionsSheet.LogOptionsListener {

  override fun onLinesChanged(lines: Int) {
    presenter.contextLines = lines
    presenter.refresh()
  }

  override fun onLevelChanged(level: Int) {
    presenter.level = level
    presenter.refresh()
  }
}
