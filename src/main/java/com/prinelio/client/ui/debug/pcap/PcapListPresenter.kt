/*
 * Builds the debug list of path captures for one site, filters it, and tracks which capture is
 * active. loadPcaps merges the captures stored on the device for this site and environment with
 * uploaded captures from the repository. It drops API duplicates, sorts the result, and puts a
 * default capture in front. applyFilters then narrows that shared list by filter type and search
 * text and gives the result to the view. activate runs resolveSite and then loadPcaps, so siteId
 * must be set before either is called.
 */
package com.prinelio.client.ui.debug.pcap

import android.content.Context
import app.cache.EnvironmentPrefs as EnvironmentDataStash
import app.cache.PcapManager as PcapRepository
import app.cache.PlaceRepository as PlacesRepository
import app.cache.AppConfigStore as SharedPreferencesStash
import app.pcaps.PcapFilter
import app.pcaps.PcapListView
import com.prinelio.client.data.model.api.pcap.Pcap
import com.prinelio.client.data.model.api.pcap.PcapNotes
import com.prinelio.client.data.model.api.pcap.PcapState
import com.prinelio.client.ui.base.BasePresenter
import kotlinx.coroutines.ensureActive
import kotlin.comparisons.compareValues
import kotlinx.coroutines.launch

class PcapListPresenter(
    private val context: Context,
    private val environmentDataStash: EnvironmentDataStash,
    val pcapsRepository: PcapRepository,
    private val placesRepository: PlacesRepository,
    private val sharedPreferencesStash: SharedPreferencesStash,
) : BasePresenter<PcapListView?>() {
    var siteId = 0
    private var currentPcap: Pcap? = null
    val selectedPcap: Pcap? get() = currentPcap
    /**
     * Holds the merged, sorted list that loadPcaps rebuilds; applyFilters only reads it and gives
     * the view a filtered copy.
     */
    private var pcaps: ArrayList<Pcap> = ArrayList<Pcap>()
    private var resolvedSiteId = 0
    var siteName: String = ""

    private var filterType = PcapFilter.ALL
    var searchQuery: String = ""

    suspend fun downloadPcap(pcap: Pcap): Boolean {
        val success = pcapsRepository.downloadPcap(pcap)
        // Update PCAP state
        if (success) {
            pcap.state = PcapState.DOWNLOADED
        }
        return success
    }

    fun setFilterType(type: PcapFilter) {
        view?.setFilter(type)
        filterType = type
        applyFilters()
    }
    fun applyFilters() {
        // The view shows busy only when a non-blank search will narrow the list.
        view?.setBusy(!searchQuery.isBlank())
        uiScope.launch {
            val pcapsFiltered = mutableListOf<Pcap>()
            for (pcap in pcaps) {
                val show = when (filterType) {
                    PcapFilter.ALL -> true
                    // Besides downloaded captures, this filter keeps the default capture and the
                    // active capture, even when neither has been downloaded.
                    PcapFilter.DOWNLOADED -> pcap.state == PcapState.DOWNLOADED || pcap.deviceInfo == "DEFAULT" || pcap.state == PcapState.ACTIVE
                    PcapFilter.IPHONE -> pcap.deviceInfo.contains("iphone")
                    // Any capture that is neither an iPhone capture nor the default capture counts
                    // as Android.
                    PcapFilter.ANDROID -> !pcap.deviceInfo.contains("iphone") && pcap.deviceInfo != "DEFAULT"
                    PcapFilter.STATIC_ROUTE -> {
                        // describeReplayRoute reads pcapParsedNotes, so the notes are parsed
                        // first; the capture is shown only if a non-empty route description comes
                        // back.
                        pcap.pcapParsedNotes = PcapNotes.parse(pcap.notes)
                        val text = pcapsRepository.describeReplayRoute(pcap)
                        !text.isNullOrEmpty()
                    }
                }
                if (show) pcapsFiltered.add(pcap)
            }
            val finalFiltered = pcapsFiltered.filter {
                // The search is a case-sensitive substring match on the raw notes.
                searchQuery.isBlank() || it.notes.contains(searchQuery)
            }
            view?.showPcaps(finalFiltered)
        }
    }

    fun loadPcaps(useCache: Boolean) {
        uiScope.launch {
            val localPcaps = mutableListOf<Pcap>()
            val downloadedPcaps = pcapsRepository.loadDownloadedPcaps()
            for (pcap in downloadedPcaps) {
                // A stored capture is kept only if both its site and its network match the current
                // ones.
                if (pcap.site == siteId && pcap.network == pcapsRepository.getEnvironmentName()) {
                    localPcaps.add(pcap)
                }
            }
            // Only uploaded API captures are kept, and the local copy wins on a shared id. For
            // example, if id 7 is both local and remote, only the local one stays.
            val pcapsFromApi = pcapsRepository.fetchPcaps(siteId, useCache).filter {
                it.fileUploaded
            }.filter { apiPcap ->
                localPcaps.none { it.id == apiPcap.id }
            }
            // Cleared once the reload has its results, just before they are added.
            pcaps.clear()
            pcaps.addAll(localPcaps)
            pcaps.addAll(pcapsFromApi)
            // Captures are ordered by state first and then by capturedAt, newest first.
            pcaps.sortWith(CapturedAtComparator(StateComparator()))
            val pcap = pcapsRepository.createDefaultPcap(siteId)
            if (pcap != null) {
                if (currentPcap == null) currentPcap = pcap
                // If no loaded capture is active, the default capture becomes active and that
                // choice is saved for the site.
                if (!pcaps.any { it.state == PcapState.ACTIVE }) {
                    pcap.state = PcapState.ACTIVE
                    pcapsRepository.setActivePcap(pcap, siteId)
                }
                // The default capture always goes to index 0, after the sort, so it stays first.
                pcaps.add(0, pcap)
            }
            // If the coroutine was cancelled, this throws, so a stale load never reaches the view.
            ensureActive()
            applyFilters()
        }
    }

    fun resolveSite(refresh: Boolean) {
        if (refresh) {
            // Mark PCAP as active, refresh view
            pcapsRepository.setActivePcap(currentPcap, siteId)
            currentPcap?.let {
                view?.onPcapUploaded(it)
            }
        }
        uiScope.launch {
            val site = placesRepository.getSiteById(siteId)
            // For an unknown site the method returns early, and siteName and resolvedSiteId keep
            // their old values.
            if (site == null) return@launch
            resolvedSiteId = site.id
            siteName = site.name
            val pcap = pcapsRepository.getActivePcapForSite(siteId)
            if (pcap == null) return@launch
            val notes = pcapsRepository.stripNotesHeader(pcap)
            pcap.pcapParsedNotes = PcapNotes.parse(pcap.notes)
            val text = pcapsRepository.describeReplayRoute(pcap)
            // The flag tells the view whether the active capture has a replay route.
            view?.showResult(!text.isNullOrEmpty(), notes)
        }
    }

    /**
     * Makes [pcap] the site's active capture and reloads the list to show it.
     */
    fun activate(pcap: Pcap) {
        currentPcap = pcap
        resolveSite(true)
        loadPcaps(true)
    }

    /**
     * Plays [pcap] back through the positioning engine.
     */
    fun replay(pcap: Pcap) {
        pcapsRepository.replayPathCapture(uiScope, pcap)
    }

    /**
     * Orders captures by the natural ordering of their state values.
     */
    private class StateComparator : Comparator<Pcap>
        {
            override fun compare(left: Pcap, right: Pcap): Int {
                return compareValues(
                    left.state,
                    right.state
                )
            }
        }

    /**
     * Wraps another comparator and uses capture time only to break its ties.
     */
    private class CapturedAtComparator(private val comparator: Comparator<Pcap>) :
        Comparator<Pcap>
        {
            override fun compare(left: Pcap, right: Pcap): Int {
                return when(val pcapStateCompare = comparator.compare(left, right)) {
                    // The arguments are swapped so that later times come first; for example,
                    // capturedAt 200 sorts before 100.
                    0 ->
                        compareValues(right.capturedAt, left.capturedAt)
                    else -> pcapStateCompare
                }
            }
        }


    /** The location service; the list starts it before going to the map. */
    val authManager: app.cache.LocationRepository get() = pcapsRepository.locationService

    /** The site the map opens at. */
    val mapPosition: Int get() = siteId
}
