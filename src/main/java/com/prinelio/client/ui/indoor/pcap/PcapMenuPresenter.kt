/*
 * Drives the pcap menu for one site. It shows the replaying pcap, else the site's active one, else
 * the one it last replayed. It starts replays of a default, site or previous pcap and pushes
 * status, site name and notes to the view. Replays go through replay, which saves the pcap as
 * active for siteId, starts it in uiScope, remembers it and refreshes. Bus events refresh the view
 * when a replay ends and update the site name on location updates; detachView unregisters from the
 * default EventBus.
 */
package com.prinelio.client.ui.indoor.pcap

import app.cache.LocationRepository
import app.cache.PcapManager as PcapRepository
import app.cache.PlaceRepository as PlacesRepository

import events.ReplayFinishedEvent as EndOfPcapFileEvent
import app.map.model.LocationHolder

import com.prinelio.client.data.model.api.pcap.Pcap
import com.prinelio.client.ui.base.BasePresenter

import kotlinx.coroutines.launch

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import pcap.PcapMenuView

import logging.Logger

class PcapMenuPresenter(
    val locationRepository: LocationRepository,
    val pcapsRepository: PcapRepository,
    val placesRepository: PlacesRepository,
) : BasePresenter<PcapMenuView>() {

  /**
   * Starts at 0, so lookups target site 0 until it is set.
   */
  var siteId = 0
  var previousPcap: Pcap? = null
  var currentPcap: Pcap? = null

  // The names the pcap menu's click handler uses.
  val pcapRepository: PcapRepository get() = pcapsRepository
  /**
   * Delegates to siteId, so reads and writes through site change siteId.
   */
  var site: Int by this::siteId
  val selectedPcap: Pcap? get() = currentPcap
  val recordingPcap: Pcap? get() = pcapsRepository.capturingPcap
  /** The pcap the menu shows: the replaying one, else the site's active one, else the current. */
  @get:JvmName("currentPcap")
  val pcap: Pcap? get() = getPcap()
  /** The site the menu was opened for; the chosen pcap is saved for it. */
  val selectedOption: Int get() = siteId
  fun refresh() = refreshPcap()

  override fun detachView() {
    super.detachView()
    EventBus.getDefault().unregister(this)
  }

  /**
   * Does nothing when no pcap is found, leaving the view as it was.
   */
  fun refreshPcap() {
    getPcap()?.let { pcap ->
      uiScope
        .launch {
          // A pcap from another site only gets its notes and that site's name, with no playing
          // status or restore button.
          if (pcap.site != siteId) {
            view?.showOtherSiteInfo(
              pcap.pcapParsedNotes?.userNotes ?: pcap.notes,
              placesRepository.getSiteById(pcap.site)?.name
            )
          } else {
            // Example: the last replay set currentPcap id 5 and pcap id 5 is shown, so the restore
            // button appears.
            val showRestoreButton = currentPcap?.id == pcap.id
            view?.showPlayingStatus(pcapsRepository.getReplayingPcap() != null)
            view?.showDefaultPcap(showRestoreButton)
            view?.showSiteName(placesRepository.getSiteById(pcap.site)?.name)
            view?.showNotes(pcap.pcapParsedNotes?.userNotes ?: pcap.notes)
          }
        }
    }
  }

  /**
   * Delivered on the main thread in post order; the name updates only when the replaying pcap
   * belongs to this site, but the region is logged on each event.
   */
  @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
  fun onLocationUpdateEvent(locationUpdateEvent: LocationHolder) {
      val replayingPcap = pcapsRepository.getReplayingPcap()
      if (replayingPcap?.site == siteId) {
        uiScope.launch {
          view?.showSiteName(placesRepository.getSiteById(siteId)?.name)
          }
      }
      Logger.log("onLocationUpdateEvent - ${locationUpdateEvent.location.region}")
    }

  /**
   * Runs on a background thread; refreshPcap moves the view updates into uiScope.
   */
  @Subscribe(threadMode = ThreadMode.ASYNC)
  fun onEndOfPcapFileEvent(endOfPcapFileEvent: EndOfPcapFileEvent) {
    refreshPcap()
  }

  /** Offers the PCAP choices that fit what is playing now for this site. */
  fun showGrantPermission() {
    // Example: a non-default pcap from this site with no previous pcap gives false, true, true,
    // false; with no pcap, the second and third flags are false.
    val pcap = getPcap()
    val isDefault = pcapsRepository.isDefaultPcap(pcap)
    view?.showPcapTypeSelection(
      isDefault,
      pcap != null && !isDefault,
      pcap?.site == siteId,
      previousPcap != null
    )
  }

  fun playDefaultPcap() {
    pcapsRepository.createDefaultPcap(siteId)?.let { replay(it) }
  }

  /**
   * The site's active pcap wins over previousPcap; with neither, nothing is replayed.
   */
  fun switchToThisSitePcap() {
    (pcapsRepository.getActivePcapForSite(siteId) ?: previousPcap)?.let { replay(it) }
  }

  fun usePreviousPcap() {
    previousPcap?.let { replay(it) }
  }

  /**
   * The pcap is saved as active before replay starts, and currentPcap is set before the refresh so
   * the restore button reflects it.
   */
  private fun replay(pcap: Pcap) {
    pcapsRepository.setActivePcap(pcap, siteId)
    pcapsRepository.replayPathCapture(uiScope, pcap)
    currentPcap = pcap
    refreshPcap()
  }

  // Both lookups run before falling back to the current pcap.
  private fun getPcap(): Pcap? {
    // Example: nothing replaying and no active pcap for the site returns currentPcap, which may be
    // null.
    val replayingPcap = pcapsRepository.getReplayingPcap()
    val activePcap = pcapsRepository.getActivePcapForSite(siteId)
    return replayingPcap
        ?: activePcap
        ?: currentPcap
  }
}
