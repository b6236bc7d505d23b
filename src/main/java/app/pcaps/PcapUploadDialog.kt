package app.pcaps

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import app.debug.logs.LogUploadCallback
import com.jhu.findmyway2.R
import com.prinelio.client.data.model.api.pcap.Pcap
import com.prinelio.client.ui.debug.pcap.PcapUploadPresenter
import dagger.hilt.android.internal.managers.FragmentComponentManager
import javax.inject.Inject

/**
 * Asks for notes and uploads a path capture: [pcap], or the capture just recorded when null.
 * [onClosed] runs when the dialog goes away, sent or not. The defaults give the no-argument
 * constructor that the fragment manager uses to make it again; made so, it sends the capture just
 * recorded and runs nothing when it closes.
 */
class PcapUploadDialog(private val pcap: Pcap? = null, private val onClosed: () -> Unit = {}) : DialogFragment(), LogUploadCallback {
    @Inject lateinit var presenter: PcapUploadPresenter

    private var injected = false

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (!injected) {
            injected = true
            (FragmentComponentManager(this).generatedComponent() as PcapUploadInjector).injectPcapUpload(this)
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        presenter.attachView(this)
        val capture = pcap ?: presenter.pcapsRepository.capturingPcap
        val notes = EditText(requireContext()).apply {
            hint = getString(R.string.notes)
            setText(capture?.notes.orEmpty())
        }
        return AlertDialog.Builder(requireContext())
            .setView(notes)
            .setPositiveButton(R.string.send) { _, _ ->
                if (capture != null) presenter.upload(requireContext(), capture, notes.text.toString())
            }
            .setNegativeButton(R.string.cancel, null)
            .create()
    }

    override fun onUploadComplete() {
        dismissAllowingStateLoss()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        presenter.detachView()
        onClosed()
    }
}
