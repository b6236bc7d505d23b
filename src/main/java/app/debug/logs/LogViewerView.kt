/*
 * The calls a presenter makes to show log lines or options.
 */
package app.debug.logs

import android.text.SpannableString

interface LogViewerView {

  fun showOptions(level: Int, contextLines: Int, listener: LogOptionsSheet.LogOptionsListener)

  fun showLogs(logs: List<SpannableString>)
}
