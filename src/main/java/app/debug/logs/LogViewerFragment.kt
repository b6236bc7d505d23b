/*
 * Shows the current log lines in a list and lets the user filter them, refresh, change options or
 * send logs. The presenter is attached in onCreate. onViewCreated wires the controls and loads the
 * lines. Each control writes its value into a presenter field and then calls refresh, and the
 * presenter reports back through showLogs or showOptions.
 */
package app.debug.logs

import android.os.Bundle
import android.text.SpannableString
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import app.view.FragmentLogViewerBinding
import com.prinelio.client.ui.debug.DebugActivity
import com.prinelio.client.ui.debug.logs.LogViewerPresenter
import com.prinelio.client.util.extensions.clearOnDestroy
import com.jhu.findmyway2.R
import javax.inject.Inject
import layout.LayoutUtils

class LogViewerFragment : TitledFragment(), LogViewerView {

  @Inject lateinit var presenter: LogViewerPresenter

  var binding: FragmentLogViewerBinding by clearOnDestroy()

  public override val title: String? = null

  /**
   * Created with the fragment rather than the view, so it outlives view recreation and keeps its
   * items until the next showLogs.
   */
  internal val logsAdapter = LogLinesAdapter()

  override fun showOptions(level: Int, contextLines: Int, listener: LogOptionsSheet.LogOptionsListener) {
    // Each time, a new sheet is built with the current values. The listener feeds changes back
    // into the presenter.
    LogOptionsSheet(level, contextLines, listener).show(parentFragmentManager, "options_sheet")
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    presenter.attachView(this)
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    val view = inflater.inflate(R.layout.fragment_log_viewer, container, false)
    binding = FragmentLogViewerBinding.bind(view)
    return view
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    (activity as? DebugActivity)?.setToolbarTitle(R.string.logs)
    setHasOptionsMenu(true)

    LayoutUtils.applyPadding(binding.logsDisclaimer, vertical = R.dimen.log_viewer_footer_vertical_padding)

    // Tells the list that its size doesn't depend on the adapter's contents, so changes to the
    // items don't make it re-measure itself.
    binding.logList.setHasFixedSize(true)
    binding.logList.adapter = logsAdapter

    binding.filterField.addTextChangeListener {
      presenter.filter = it.toString()
      presenter.refresh()
    }

    binding.shareButton.setOnClickListener {
      // Shown with the child fragment manager, which ties the dialog to this fragment.
      LogUploadDialog().show(childFragmentManager, "log_upload_dialog")
    }

    binding.refreshButton.setOnClickListener { presenter.refresh() }

    // The lines are loaded into the presenter here, before the first refresh. The refresh button
    // calls only refresh.
    presenter.lines = presenter.logTree.readCurrentLogLines()
    presenter.refresh()
  }

  override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
    inflater.inflate(R.menu.options_menu, menu)
  }

  override fun onOptionsItemSelected(item: MenuItem): Boolean {
    return when (item.itemId) {
      R.id.options -> {
        // Goes through presenter.view, which onCreate set to this fragment. If that view is null,
        // no sheet opens.
        presenter.view?.showOptions(presenter.level, presenter.contextLines, LogOptionsPresenterListener(presenter))
        true
      }

      else -> false
    }
  }

  /** Shows the dialog [dialogBuilder] builds over this screen. */
  fun showDialog(dialogBuilder: androidx.appcompat.app.AlertDialog.Builder) = createDialog(dialogBuilder)

  override fun showLogs(logs: List<SpannableString>) {
    logsAdapter.items = logs
    // The whole list is replaced, so every row is rebound.
    logsAdapter.notifyDataSetChanged()
    // Scrolls to the last line of the list.
    binding.logList.scrollToPosition(logsAdapter.itemCount - 1)
  }
}
