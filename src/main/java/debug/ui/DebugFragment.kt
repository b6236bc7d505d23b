/*
 * A debug settings screen that wires a view-binding layout to a presenter. Each control's click
 * goes to a presenter handler, and the presenter calls back through the view methods below. Those
 * calls set switch states, fill the three pcap status rows, open dialogs or swap fragments in the
 * hosting DebugActivity. The presenter is attached in onCreate and told viewCreated once the
 * layout exists. Location events from the default EventBus reach it only between onStart and
 * onStop. Several methods rewrite the same status rows, so whichever runs last decides what they
 * show.
 */
package debug.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText

import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment

import buttons.applyToggleStyle
import minotro.MinoTroFragment as DesignerCatalogFragment
import ui.fragments.InjectedFragment as BaseFragment
import app.clicklisteners.DialogClickListener
import debug.ui.DismissClickListener
import app.di.DialogClickHandler
import app.map.model.LocationHolder
import layout.LayoutUtils
import logging.Logger
import app.debug.logs.LogUploadDialog
import app.pcaps.PcapSettingsFragment
import app.pcaps.PcapUploadDialog

import com.prinelio.client.databinding.FragmentDebugBinding
import com.prinelio.client.ui.debug.DebugActivity
import com.prinelio.client.ui.debug.DebugPresenter
import com.prinelio.client.ui.debug.pcap.PcapListFragment
import com.prinelio.client.util.extensions.clearOnDestroy
import com.jhu.findmyway2.R

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import java.util.concurrent.TimeUnit

import javax.inject.Inject

class DebugFragment : BaseFragment(), DebugView {
    /**
     * The untyped component is cast to DebugInjector, so any other component type throws
     * ClassCastException. debugPresenter is lateinit and must be injected before onCreate reads
     * it, or access throws UninitializedPropertyAccessException.
     */
    override fun inject(component: Any) = (component as DebugInjector).injectDebug(this)

    companion object {
        // Holds the binding property as a KProperty; it is the only entry in the array.
        val propertyDelegates: Array<kotlin.reflect.KProperty<*>> = arrayOf(DebugFragment::binding)
    }

    override val screenName: String? = null

    @Inject
    lateinit var debugPresenter: DebugPresenter
    /** The screen's presenter, as the dialog handlers name it. */
    val viewModel get() = debugPresenter
    /**
     * Assigned only in onCreateView because the setter is private. It is read by almost every view
     * method, so those methods must run only while the fragment's view exists.
     */
    var binding: FragmentDebugBinding by clearOnDestroy()
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Back presses are handed to the presenter and the lambda returns true. onDestroyView
        // disables this callback again.
        addBackPressCallback {
            debugPresenter.onBackPressed()
            true
        }
        // The presenter gets the view before any binding exists. Callbacks that touch binding must
        // therefore wait until viewCreated is called from onViewCreated.
        debugPresenter.attachView(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflates without attaching to the container, stores the binding as a side effect, and
        // returns the root.
        return FragmentDebugBinding.inflate(inflater, container, false).also { binding = it }.root
    }

