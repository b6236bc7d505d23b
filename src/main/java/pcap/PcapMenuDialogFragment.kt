/*
 * Debug dialog that shows the current core and indoor location, the site, and the PCAP playback
 * state, and lets the user change the PCAP source. onCreateDialog attaches this fragment to the
 * presenter and registers the presenter with EventBus. It then gives the presenter the site id,
 * starts a coroutine that fills in the location fields, loads the current and previous PCAP,
 * refreshes, and inflates the layout. After that, the presenter drives the screen through the
 * PcapMenuView methods, which write into the binding. onDestroy detaches the view.
 */
package pcap

import android.app.AlertDialog
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.prinelio.client.databinding.DialogPcapMenuBinding
import com.prinelio.client.databinding.ViewPcapTypeSelectionBinding
import com.prinelio.client.ui.debug.DebugActivity
import com.prinelio.client.ui.indoor.pcap.PcapMenuPresenter
import com.prinelio.client.util.extensions.clearOnDestroy
import com.jhu.findmyway2.R
import org.greenrobot.eventbus.EventBus
import javax.inject.Inject
import kotlinx.coroutines.launch
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import ui.color.ColorManager

/**
 * The site id travels in the arguments, so the fragment manager can make the dialog again (with
 * the no-argument constructor) for the same site.
 */
class PcapMenuDialogFragment(siteId: Int = -1) : BaseDialogFragment(), PcapMenuView {
    init { arguments = bundleOf("siteId" to siteId) }

    /**
     * This reads the id back from the arguments on every access, so it returns the value stored
     * there. That value is -1 when the fragment was built without an id.
     */
    val siteId: Int get() = requireArguments().getInt("siteId")

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The view is attached and the site id is set before the presenter is asked to load or
        // refresh anything.
        presenter.attachView(this)
        EventBus.getDefault().register(presenter)
        presenter.siteId = this.siteId
        presenter.uiScope.launch {
            val location = presenter.locationRepository.latestLocation
            val region = presenter.locationRepository.getModeName(location.region)

            // If the site is found, the label is "<siteId>, <name>", for example "12, Main
            // Campus". If it is not found, the fixed label "-1,OFF-SITE" is used.
            val site = presenter.placesRepository.getSiteById(location.siteId)?.run {
                "${location.siteId}, $name"
            } ?: "-1,OFF-SITE"

            // These updates go through presenter.view with ?., so they are skipped when the
            // presenter has no view at the time the coroutine runs.
            presenter.view?.showCoreLocation(
                location.coreLatitude,
                location.coreLongitude,
                location.coreAccuracy,
                region,
                site
            )
            presenter.view?.showIndoorLocation(
                location.x,
                location.y,
                location.buildingId,
                location.floorId,
                location.accuracy

            )

        }
        presenter.currentPcap = presenter.pcapsRepository.getActivePcapForSite(presenter.siteId)
        // The locally found PCAP is kept as previousPcap only if its site matches this dialog's
        // site. Otherwise previousPcap is set to null.
        presenter.previousPcap = presenter.pcapsRepository.findLocalActivePcap(presenter.siteId)
            ?.let {
                if (it.site == presenter.siteId) it else null
            }

        presenter.refreshPcap()

