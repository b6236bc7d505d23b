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

class DebugPresenter(
	private val environmentDataStash: EnvironmentDataStash,
	private val environmentRepository: EnvironmentRepository,
	private val locationRepository: LocationRepository,
	private val sharedPreferencesStash: SharedPreferencesStash,
	private val pcapsRepository: PcapRepository,
	private val placesRepository: PlacesRepository
): BasePresenter<DebugView>() {

	var resetPending = false

	fun updatePcapButtons(isReplaying: Boolean, pcap: Pcap?) {
		if (isReplaying) view?.onRecordingFinished() else view?.onSaveClicked()
		if (pcap != null) {
			view?.clearDisplay()
		}
	}

	/**
	 * An id equal to the device fingerprint yields an empty string; any other id is returned as
	 * is.
	 */
	fun getEnvironmentOverride(): String = sharedPreferencesStash.getUniqueUserId().let {
		if (it == sharedPreferencesStash.getDeviceFingerprint()) "" else it
	}

	fun refreshLocation() {
		val location = locationRepository.getLatestLocation()
		uiScope.launch {
			PcapSaver(this@DebugPresenter, location)
		}
	}

	fun restartIpsEngine() {
		Logger.trace("resetIPSEngine")
		// While capturing, the capture is stopped and the recording UI reset along with the same
		// engine restart.
		if (pcapsRepository.isCapturing()) {
			resetIpsAndUi()
		} else {
			// The engine is stopped before the mode changes and started last, so it restarts in
			// mode 0.
			locationRepository.stopIpsEngine()
			locationRepository.setIpsMode(0)
			locationRepository.switchIpsMode(uiScope, true)
			locationRepository.startIpsEngine()
		}
	}

	fun updateSiteInfo() {
		val location = locationRepository.getLatestLocation()
		val locationMode = locationRepository.getModeName(location.region)
		uiScope.launch {
			val site = placesRepository.siteById(location.siteId)
			// Without a matching site the text is always "-1,OFF-SITE", whatever location.siteId
			// holds.
			val siteText = if (site == null) "-1,OFF-SITE" else "${location.siteId}, ${site.name}"
			view?.showCoordinates(location.coreLatitude, location.coreLongitude, location.coreAccuracy, locationMode, siteText)
			view?.showLocation(location.x, location.y, location.buildingId, location.floorId, location.accuracy)
		}
	}

	fun resetIpsAndUi() {
		pcapsRepository.stopCapture()
		with(locationRepository) {
			stopIpsEngine()
			setIpsMode(0)
			switchIpsMode(uiScope, true)
			startIpsEngine()
		}
		view?.setRecording(false)
		view?.setOnDismissListener {
			// resetPending is read when the dismissal happens, not when the listener is set.
			if (resetPending) view?.showPcapList()
		}
	}

	fun updatePcapStatus() {
		Logger.trace("updateDebugPcapStatusUi")
		val lastPcap = pcapsRepository.getLastActivePcap()
		val recordingPcap = pcapsRepository.getReplayingPcap()
		val isRecording = pcapsRepository.isCapturing()
		if (sharedPreferencesStash.isIdle()) {
			uiScope.launch {
				if (recordingPcap != null) {
					val site = placesRepository.siteById(recordingPcap.site)
					// Parsed user notes take precedence over the raw notes.
					view?.showUserDetails(site?.name ?: "Unknown", recordingPcap.pcapParsedNotes?.userNotes ?: recordingPcap.notes, true)
					updatePcapButtons(true, recordingPcap)
				} else {
					// With no last pcap the lookup uses -1, and the final flag passed is false.
					val site = placesRepository.siteById(lastPcap?.site ?: -1)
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

}
