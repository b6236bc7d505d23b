/*
 * Routes a view click to one handler chosen by the integer action code set at construction, and
 * each handler casts the untyped target and extra to the types it needs. onClick reads the same
 * three fields on every click. The handlers log a login click, open availability detail, dial a
 * number, approve a pcap upload, or activate a pcap from its menu, working through presenters or
 * handlers held by the target.
 */
package app.clicklisteners

import android.app.AlertDialog
import android.view.View
import android.widget.TextView
import app.concurrency.AppEntryPoints
import analytics.AnalyticsManager
import app.availability.NearbyLocationDialog
import app.availability3.AvailabilityAdapter.AvailabilityViewHolder
import app.pcaps.PcapUploadDialog
import app.view.LoginLayoutBinding
import app.view.UploadDialogBinding
import com.prinelio.client.data.model.api.availability.Location
import com.prinelio.client.ehr.EHRLoginBaseActivity
import com.prinelio.client.ui.availability.details.AvailabilityDetailActivity
import com.prinelio.client.ui.indoor.pcap.PcapMenuPresenter
import logging.Logger
import pcap.PcapMenuDialogFragment

class DispatchClickListener(val target: Any?,
                            val extra: Any?,
                            val action: Int) : View.OnClickListener {
    /**
     * These are the action codes the constructor accepts, and onClick matches them by value, so
     * each must stay distinct.
     */
    companion object {
        const val ANALYTICS = 0
        const val AVAILABILITY_DETAIL_NEARBY = 1
        const val AVAILABILITY_DETAIL = 2
        const val AVAILABILITY_ADAPTER = 3
        const val PCAP_UPLOAD_APPROVE = 4
        const val PCAP_MENU = 5
    }

    override fun onClick(v: View) {
        // Codes 0 to 4 have their own handlers, while PCAP_MENU and any other value fall through
        // to the else branch.
        when (action) {
            ANALYTICS -> onClickAnalytics(target, extra)
            AVAILABILITY_DETAIL_NEARBY -> onClickAvailabilityDetailNearby(target, extra)
            AVAILABILITY_DETAIL -> onClickAvailabilityDetail(target, extra)
            AVAILABILITY_ADAPTER -> onClickAvailabilityAdapter(target, extra, v)
            PCAP_UPLOAD_APPROVE -> onClickPcapUploadApprove(target, extra)
            else -> onClickPcapMenu(target, extra)
        }
    }

    private fun onClickAnalytics(target: Any?, extra: Any?) {
        // Each `as` statement smart-casts the parameter for the rest of the method and throws if
        // the object has another type, so a mismatched target or extra fails the click.
        target as EHRLoginBaseActivity
        extra as LoginLayoutBinding

        AnalyticsManager.track("LoginButtonClick")

        target.dismissProgress()
        val username = extra.usernameField.text.toString()
        val password = extra.passwordField.text.toString()
    }

    private fun onClickAvailabilityDetailNearby(target: Any?, extra: Any?) {
        target as NearbyLocationDialog
        extra as TextView
        // A ClassCastException or NullPointerException thrown while opening the detail is logged
        // and swallowed, and the click has no further effect.
        try {
            target.actionHandler.openAvailabilityDetail(extra.context, target.selectedLocation)
        } catch (e: ClassCastException) {
            Logger.error(e.toString())
        } catch (e: NullPointerException) {
            Logger.error(e.toString())
        }
    }

    private fun onClickAvailabilityDetail(target: Any?, extra: Any?) {
        target as AvailabilityDetailActivity
        target.actionHandler.dialNumber(target, extra as String)
    }

    private fun onClickAvailabilityAdapter(target: Any?, extra: Any?, v: View) {
        target as AvailabilityViewHolder

        extra as Location // this is the location that the click listener was initialized with
        // The handler comes from the clicked view's context, but the detail is opened with the
        // context of the holder's detailContainer.
        val actionHandler = AppEntryPoints.deepLinkHandler(v.context)

        actionHandler.openAvailabilityDetail(target.detailContainer.context, extra)
    }

    private fun onClickPcapUploadApprove(target: Any?, extra: Any?) {
        target as PcapUploadDialog
        extra as UploadDialogBinding
        val presenter = target.presenter
        val updatedNotes : String = extra.notesField.text.toString()
        // A tap is skipped while an upload is running, and nothing is uploaded when no pcap is
        // being captured. The notes are read from the dialog's field at the time of the tap.
        if(!presenter.uploading) {
            presenter.pcapsRepository.capturingPcap?.let { presenter.upload(target.requireContext(), it, updatedNotes) }
        }
    }

    private fun onClickPcapMenu(target: Any?, extra: Any?) {
        // The dialog may be null, and in that case only the pcap activation below runs.
        target as AlertDialog?
        extra as PcapMenuDialogFragment
        target?.dismiss()
        val presenter : PcapMenuPresenter = extra.presenter
        // When there is no current pcap, nothing is activated or refreshed. Otherwise the pcap
        // becomes the active one for the presenter's site before the view is refreshed.
        presenter.currentPcap?.let {
            presenter.pcapsRepository.setActivePcap(it, presenter.siteId,)
            presenter.refreshPcap()
        }
    }
}