        binding = DialogPcapMenuBinding.inflate(layoutInflater)
        // Tapping the PCAP type text hands control to the presenter's showGrantPermission.
        binding.pcapTypeText.setOnClickListener {
            presenter.showGrantPermission()
        }
        return AlertDialog.Builder(binding.root.context).setView(binding.root).create()
    }

    private val bindingDelegate = clearOnDestroy<DialogPcapMenuBinding>()
    /**
     * binding is assigned in onCreateDialog, and every show method reads it. Those methods
     * therefore rely on the dialog having been created first.
     */
    private var binding: DialogPcapMenuBinding by bindingDelegate

    /**
     * presenter must be injected before onCreateDialog, because that is the first place it is
     * read.
     */
    @Inject
    lateinit var presenter: PcapMenuPresenter

    @Inject
    lateinit var colorManager: ColorManager

    override fun showDefaultPcap(isDefaultPcap: Boolean) {
        binding.pcapTypeText.text =
            if (isDefaultPcap) getString(R.string.default_pcap) else getString(R.string.downloaded_pcap)
    }

    /**
     * Opens a second dialog with PCAP source choices. Each choice closes this dialog before it
     * calls the presenter.
     */
    override fun showPcapTypeSelection(
        isDefaultPcap: Boolean,
        isDownloadedPcap: Boolean,
        isSitePcap: Boolean,
        canUseSite: Boolean
    ) {
        val selectionBinding =
            ViewPcapTypeSelectionBinding.inflate(layoutInflater, null, false)

        val dialog = AlertDialog.Builder(requireActivity())
            .setTitle("Change PCAP")
            .setView(selectionBinding.root)
            .setNegativeButton(getString(R.string.cancel)) { dialogInterface, _ -> dialogInterface.dismiss() }
            .show()

        // "Use default" is shown only when the current PCAP is neither the default nor a
        // downloaded one, for example when a site PCAP is playing.
        if (!isDownloadedPcap && !isDefaultPcap) {
            selectionBinding.pcapTypeUseDefault.apply {
                apply {
                    isAllCaps = false
                    colorManager.tintView(this, R.color.primary)
                }
                setOnClickListener {
                    dialog?.dismiss()
                    presenter.playDefaultPcap()
                }
                visibility = View.VISIBLE
            }
        }
        // "Use site" is shown only when a non-default, non-site PCAP is active and canUseSite is
        // true.
        if (!isSitePcap && !isDefaultPcap && canUseSite) {
            selectionBinding.pcapTypeUseSite.apply {
                isAllCaps = false
                colorManager.tintView(this, R.color.primary)

                setOnClickListener {
                    dialog?.dismiss()
                    presenter.switchToThisSitePcap()
                }
                visibility = View.VISIBLE
            }
        }

        // The PCAP list and debug choices keep their layout visibility no matter what the flags
        // are. The list choice calls usePreviousPcap.
        selectionBinding.pcapTypeGoToPcapList.apply {
            isAllCaps = false
            colorManager.tintView(this, R.color.primary)

            setOnClickListener {
                dialog?.dismiss()
                presenter.usePreviousPcap()
            }
        }


        selectionBinding.pcapTypeGoToDebug.apply {
            isAllCaps = false
            colorManager.tintView(this, R.color.primary)

            setOnClickListener {
                dialog?.dismiss()
                // This opens the debug screen through the presenter's view, passing this
                // fragment's siteId.
                presenter.view?.openDebugScreen(siteId)
            }
        }

    }

    /**
     * Shown when a PCAP from another site is playing. The type text becomes a blue switch button,
     * and the site name and notes fall back to fixed English strings when they are null.
     */
    override fun showOtherSiteInfo(pcapNote: String?, playingPcapSiteName: String?) {

        // apply button change here
        binding.pcapTypeText.apply {
            this.setBackgroundColor(ContextCompat.getColor(binding.root.context, R.color.white))

        }
        binding.pcapPlayingStatusText.text = getString(R.string.playing_another_site)
        binding.pcapTypeText.apply {
            this.background = AppCompatResources.getDrawable(
                binding.root.context,
                R.drawable.bg_pcap_action_button_blue
            )
            text = getString(R.string.pcap_button_switch)
        }

        binding.pcapMenuPcapSiteText.text = playingPcapSiteName ?: "Unknown"
        binding.pcapMenuNotesText.text = pcapNote ?: "No notes available."
    }

    override fun onDestroy() {
        // The view is detached before super.onDestroy so the presenter stops holding this
        // fragment.
        presenter.detachView()
        super.onDestroy()
    }


    override fun showCoreLocation(
        latitude: Double,
        longitude: Double,
        accuracy: Float,
        region: String?,
        site: String?
    ) {
        // The format arguments are latitude, longitude and accuracy, in that order.
        binding.pcapMenuCoreText.text = getString(R.string.core_location_info, latitude, longitude, accuracy)
        binding.pcapMenuRegionText.text = getString(R.string.pcap_menu_region, region ?: getString(R.string.not_applicable))
        // site is passed to the format string as it is, so it may be null.
        binding.pcapMenuSiteText.text = getString(R.string.pcap_menu_site, site)
    }

    override fun showPlayingStatus(playing: Boolean) {
        binding.pcapPlayingStatusText.text = if (playing) getString(R.string.playing) else getString(R.string.stopped)
    }

    override fun showIndoorLocation(x: Float, y: Float, buildingId: Int, floorId: Int, accuracy: Float) {
        binding.pcapMenuIndoorText.text = getString(R.string.indoor_location_info, buildingId, floorId, x, y, accuracy)
    }

    override fun openDebugScreen(siteId: Int) {
        val intent = Intent(requireActivity(), DebugActivity::class.java)
        // The debug activity receives the site id under the extra key "mapSiteId".
        intent.putExtra("mapSiteId",siteId)
        startActivity(intent)
    }
    override fun showNotes(notes: String?) {
        // A null value here falls back to a string resource, unlike the literal fallbacks in
        // showOtherSiteInfo.
        binding.pcapMenuNotesText.text = notes ?: getString(R.string.no_notes_available)
    }
    override fun showSiteName(name: String?) {
        binding.pcapMenuPcapSiteText.text = name ?: getString(R.string.unknown)
    }

}
