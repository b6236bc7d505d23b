package app.pcaps

import com.prinelio.client.data.model.api.pcap.Pcap

/**
 * The path capture list the list presenter drives.
 */
interface PcapListView {
    /** Marks [type] as the filter in use. */
    fun setFilter(type: PcapFilter)

    /** Shows the busy indicator while a search is filtering the list. */
    fun setBusy(busy: Boolean)

    fun showPcaps(pcaps: List<Pcap>)

    /** [pcap] became the site's active capture. */
    fun onPcapUploaded(pcap: Pcap)

    /** Shows the active capture's notes; [hasRoute] tells whether they describe a route. */
    fun showResult(hasRoute: Boolean, notes: String)

    /** Leaves the list for the map of site [siteId]. */
    fun goToMap(siteId: Int)
}
