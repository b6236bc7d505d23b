/*
 * Collects optional notes and, on Send, hands them with the presenter to LogUploadSender. The
 * sender stores the payload, schedules the upload, then calls onUploadComplete through the
 * presenter to close this dialog. Injection happens in onAttach, so the presenter exists before
 * onCreateDialog attaches this dialog as its view.
 */
package app.debug.logs

import android.content.Context
import dagger.hilt.android.internal.managers.FragmentComponentManager
import android.app.Dialog
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import app.view.UploadDialogBinding as DialogUploadBinding
import com.prinelio.client.ui.debug.logs.LogUploadPresenter
import com.prinelio.client.util.extensions.clearOnDestroy
import com.jhu.findmyway2.R
import javax.inject.Inject

class LogUploadDialog : DialogFragment(), LogUploadCallback {
    /**
     * Must inject before onCreateDialog runs, because presenter is lateinit and reading it earlier
     * throws.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        (FragmentComponentManager(this).generatedComponent() as LogUploadInjector).injectLogUpload(this)
    }


  @Inject lateinit var presenter: LogUploadPresenter

  private var binding: DialogUploadBinding by clearOnDestroy()

  override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
    presenter.attachView(this)
    val activity = activity ?: throw IllegalStateException("Activity cannot be null")
    binding = DialogUploadBinding.inflate(activity.layoutInflater)

    binding.subtitle.visibility = View.GONE

    binding.negativeButton.text = getString(R.string.cancel)
    binding.negativeButton.setOnClickListener { dismiss() }

    binding.positiveButton.text = getString(R.string.send)
    binding.positiveButton.background = ContextCompat.getDrawable(activity, R.drawable.bg_upload_dialog_positive_button)
    // The notes are read when the button is clicked, so the latest typed text is sent.
    binding.positiveButton.setOnClickListener {
      LogUploadSender(presenter, binding.notesField.text.toString()).sendLogs()
    }
    binding.notesField.hint = getString(R.string.send_logs_hint)

    // The dialog's only content is the custom layout. Its buttons are part of that layout rather
    // than AlertDialog buttons, so they close the dialog only through their own listeners.
    return AlertDialog.Builder(activity)
        .setTitle(getString(R.string.send_logs))
        .setView(binding.rootView)
        .create()
  }

  /** Queues the upload with the notes typed so far, as the send button does. */
  fun sendLogs() = LogUploadSender(presenter, binding.notesField.text.toString()).sendLogs()

  /**
   * Called by LogUploadSender right after the work is queued, which is before any upload runs.
   */
  override fun onUploadComplete() {
    dismiss()
  }
}
