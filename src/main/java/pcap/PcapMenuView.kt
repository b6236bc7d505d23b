/*
 * Lists the screen updates and navigation that PcapMenuPresenter can ask of its view.
 */
package pcap

interface PcapMenuView {
    fun showOtherSiteInfo(pcapNote: String?, playingPcapSiteName: String?)
    fun showPlayingStatus(playing: Boolean)
    fun showCoreLocation(latitude: Double, longitude: Double, accuracy: Float, region: String?, site: String?)
    fun showIndoorLocation(x: Float, y: Float, buildingId: Int, floorId: Int, accuracy: Float)
    fun showNotes(notes: String?)
    fun showSiteName(name: String?)
    fun showPcapTypeSelection(isDefaultPcap: Boolean, isDownloadedPcap: Boolean, isSitePcap: Boolean, showUseSiteButton: Boolean)
    fun showDefaultPcap(isDefaultPcap: Boolean)
    /**
     * showOptions has a default body that forwards all four flags, in the same order, to
     * showPcapTypeSelection.
     */
    fun showOptions(isDefaultPcap: Boolean, isDownloadedPcap: Boolean, isSitePcap: Boolean, showUseSiteButton: Boolean) =
        showPcapTypeSelection(isDefaultPcap, isDownloadedPcap, isSitePcap, showUseSiteButton)
    fun openDebugScreen(siteId: Int)
}
