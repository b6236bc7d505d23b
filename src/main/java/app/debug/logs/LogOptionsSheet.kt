/*
 * Shows a bottom sheet with two spinners, one for the minimum log priority and one for the number
 * of surrounding lines. onCreateView inflates and binds the layout. onViewCreated then fills both
 * spinners from the stored values and attaches the selection listeners. Each listener first
 * updates the stored value and then reports it to the listener the sheet was built with.
 */
package app.debug.logs

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.prinelio.client.databinding.ViewLogViewerOptionsBinding
import com.prinelio.client.util.extensions.clearOnDestroy
import com.jhu.findmyway2.R
import kotlin.math.max

/**
 * level holds an android.util.Log priority and surroundingLines a line count; both track the
 * latest selection. The defaults give the no-argument constructor that the fragment manager uses
 * to recreate the sheet; recreated so, it has no listener and closes.
 */
class LogOptionsSheet(private var level: Int = Log.VERBOSE, private var surroundingLines: Int = 0, private val listener: LogOptionsListener? = null) : BottomSheetDialogFragment() {

  /**
   * Assigned in onCreateView, which runs before onViewCreated reads it.
   */
  private var binding: ViewLogViewerOptionsBinding by clearOnDestroy()

  interface LogOptionsListener {

    fun onLevelChanged(level: Int)

    fun onLinesChanged(surroundingLines: Int)

  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
    val view = inflater.inflate(R.layout.view_log_viewer_options, container, false)
    binding = ViewLogViewerOptionsBinding.bind(view)
    return view
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    // A recreated sheet has no listener, so it starts to close here. The setup below still runs
    // because there is no return.
    if (listener == null) dismissAllowingStateLoss()
    val logLevels = listOf("Verbose", "Debug", "Info", "Warn", "Error")
    // Log priorities start at VERBOSE = 2, so subtracting 2 maps VERBOSE through ERROR onto
    // indexes 0 to 4 of logLevels. For example, Log.WARN (5) gives index 3, "Warn". ASSERT (7) is
    // out of range and falls back to index 0.
    var logLevelIndex = level - 2
    if (logLevelIndex < 0 || logLevelIndex > logLevels.size - 1) logLevelIndex = 0
    binding.levelFilterSpinner.apply {
      adapter = ArrayAdapter(context, android.R.layout.simple_spinner_item, logLevels).apply {
        setDropDownViewResource(R.layout.view_spinner_item)
      }
      // The starting selection is set before the listener is attached.
      setSelection(logLevelIndex)
      onItemSelectedListener = levelSelectedListener
    }

    // Only these counts can be picked. A stored count not in this list, such as 4, makes indexOf
    // return -1, which max turns into index 0.
    val surroundingLines = listOf(0, 1, 2, 3, 5)
    binding.surroundingLinesSpinner.apply {
      adapter = ArrayAdapter(context, android.R.layout.simple_spinner_item, surroundingLines).apply {
        setDropDownViewResource(R.layout.view_spinner_item)
      }
      // The this@ qualifier reads the stored field, which is shadowed here by the local list of
      // the same name.
      setSelection(max(0, surroundingLines.indexOf(this@LogOptionsSheet.surroundingLines)))
      onItemSelectedListener = linesSelectedListener
    }
  }

  @Suppress("SpellCheckingInspection")
  private val levelSelectedListener = object : AdapterView.OnItemSelectedListener {
    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
      // Maps the label back to a priority. Any label that doesn't match, or a null parent, becomes
      // VERBOSE.
      level = when (parent?.getItemAtPosition(position) as? String) {
        "Info" -> Log.INFO
        "Warn" -> Log.WARN
        "Debug" -> Log.DEBUG
        "Error" -> Log.ERROR
        else -> Log.VERBOSE
      }
      listener?.onLevelChanged(level)
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {}
  }

  private val linesSelectedListener = object : AdapterView.OnItemSelectedListener {
    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
      // Items are the boxed Ints from the list above. If the cast fails, the previous count is
      // kept and reported again.
      surroundingLines = (parent?.getItemAtPosition(position) as? Int) ?: surroundingLines
      listener?.onLinesChanged(surroundingLines)
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {}
  }
}
