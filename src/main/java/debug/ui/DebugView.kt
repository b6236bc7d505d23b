package debug.ui

import androidx.fragment.app.Fragment

/**
 * What the debug hub's presenter drives: the switches and rows of the debug screen, its dialogs
 * and the screens it opens.
 */
interface DebugView {
    fun setOnDismissListener(dialogClosedCallback: () -> Unit)
    fun onMinoTroClicked()
    fun setDebugMode(enabled: Boolean)
    fun setLoading(loading: Boolean)
    fun showUserDetails(siteName: String, notes: String, offSite: Boolean)
    fun clearDisplay()
    fun setUploading(uploading: Boolean)
    fun setRecording(recording: Boolean)
    fun onStartLoading()
    fun setRecordingEnabled(enabled: Boolean)
    fun setOffSite(offSite: Boolean)
    fun onLocationChanged()
    fun showError(crashNotes: String)
    fun showLocation(coreX: Float, coreY: Float, floor: Int, zoneId: Int, verticalUncertainty: Float)
    fun showCoordinates(latitude: Double, longitude: Double, uncertainty: Float, regionName: String, siteName: String)
    fun getNoteText(): String?
    fun onRecordingStopped()
    fun onRecordingStarted()
    fun onRefreshSites()
    fun onSaveClicked()
    fun showPcapPlaying()
    fun showPcapList()
    fun showElapsedTime(elapsedMillis: Long)
    fun showStatus(pcapUserName: String)
    fun hideDialog()
    /** The not-on-site capture warning. */
    fun showOffSiteWarning() = hideDialog()
    fun setRecordingActive(active: Boolean) = setRecording(active)
    /** The playback and capture mode toggles. */
    fun setPlaybackChecked(checked: Boolean) = setUploading(checked)
    fun setRecordChecked(checked: Boolean) = setRecordingEnabled(checked)
    fun showSiteName(environmentText: String)
    fun onUserNameSaved(userName: String)
    fun setMapSiteId(mapSiteId: Int?)
    fun setAvailable(available: Boolean)
    fun showFragment(fragment: Fragment)
    /** The playback-only controls (the capture chooser arrow). */
    fun setPlaybackControlsVisible(visible: Boolean)
    /** The log viewing and upload controls. */
    fun setLoggingChecked(checked: Boolean)
    /** The availability overlay row. */
    fun setOverlayChecked(checked: Boolean) = setAvailable(checked)
    /** Shows or hides the debug information panel. */
    fun showDebugInfo(show: Boolean)
    /** Offers [sites] to choose the captures of. */
    fun setupMappedSites(sites: List<com.prinelio.client.data.model.db.place.MappedSite>)
    /** Reports a failed load. */
    fun showError(throwable: Throwable)
}
