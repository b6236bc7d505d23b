/*
 * Drives the debug screen by reading and writing debug settings, controlling path capture through
 * the capture repository, and restarting the IPS engine through the location repository.
 * viewCreated fills the screen. Each click handler changes a setting or capture state, and the
 * mode handlers then refresh the rows through showPcapMode and updatePcapStatus. Every call to the
 * view is skipped while none is attached. Site lookups run in uiScope coroutines on values read
 * before launch. resetPending links onPcapSwitch to the dismiss listener that resetIpsAndUi
 * registers, and the block at the end exposes the same state and actions under other names.
 */
package com.prinelio.client.ui.debug

import app.cache.EnvironmentPrefs as EnvironmentDataStash
import app.cache.EnvironmentRepository
import app.cache.LocationRepository
import app.cache.PcapManager as PcapRepository
import app.cache.PlaceRepository as PlacesRepository
import app.cache.AppConfigStore as SharedPreferencesStash
import com.prinelio.client.data.model.api.pcap.Pcap
import com.prinelio.client.ui.base.BasePresenter
import debug.ui.DebugView
import debug.ui.PcapSaver
import kotlinx.coroutines.launch
import logging.Logger
import app.debug.ChangeDataFragment
import app.debug.logs.LogViewerFragment
import app.norvizo.NorviZoFragment