    override fun onDestroyView() {
        // Disabled before super so back presses stop reaching the presenter once the view is torn
        // down.
        disableBackCallback()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        (activity as DebugActivity).setToolbarTitle(R.string.debug_settings)
        // Called before any click listener is set. Presenter callbacks triggered here can already
        // write to binding, since onCreateView assigned it.
        debugPresenter.viewCreated()

       binding.apply {
            // Only top padding is applied to the scroll view; the bottom is left as it is.
            LayoutUtils.applyPadding(debugScrollView, top = true, bottom = false)
            debugModeSwitch.setOnClickListener {
                debugPresenter.onDebugModeClicked()
            }
            forcePcapRestart.setOnClickListener {
                debugPresenter.onLoadingClicked()
            }
            // The three pcap mode toggles share one style, and each click goes to its own handler.
            // Their checked states are pushed back by setOffSite, setRecordingEnabled and
            // setUploading.
            applyToggleStyle(pcapModeOff)
            pcapModeOff.setOnClickListener { debugPresenter.onPcapModeOffClicked() }
            applyToggleStyle(pcapModeCapture)
            pcapModeCapture.setOnClickListener { debugPresenter.onPcapModeCaptureClicked() }
            applyToggleStyle(pcapModePlayback)
            pcapModePlayback.setOnClickListener { debugPresenter.onPcapModePlaybackClicked() }
            pcapStatusSwitch.setOnClickListener {
                debugPresenter.onPcapSwitch()
            }
            changePcapsButton.setOnClickListener { debugPresenter.onChangePCAPsClicked() }
            setPCAPMetadata.setOnClickListener { debugPresenter.onSetPCAPMetadataClicked() }
            environmentCell.setOnClickListener {
                debugPresenter.onEnvironmentClicked()
            }
            minoTroButton.setOnClickListener {
               // This button is handled by the fragment itself instead of going through the
               // presenter.
               onMinoTroClicked()
            }
            crashAppButton.setOnClickListener {
                debugPresenter.onCrashAppClicked()
            }
            norviZoSetting.setOnClickListener {
                debugPresenter.onAvailabilityClicked()
            }
            viewLogsButton.setOnClickListener {
                debugPresenter.onViewLogsClicked()
            }
            debugUploadLogsButton.setOnClickListener {
                debugPresenter.onUploadLogsClicked()
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Paired with unregister in onStop, so location events are delivered only while the
        // fragment is started.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    /**
     * MAIN_ORDERED queues delivery on the main thread without blocking the poster. updateSiteInfo
     * therefore runs after the posting call has returned, not inside it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onLocationUpdateEvent(
        @Suppress("UNUSED_PARAMETER") locationUpdateEvent: LocationHolder
    ) {
        // The event's contents are ignored; it only triggers a site info refresh.
        debugPresenter.updateSiteInfo()
    }

    override fun setOnDismissListener(dialogClosedCallback: () -> Unit) {
        // Opens the pcap upload dialog with a null first argument. The given callback is passed
        // through so it runs when that dialog closes.
        val uploadSelectDialog = PcapUploadDialog(
            null,
            dialogClosedCallback
        )
        uploadSelectDialog.show(parentFragmentManager, "")
    }

    override fun onMinoTroClicked() {
       showFragment(DesignerCatalogFragment())
    }

    override fun setDebugMode(enabled: Boolean) {
        binding.debugModeSwitch.isChecked = enabled
    }

    override fun setLoading(loading: Boolean) {
        binding.forcePcapRestart.isChecked = loading
    }

    /**
     * When offSite is true, the switch is shown and rows two and three get the site name and
     * notes, while pcapStatusText is left unchanged. Otherwise the switch is hidden, the status
     * reads no active pcap, and both rows reset to double-dash labels with empty values.
     */
    override fun showUserDetails(siteName: String, notes: String, offSite: Boolean) {
        Logger.log("prepPcapStatusForPlayback")
        binding.apply {
            changePcapText.text = getString(R.string.choose_pcap)
            changePcapArrow.isVisible = true
            if (offSite) {
                pcapStatusSwitch.isVisible = true
                pcapStatus2ndRowLabel.text = getString(R.string.site)
                pcapStatus2ndRowText.text = siteName
                pcapStatus3rdRowLabel.text = getString(R.string.notes)
                pcapStatus3rdRowText.text = notes
            } else {
                pcapStatusSwitch.isVisible = false
                pcapStatusText.text = getString(R.string.no_active_pcap)
                pcapStatus2ndRowLabel.text = getString(R.string.double_dash)
                pcapStatus2ndRowText.text = ""
                pcapStatus3rdRowLabel.text = getString(R.string.double_dash)
                pcapStatus3rdRowText.text = ""
            }
        }
    }

    override fun clearDisplay() {
        // Only the change-pcap label is reset; the status rows are untouched.
        binding.changePcapText.text = getString(R.string.change)
    }

    override fun setUploading(uploading: Boolean) {
        binding.pcapModePlayback.isChecked = uploading
    }

    /**
     * true gives a red stop switch, a recording status and a zero timer. false gives a green
     * capture switch, a stopped status and a blank timer. While recording, showElapsedTime keeps
     * overwriting row two.
     */
    override fun setRecording(recording: Boolean) {
        Logger.log("togglePcapStatusForCapture")
        with(binding) {
            if (recording) {
                pcapStatusText.text = getString(R.string.recording_pcap)
                pcapStatus2ndRowText.text = getString(R.string.zero_time)
                pcapStatusSwitch.text = getString(R.string.stop)
                pcapStatusSwitch.setBackgroundColor(
                    ContextCompat.getColor(root.context, R.color.core_red)
                )
            } else {
                pcapStatus2ndRowText.text = getString(R.string.blank_time)
                pcapStatusSwitch.text = getString(R.string.capture)
                pcapStatusText.text = getString(R.string.stopped)
                pcapStatusSwitch.setBackgroundColor(
                    ContextCompat.getColor(root.context, R.color.core_green)
                )
            }
        }
    }

    override fun onStartLoading() {
        // Shown under an empty tag, and each call creates a new dialog instance.
        LogUploadDialog().show(parentFragmentManager, "")
    }

    override fun setRecordingEnabled(enabled: Boolean) {
        binding.pcapModeCapture.isChecked = enabled
    }

    override fun setOffSite(offSite: Boolean) {
        binding.pcapModeOff.isChecked = offSite
    }

    /**
     * Prepares the status area for capture. Row two becomes the capture timer with a blank time,
     * the switch is visible, and the change-pcap arrow is hidden.
     */
    override fun onLocationChanged() {
        Logger.log("prepPcapStatusForCapture")
        binding.apply {
            changePcapText.text = getString(R.string.not_active)
            changePcapArrow.isVisible = false
            pcapStatusSwitch.isVisible = true
            pcapStatus2ndRowLabel.text = getString(R.string.capture_timer)
            pcapStatus2ndRowText.text = getString(R.string.blank_time)
            pcapStatus3rdRowLabel.text = getString(R.string.double_dash)
            pcapStatus3rdRowText.text = ""
        }
    }

    /**
     * A deliberate test crash: the notes are logged, then an exception carrying them is thrown and
     * propagates out of the caller.
     */
    override fun showError(crashNotes: String) {
        Logger.log("crashApp $crashNotes")
        @Suppress("TooGenericExceptionThrown")
        throw Exception(
            "This is a test crash, for debugging purposes." +
                    " Crash notes: $crashNotes"
        )
    }

    override fun showLocation(
        coreX: Float,
        coreY: Float,
        floor: Int,
        zoneId: Int,
        verticalUncertainty: Float
    ) {
        // The five arguments fill the resource's placeholders in this order: floor, zone, x, y,
        // vertical uncertainty. The resource has to list them the same way.
        binding.apply {
            indoorLocationText.text = String.format(
                getString(R.string.indoor_location_info),
                floor,
                zoneId,
                coreX,
                coreY,
                verticalUncertainty
            )
        }
    }

    override fun showCoordinates(
        latitude: Double,
        longitude: Double,
        uncertainty: Float,
        regionName: String,
        siteName: String
    ) {
        binding.apply {
            // Latitude, longitude and uncertainty fill the resource in that order. Region and site
            // each use their own one-argument resource.
            coreLocationText.text = String.format(
                getString(R.string.core_location_info),
                latitude,
                longitude,
                uncertainty
            )
            regionText.text =
                String.format(getString(R.string.pcap_menu_region), regionName)
            siteText.text = String.format(getString(R.string.pcap_menu_site), siteName)
        }
    }

    /**
     * Always returns null.
     */
    override fun getNoteText(): String? = null
    /**
     * Turns the status area fully off. GONE removes the switch from layout, unlike invisible, and
     * the rows and change-pcap label return to their inactive state.
     */
    override fun onRecordingStopped() {
        Logger.log("togglePcapStatusOff")
        binding.apply {
            pcapStatusSwitch.visibility = View.GONE
            pcapStatusText.text = getString(R.string.pcap_mode_is_off)
            pcapStatus2ndRowLabel.text = getString(R.string.double_dash)
            pcapStatus2ndRowText.text = ""
            pcapStatus3rdRowLabel.text = getString(R.string.double_dash)
            pcapStatus3rdRowText.text = ""
            changePcapText.text = getString(R.string.not_active)
            changePcapArrow.isVisible = false
        }
    }

    override fun onRecordingStarted() {
        // Writes a hard-coded version string into the version label.
        binding.debugVersionText.text = "2.0.1.7163"
    }

    override fun onRefreshSites() {
        // Nothing is shown when the fragment has no context. OK passes the fragment, the notes
        // field and the code 1 to DialogClickListener, and cancel uses DismissClickListener.
        context?.let { context ->
            val et = EditText(context)
            et.hint = getString(R.string.notes_go_here)
            val alertDialogBuilder = AlertDialog.Builder(context).apply {
                setMessage(getString(R.string.crash_app))
                setView(et)
                setPositiveButton(
                    getString(R.string.debug_dialog_ok),
                    DialogClickListener(this@DebugFragment, et, 1)
                )
                setNegativeButton(getString(R.string.cancel), DismissClickListener)
            }
            createDialog(alertDialogBuilder)
        }
    }
    override fun onSaveClicked() {
        binding.apply {
            // Puts the switch back to its green play state with the status set to stopped.
            pcapStatusSwitch.text = getString(R.string.play_pcap)
            pcapStatusText.text = getString(R.string.stopped)
            pcapStatusSwitch.setBackgroundColor(
                ContextCompat.getColor(root.context, R.color.core_green)
            )
        }
    }

    /**
     * Together with the block below, this sets the playing status and turns the switch into a red
     * stop button.
     */
    override fun showPcapPlaying() {
        binding.pcapStatusText.text = getString(R.string.playing_pcap)
        binding.apply {
            pcapStatusSwitch.setBackgroundColor(
                ContextCompat.getColor(root.context, R.color.core_red)
            )
            pcapStatusSwitch.text = getString(R.string.stop)
        }
    }

    override fun showPcapList() {
        // Finishes the hosting activity, if any, rather than showing a list itself.
        activity?.finish()
    }

    override fun showFragment(fragment: Fragment) {
        (activity as DebugActivity).replaceFragment(fragment)
    }

    override fun showElapsedTime(elapsedMillis: Long) {
        // Seconds are the remainder after whole minutes. For example, 125,000 ms gives 2 minutes
        // and 125 - 120 = 5 seconds, shown as "02:05". Minutes are not capped, so 3,600,000 ms
        // shows "60:00".
        val duration: String = String.format(
            "%02d:%02d",
            TimeUnit.MILLISECONDS.toMinutes(elapsedMillis),
            TimeUnit.MILLISECONDS.toSeconds(elapsedMillis) - TimeUnit.MINUTES.toSeconds(
                TimeUnit.MILLISECONDS.toMinutes(elapsedMillis)
            )
        )
        binding.pcapStatus2ndRowText.text = duration
    }

    override fun showStatus(pcapUserName: String) {
        // The field is prefilled with the current name. OK hands it to UserNameDialogListener, and
        // no cancel button is added.
        context?.let { context ->
            val et = EditText(context)
            et.setText(pcapUserName)
            et.hint = getString(R.string.enter_name_or_email)
            val alertDialogBuilder = AlertDialog.Builder(context).apply {
                setMessage(getString(R.string.pcap_username_email))
                setView(et)
                setPositiveButton(
                    getString(R.string.debug_dialog_ok),
                    UserNameDialogListener(this@DebugFragment, et)
                )
            }

            createDialog(alertDialogBuilder)
        }
    }

    override fun hideDialog() {
        // Warns that capture is off site. Capture passes the code 1 to DialogClickHandler, and
        // cancel goes to DebugDialogCancelListener.
        context?.let { context ->
            val alertDialogBuilder = AlertDialog.Builder(context).apply {
                setMessage(getString(R.string.not_on_site_for_pcap_capture_warning))
                setPositiveButton(
                    getString(R.string.capture),
                    DialogClickHandler(this@DebugFragment, 1)
                )
                setNegativeButton(
                    getString(R.string.cancel),
                    DebugDialogCancelListener(this@DebugFragment)
                )
            }

            createDialog(alertDialogBuilder)
        }
    }

    override fun showSiteName(environmentText: String) {
        binding.environmentText.text = environmentText
    }

    override fun onUserNameSaved(userName: String) {
        binding.pcapMetaDataText.text = userName
    }

    override fun setMapSiteId(mapSiteId: Int?) {
        // A non-null id opens the pcap list with the id under the "mapSiteId" key. Null opens pcap
        // settings instead.
        if (mapSiteId != null) {

            showFragment(PcapListFragment().apply {
                arguments = Bundle().apply {
                    putInt(
                        "mapSiteId",
                        mapSiteId
                    )
                }
            })
        } else showFragment(PcapSettingsFragment())
    }

    override fun setAvailable(available: Boolean) {
        // Visibility, clickability and the divider always switch together, so a hidden setting
        // cannot be tapped.
        with(binding.norviZoSetting) {
            if (available) {
                isVisible = true
                isClickable = true
                binding.availabilityDivider.isVisible = true
            } else {
                isVisible = false
                isClickable = false
                binding.availabilityDivider.isVisible = false
            }
        }
    }

    override fun setPlaybackControlsVisible(visible: Boolean) {
        binding.changePcapArrow.isVisible = visible
    }

    override fun setLoggingChecked(checked: Boolean) {
        // Both log buttons are enabled or disabled together by the same flag.
        binding.viewLogsButton.isEnabled = checked
        binding.debugUploadLogsButton.isEnabled = checked
    }

    override fun showDebugInfo(show: Boolean) {
        binding.debugScrollView.isVisible = show
    }

    /**
     * Items are display names in list order. The tapped index is looked up in the same list, and
     * that site's id goes to setMapSiteId.
     */
    override fun setupMappedSites(sites: List<com.prinelio.client.data.model.db.place.MappedSite>) {
        context?.let { context ->
            createDialog(AlertDialog.Builder(context).setItems(sites.map { it.displayName }.toTypedArray()) { _, which ->
                setMapSiteId(sites[which].mapSiteId)
            })
        }
    }

    /**
     * Logs the throwable, then toasts its message, falling back to toString when the message is
     * null. No toast appears if the fragment has no context.
     */
    override fun showError(throwable: Throwable) {
        Logger.error(throwable)
        context?.let { android.widget.Toast.makeText(it, throwable.message ?: throwable.toString(), android.widget.Toast.LENGTH_LONG).show() }
    }
}
