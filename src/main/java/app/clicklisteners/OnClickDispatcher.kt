/*
 * A click listener that holds an untyped target object and an integer action code, and on each
 * click casts the target to the type that code expects and runs one short action on it, mostly
 * through the target's presenter, view model or view. Codes 0 through 9 each have their own
 * branch, and any other value, negative ones included, falls to the else branch, which treats the
 * target as an AnchorSheetBehavior and makes it hideable. Target and code must be paired when the
 * listener is built: a mismatched pair throws ClassCastException only when the click happens.
 */
package app.clicklisteners

import android.view.View
import app.availability.NearbyLocationDialog
import app.debug.ChangeDataFragment
import app.debug.ChangeVersionFragment
import app.mapsearch.MapSearchFragment
import app.navigation.NavigationEvent
import app.pcaps.PcapFilter
import com.prinelio.client.ehr.EHRLoginBaseActivity
import com.prinelio.client.ui.availability.details.AvailabilityDetailActivity
import com.prinelio.client.ui.debug.pcap.PcapListFragment
import com.prinelio.client.ui.widget.scroll.AnchorSheetBehavior
import com.jhu.findmyway2.R
import actions.AvailabilityMapFragment
import debug.ui.DebugFragment
import locationfilter.LocationFilterFragment
import pcap.PcapMenuDialogFragment

/**
 * Click listener that runs one of several actions on [target], chosen by [action].
 */
class OnClickDispatcher(val target: Any, val action: Int) :
    View.OnClickListener {


    /**
     * The clicked view v is never read; the action depends only on action and target.
     */
    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                (target as EHRLoginBaseActivity).showUsernamePasswordLogin()
            }
            1 -> {
                val dialog = target as NearbyLocationDialog

                // Hands the dialog's current selectedLocation to its saveSpotListener for
                // navigation.
                dialog.saveSpotListener.navigateToLocation(dialog.selectedLocation)
            }
            2 -> {
                val presenter = (target as AvailabilityDetailActivity).presenter

                // With no location nothing happens; the siteId branch also runs whenever the
                // placeId branch yields null, as when view is null, and then it does nothing
                // either.
                presenter.location?.let { location ->
                    // Prefer the place id, fall back to the site id
                    location.navigation?.placeId?.let { presenter.view?.openPlace(it.toInt()) }
                        ?: location.navigation?.siteId?.let { presenter.view?.openPlace(it.toInt()) }
                }
            }
            3 -> {
                val presenter = (target as AvailabilityMapFragment).presenter

                // Recentres the camera on the repository's current coordinates; with a null view
                // the click does nothing.
                presenter.view?.moveCamera(presenter.locationRepository.getLatLng())
            }
            4 -> {
                val presenter = (target as DebugFragment).debugPresenter

                // When settings report not enabled, logging and overlay are unchecked in the view
                // and disabled in settings, an active session is stopped, and the presenter
                // refreshes; debug info is shown either way.
                if (!presenter.settings.isEnabled()) {
                    presenter.view?.setLoggingChecked(false)
                    presenter.view?.setOverlayChecked(false)
                    presenter.settings.setLoggingEnabled(false)
                    presenter.settings.setOverlayEnabled(false)
                    if (presenter.session.active) {
                        presenter.stopSession()
                    }
                    presenter.refresh()
                }
                presenter.view?.showDebugInfo(true)
            }
            5 -> {
                val fragment = target as ChangeDataFragment

                // Removing this fragment's observers first means the null value set below is not
                // delivered to them.
                fragment.viewModel.dataVersion.removeObservers(fragment.viewLifecycleOwner)
                fragment.pageView = fragment.binding.statusText
                val model = fragment.viewModel
                // Navigation needs all three conditions; for example, while isBusy is true only
                // the observer removal and the pageView assignment take effect.
                if (!model.isStarting && !model.isBusy && model.selectedMetadata.value != null) {
                    model.dataVersion.setValue(null)
                    model.navigationEvents.setValue(
                        NavigationEvent.Fragment(ChangeVersionFragment(), R.string.shared_element_data_version)
                    )
                }
            }
            6 -> {
                (target as PcapListFragment).presenter.setFilterType(PcapFilter.DOWNLOADED)
            }
            7 -> {
                val presenter = (target as PcapMenuDialogFragment).presenter

                val pcap = presenter.pcapRepository.getPcapForSite(presenter.site)
                val hasActivePcap = presenter.pcapRepository.getActivePcap() != null
                // Ids are compared through safe calls, so with no pcap for the site and no
                // selected pcap both sides are null and isSelected is true; isRecording behaves
                // the same way.
                val isSelected = pcap?.id == presenter.selectedPcap?.id
                val isRecording = pcap?.id == presenter.recordingPcap?.id
                // The last argument is false when nothing is recording, unless presenter.site is
                // itself null.
                presenter.view?.showOptions(
                    hasActivePcap,
                    isSelected,
                    isRecording,
                    presenter.recordingPcap?.site == presenter.site
                )
            }
            8 -> {
                val presenter = (target as MapSearchFragment).presenter

                // The list is shown only when details is neither null nor empty.
                presenter.view?.setListVisible(!presenter.placeSearchOrchestrator.details.isNullOrEmpty())
            }
            // If the fragment has no activity, the safe call makes the click do nothing.
            9 -> {
                (target as LocationFilterFragment).activity?.onBackPressed()
            }
            else -> {
                (target as AnchorSheetBehavior<*>).setHideable(true)
            }
        }
    }

}