class DebugPresenter(
	private val environmentDataStash: EnvironmentDataStash,
	private val environmentRepository: EnvironmentRepository,
	private val locationRepository: LocationRepository,
	val sharedPreferencesStash: SharedPreferencesStash,
	private val pcapsRepository: PcapRepository,
	private val placesRepository: PlacesRepository
): BasePresenter<DebugView>() {

	/**
	 * Read only when the view's dismiss listener fires, so its value at dismissal decides whether
	 * the capture list opens.
	 */
	var resetPending = false

	fun updatePcapButtons(isReplaying: Boolean, pcap: Pcap?) {
		// updatePcapStatus passes true with the replaying capture, or false with the last active
		// one.
		if (isReplaying) view?.showPcapPlaying() else view?.onSaveClicked()
		if (pcap != null) {
			view?.clearDisplay()
		}
	}

	/**
	 * An id equal to the device fingerprint counts as no override and yields "". For example, id
	 * "abc" with fingerprint "abc" gives "", while id "lab1" gives "lab1".
	 */
	fun getEnvironmentOverride(): String = sharedPreferencesStash.getUniqueUserId().let {
		if (it == sharedPreferencesStash.getDeviceFingerprint()) "" else it
	}

	fun refreshLocation() {
		// Read before the coroutine starts, so PcapSaver gets the location as it was at the call.
		val location = locationRepository.latestLocation
		uiScope.launch {
			PcapSaver(this@DebugPresenter, location)
		}
	}

	fun restartIpsEngine() {
		Logger.trace("resetIPSEngine")
		// While capturing, the capture is also stopped and the recording UI reset. Otherwise only
		// the engine is stopped, set to mode 0, switched and started again, in that order.
		if (pcapsRepository.capturing) {
			resetIpsAndUi()
		} else {
			locationRepository.stopIpsEngine()
			locationRepository.setIpsMode(0)
			locationRepository.switchIpsMode(uiScope, true)
			locationRepository.startIpsEngine()
		}
	}

	fun updateSiteInfo() {
		val location = locationRepository.latestLocation
		// The mode name is taken before launch from the same location the coroutine uses.
		val locationMode = locationRepository.getModeName(location.region)
		uiScope.launch {
			val site = placesRepository.getSiteById(location.siteId)
			// A failed lookup shows "-1,OFF-SITE" whatever the stored id is. Site 12 named "Lab"
			// shows "12, Lab".
			val siteText = if (site == null) "-1,OFF-SITE" else "${location.siteId}, ${site.name}"
			view?.showCoordinates(location.coreLatitude, location.coreLongitude, location.coreAccuracy, locationMode, siteText)
			view?.showLocation(location.x, location.y, location.buildingId, location.floorId, location.accuracy)
		}
	}

	fun resetIpsAndUi() {
		// The capture is stopped before the engine restarts, so nothing is recorded across the
		// reset.
		pcapsRepository.stopCapture()
		with(locationRepository) {
			stopIpsEngine()
			setIpsMode(0)
			switchIpsMode(uiScope, true)
			startIpsEngine()
		}
		view?.setRecording(false)
		// The listener checks resetPending when the dismissal happens, not now.
		view?.setOnDismissListener {
			if (resetPending) view?.showPcapList()
		}
	}

	fun updatePcapStatus() {
		Logger.trace("updateDebugPcapStatusUi")
		val lastPcap = pcapsRepository.lastActivePcap
		val recordingPcap = pcapsRepository.getReplayingPcap()
		val isRecording = pcapsRepository.capturing
		// Playback mode shows the replaying capture, or else the last active one. Capture mode
		// shows recording state, and the off state shows recording stopped.
		if (sharedPreferencesStash.isIdle()) {
			uiScope.launch {
				if (recordingPcap != null) {
					val site = placesRepository.getSiteById(recordingPcap.site)
					// Parsed user notes win over raw notes, and a missing site shows "Unknown".
					view?.showUserDetails(site?.name ?: "Unknown", recordingPcap.pcapParsedNotes?.userNotes ?: recordingPcap.notes, true)
					updatePcapButtons(true, recordingPcap)
				} else {
					val site = placesRepository.getSiteById(lastPcap?.site ?: -1)
					// With no last capture, site -1 is looked up, notes are "", the flag is false
					// and the buttons are left as they are.
					view?.showUserDetails(site?.name ?: "Unknown", lastPcap?.pcapParsedNotes?.userNotes ?: lastPcap?.notes ?: "", lastPcap != null)
					if (lastPcap != null) updatePcapButtons(false, lastPcap)
				}
			}
		} else if (sharedPreferencesStash.isPathCaptureWithIps()) {
			view?.onLocationChanged()
			view?.setRecording(isRecording)
		} else {
			view?.onRecordingStopped()
		}
	}

	/**
	 * Fills the screen from the stored settings: switches, mode, user name, environment, version
	 * and the current position.
	 */
	fun viewCreated() {
		view?.setDebugMode(sharedPreferencesStash.isDebugMode)
		// The restart flag reads as false until it is first written.
		view?.setLoading(sharedPreferencesStash.preferences.getBoolean(FORCE_PCAP_RESTART, false))
		view?.setAvailable(sharedPreferencesStash.isDebugMode)
		view?.onRecordingStarted()
		view?.showSiteName("${environmentDataStash.environmentLabel} - ${environmentDataStash.network.name}")
		view?.onUserNameSaved(getEnvironmentOverride())
		// Mode rows are set before the status, which depends on the same mode.
		showPcapMode()
		updatePcapStatus()
		updateSiteInfo()
	}

	fun onDebugModeClicked() {
		// Toggles the stored value; apply() writes in the background, so the view gets the local
		// value rather than a re-read.
		val enabled = !sharedPreferencesStash.isDebugMode
		sharedPreferencesStash.preferences.edit().putBoolean("debugMode", enabled).apply()
		view?.setDebugMode(enabled)
		view?.setAvailable(enabled)
	}

	/**
	 * Flips whether path capture playback is restarted from the beginning.
	 */
	fun onLoadingClicked() {
		val forceRestart = !sharedPreferencesStash.preferences.getBoolean(FORCE_PCAP_RESTART, false)
		sharedPreferencesStash.preferences.edit().putBoolean(FORCE_PCAP_RESTART, forceRestart).apply()
		view?.setLoading(forceRestart)
	}

	/**
	 * Path capture off: a running capture or playback is stopped and the engine restarted.
	 */
	fun onPcapModeOffClicked() {
		// Both activities are stopped before the mode changes, so the restart runs in the off
		// state.
		if (pcapsRepository.capturing) pcapsRepository.stopCapture()
		if (pcapsRepository.getReplayingPcap() != null) pcapsRepository.stopReplay(uiScope)
		setPcapMode(idle = false, capture = false)
		restartIpsEngine()
	}

	fun onPcapModeCaptureClicked() {
		// An ongoing capture is left running; only playback is stopped.
		if (pcapsRepository.getReplayingPcap() != null) pcapsRepository.stopReplay(uiScope)
		setPcapMode(idle = false, capture = true)
	}

	fun onPcapModePlaybackClicked() {
		if (pcapsRepository.capturing) pcapsRepository.stopCapture()
		setPcapMode(idle = true, capture = false)
	}

	/**
	 * The status button stops a running capture or playback. Otherwise capture mode first warns
	 * when the user is not on a mapped site, and playback mode opens the capture list.
	 */
	fun onPcapSwitch() {
		// Checks run in order: capture, then playback, then the off-site case, and only then the
		// list.
		if (pcapsRepository.capturing) {
			resetPending = false
			resetIpsAndUi()
		} else if (pcapsRepository.getReplayingPcap() != null) {
			pcapsRepository.stopReplay(uiScope)
			updatePcapStatus()
		} else if (!sharedPreferencesStash.isIdle() && !locationRepository.isOnMappedSite()) {
			view?.hideDialog()
		} else {
			onChangePCAPsClicked()
		}
	}

	/** The off-site warning's Capture button: the capture goes ahead anyway. */
	fun onDialogClick() = onChangePCAPsClicked()

	/**
	 * Opens the captures of the current site, or the site list when off site.
	 */
	fun onChangePCAPsClicked() {
		val siteId = locationRepository.latestLocation.siteId
		// Ids of 0 or below become null. Site 7 passes 7, and -1 passes null.
		view?.setMapSiteId(if (siteId > 0) siteId else null)
	}

	fun onSetPCAPMetadataClicked() {
		view?.showStatus(getEnvironmentOverride())
	}

	/**
	 * Stores the name captures are tagged with; a blank name goes back to the device id.
	 */
	fun onUserNameEntered(userName: String) {
		sharedPreferencesStash.setUniqueUserId(userName)
		// The view gets the override, so a name equal to the device fingerprint shows as "".
		view?.onUserNameSaved(getEnvironmentOverride())
	}

	fun onEnvironmentClicked() {
		view?.showFragment(ChangeDataFragment())
	}

	fun onCrashAppClicked() {
		view?.onRefreshSites()
	}

	fun onAvailabilityClicked() {
		view?.showFragment(NorviZoFragment())
	}

	fun onViewLogsClicked() {
		view?.showFragment(LogViewerFragment())
	}

	fun onUploadLogsClicked() {
		view?.onStartLoading()
	}

	fun onBackPressed() {
		view?.showPcapList()
	}

	/**
	 * Off is (false, false), capture is (false, true) and playback is (true, false). Both values
	 * are written before the views refresh.
	 */
	private fun setPcapMode(idle: Boolean, capture: Boolean) {
		sharedPreferencesStash.setIdle(idle)
		sharedPreferencesStash.preferences.edit().putBoolean("pathCaptureWithIps", capture).apply()
		showPcapMode()
		updatePcapStatus()
	}

	private fun showPcapMode() {
		val idle = sharedPreferencesStash.isIdle()
		// Idle wins over a leftover capture flag, so exactly one of the three view flags is true.
		val capture = !idle && sharedPreferencesStash.isPathCaptureWithIps()
		view?.setOffSite(!idle && !capture)
		view?.setRecordingEnabled(capture)
		view?.setUploading(idle)
	}

	// The names the click dispatchers (app.clicklisteners) use for the same state and actions.
	val pcapSettings: SharedPreferencesStash get() = sharedPreferencesStash
	val pcapManager: PcapRepository get() = pcapsRepository
	val siteRepository: LocationRepository get() = locationRepository
	/**
	 * Unlike onPcapSwitch, this leaves resetPending unchanged.
	 */
	fun stopRecording() = resetIpsAndUi()
	/**
	 * Only opens the capture list or the site list; it does not start capturing by itself.
	 */
	fun startRecording() = onChangePCAPsClicked()
	fun updatePlaybackState(isReplaying: Boolean, pcap: Pcap?) = updatePcapButtons(isReplaying, pcap)
	fun refreshModeViews() = showPcapMode()
	fun refreshRecordingStatus() = updatePcapStatus()
	val settings: SharedPreferencesStash get() = sharedPreferencesStash
	/** The capture session; active while a capture records. */
	val session: PcapRepository get() = pcapsRepository
	/**
	 * Same path as stopRecording: resetIpsAndUi.
	 */
	fun stopSession() = stopRecording()
	/** Reloads every row of the debug screen from the settings. */
	fun refresh() = viewCreated()
	val mappedSiteRepository: PlacesRepository get() = placesRepository

	private companion object {
		/**
		 * The other two keys, "debugMode" and "pathCaptureWithIps", are written as literals above.
		 */
		const val FORCE_PCAP_RESTART = "shouldForcePcapRestart"
	}
}
