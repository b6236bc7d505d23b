/*
 * Keeps track of pcap recordings for a location service: which pcap is active for each environment
 * and site, which ones have been downloaded, and which one is being captured or replayed. The
 * active map, the downloaded list and the last active pcap are stored as Jackson JSON strings in
 * SharedPreferences. The map and the list are reread and rewritten on each call, so every method
 * works from the last written state. Capture and replay go through LocationRepository and its
 * native location service, and the end-of-file callback set in init clears the replay state.
 * Server lists come from PcapApi, and route labels come from the places repository.
 */
package app.cache

import android.content.Context
import app.cache.EnvironmentPrefs as EnvironmentDataStash
import app.cache.PlaceRepository as PlacesRepository
import app.cache.AppConfigStore as SharedPreferencesStash
import android.content.SharedPreferences
import org.greenrobot.eventbus.EventBus as EventDispatcher
import com.fasterxml.jackson.core.type.TypeReference
import com.fasterxml.jackson.module.kotlin.jacksonObjectMapper
import com.prinelio.client.data.model.api.pcap.Pcap
import com.prinelio.client.data.model.api.pcap.PcapNotes
import com.prinelio.client.data.model.api.pcap.PcapState
import com.prinelio.client.data.model.db.place.MapLocation
import com.prinelio.ips.GZMLocation
import events.ReplayFinishedEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import logging.Logger
import network.api.PcapApi
import network.NetworkFactory.runSuspendCatching
import java.io.File
import java.util.Date

class PcapManager(
    val apiService: PcapApi,
    private val context: Context,
    private val environmentDataStash: EnvironmentDataStash,
    val environmentRepository: EnvironmentRepository,
    private val locationRepository: LocationRepository,
    private val placesRepository: PlacesRepository,
    private val sharedPreferencesStash: SharedPreferencesStash,
    private val preferences: SharedPreferences
) {

    /**
     * Volatile, so a write on one thread is seen at once by readers on other threads. The value is
     * set by startCapture and cleared only by deleteCapturingPcapFile.
     */
    @Volatile
    var capturingPcap: Pcap? = null

    /**
     * Reported through getReplayingPcap only while the native service says it is replaying. It is
     * cleared by stopReplay and by the end-of-file callback.
     */
    private var replayingPcap: Pcap? = null

    var capturing: Boolean = false
    var captureStartTime: Date? = null
    var lastActivePcap: Pcap? = null

    /**
     * Sent as the Cache-Control header with each list request. fetchPcaps switches it to
     * "no-cache" when forceRefresh is true.
     */
    private var cacheControl: String = "max-age=86400"

    private val pcapsDirectoryName = "pcaps"

    /**
     * Holds captured and downloaded pcaps. Default pcaps live under the manifest path instead, as
     * chosen by getPcapDirectory.
     */
    val capturedPcapsDirectory = File(context.filesDir, pcapsDirectoryName)

    init {
        val activePcapJson = preferences.getString("lastActivePcap", null)
        // Restores the last active pcap that saveDownloadedPcaps wrote. It stays null when nothing
        // was stored.
        lastActivePcap = activePcapJson?.let { jacksonObjectMapper().readValue(it, object : TypeReference<Pcap>() {}) }

        // The parsed notes are rebuilt from the raw notes text after loading.
        // resolveDestinationSiteId and describeReplayRoute return null without them.
        lastActivePcap?.let { pcap ->
            pcap.pcapParsedNotes = PcapNotes.parse(pcap.notes)
        }

        // Clear the replay state and notify listeners once the replay has ended
        locationRepository.pcapEofCallback = {
            replayingPcap = null
            EventDispatcher.getDefault().post(ReplayFinishedEvent())
        }
    }

    /**
     * The key is the environment name followed by the site id. For example, environment name "X"
     * and site 12 give the key "X12". A key that removeActivePcap has set to null also yields
     * null.
     */
    fun getActivePcapForSite(siteId: Int): Pcap? {
        val json = preferences.getString("activePcapMap", null)
        val map = json?.let { jacksonObjectMapper().readValue(it, object : TypeReference<Map<String, Pcap?>>() {}) }
        return map?.get(getEnvironmentName() + siteId)
    }

    fun getPcapForSite(siteId: Int): Pcap? = getActivePcapForSite(siteId)

    val isRecording: Boolean get() = capturing

    /** The capture playing now, else the active one that playback would start. */
    val currentPcap: Pcap? get() = getReplayingPcap() ?: lastActivePcap

    fun activePlayback(): Pcap? = getReplayingPcap()

    fun stopPlayback(coroutineScope: CoroutineScope) = stopReplay(coroutineScope)

    fun startPlayback(coroutineScope: CoroutineScope, pcap: Pcap) = replayPathCapture(coroutineScope, pcap)

    fun getActivePcap(): Pcap? = lastActivePcap

    /**
     * The stored field is returned only while the native service reports an active replay. After
     * playback ends, this gives null even if the field was never cleared.
     */
    fun getReplayingPcap(): Pcap? {
        val isReplaying = locationRepository.locationServiceNative.replaying()
        Logger.log("locationServiceNative.replaying() - $isReplaying")
        return if (isReplaying) replayingPcap else null
    }

    /**
     * Returns a pcap only when the file <manifest path>/pcaps/<siteId>.pcap exists. The pcap is
     * marked ACTIVE when the stored active pcap for the site has the site id as its id. For
     * example, site 7 is ACTIVE if the stored id is "7", and DOWNLOADED otherwise.
     */
    fun createDefaultPcap(siteId: Int): Pcap? {
        val defaultPcapsDirectory = File(
            "${environmentDataStash.getManifestPath()}/$pcapsDirectoryName/$siteId.pcap"
        )

        if (defaultPcapsDirectory.exists()) {
            val activePcap = getActivePcapForSite(siteId)
            return Pcap(
                "DEFAULT",
                Date(),
                getEnvironmentName(),
                siteId,
                "(Default Manifest Pcap)",
                "DEFAULT",
                ArrayList(),
                false,
                siteId.toString(),
                if (activePcap?.id == siteId.toString())
                    PcapState.ACTIVE else PcapState.DOWNLOADED
            )
        }
        return null
    }

    /**
     * Takes the first ACTIVE downloaded entry for the site. It is returned only if its file is
     * still on disk, so a deleted file gives null.
     */
    fun findLocalActivePcap(site: Int): Pcap? {
        val pcapsSorted = loadDownloadedPcaps()

        if (pcapsSorted.isNotEmpty()) {
            val activePcap = pcapsSorted.firstOrNull {
                it.site == site && it.state == PcapState.ACTIVE
            } ?: return null

            val pcapPath = getPcapDirectory(activePcap).absolutePath
            val fullPath = activePcap.getFullFilePath(pcapPath)
            return if (File(fullPath).exists()) activePcap else null
        }
        return null
    }

    /**
     * An empty list is returned when nothing has been stored yet.
     */
    fun loadDownloadedPcaps(): List<Pcap> {
        val json = preferences.getString("downloadedPcaps", null)
        return json?.let { jacksonObjectMapper().readValue(it, object : TypeReference<MutableList<Pcap>>() {}) }
            ?: mutableListOf()
    }

    fun getEnvironmentName(): String {
        val network = environmentDataStash.network
        return network.name
    }

    /**
     * The note fields are converted with toInt, so a non-numeric site, building or floor throws
     * NumberFormatException.
     */
    suspend fun resolveDestinationSiteId(pcap: Pcap): Int? {
        val parsedNotes = pcap.pcapParsedNotes ?: return null

        val location = MapLocation(
            mapSiteId = parsedNotes.destinationSite.toInt(),
            mapBuildingId = parsedNotes.destinationBuilding.toInt(),
            mapFloorId = parsedNotes.destinationFloor.toInt(),
            mapKey = parsedNotes.destinationMapKey
        )

        return placesRepository.getPoiIdByLocation(location)
    }

    fun getPcapDirectory(pcap: Pcap?): File {
        return when {
            isDefaultPcap(pcap) -> File(environmentDataStash.getManifestPath(), pcapsDirectoryName)
            else -> capturedPcapsDirectory
        }
    }

    /**
     * A route is present when the parsed map key is not blank. In that case the first line of the
     * notes is dropped: "header\nabc" becomes "abc". Notes without a route are returned as they
     * are.
     */
    fun stripNotesHeader(pcap: Pcap): String {
        val parsedNotes = PcapNotes.parse(pcap.notes)

        val hasRoute = parsedNotes.destinationMapKey.isNotBlank()

        return if (hasRoute) {
            pcap.notes.lines().drop(1).joinToString("\n")
        } else {
            pcap.notes
        }
    }

    suspend fun describeReplayRoute(pcap: Pcap): String? {
        val notes = pcap.pcapParsedNotes ?: return null

        // Returns null when the map key has fewer than two characters.
        if (notes.destinationMapKey.isBlank() || notes.destinationMapKey.length <= 1) {
            return null
        }

        val startLabel = placesRepository.getFloorKey(
            notes.sourceSite.toInt(),
            notes.sourceBuilding.toInt(),
            notes.sourceFloor.toInt()
        )

        val endLabel = placesRepository.getPoiNameByLocation(
            MapLocation(
                notes.destinationSite.toInt(),
                notes.destinationBuilding.toInt(),
                notes.destinationFloor.toInt(),
                notes.destinationMapKey
            )
        )
        // Either label falls back to "Unknown", as in "Unknown -> Lobby".
        return "${startLabel ?: "Unknown"} -> ${endLabel ?: "Unknown"}"
    }

    /**
     * Builds a notes header with three parts: an identifier, a start and end label line, and a
     * "Tester Notes: " prompt to write after. With no destination, the identifier ends in
     * "_0-0-0-0)".
     */
    suspend fun describeLocation(location: GZMLocation, destinationLocation: MapLocation?): String {
        val locationIdentifier =
            "(${location.siteId}-${location.buildingId}-${location.floorId}-${location.x}-${location.y}_" +
                    "${destinationLocation?.mapSiteId ?: 0}-" +
                    "${destinationLocation?.mapBuildingId ?: 0}-" +
                    "${destinationLocation?.mapFloorId ?: 0}-" +
                    "${destinationLocation?.mapKey ?: 0})"

        val startLabel = placesRepository.getFloorKey(
            location.siteId,
            location.buildingId,
            location.floorId
        ) ?: "Unknown"

        val endLabel = destinationLocation?.let {
            placesRepository.getPoiNameByLocation(it)
        } ?: "Unknown"

        return "$locationIdentifier\n$startLabel -> $endLabel\n\nTester Notes: "
    }

    /**
     * Any failure is logged and gives an empty list. Callers therefore cannot tell a failed
     * request from a site with no pcaps.
     */
    suspend fun fetchPcaps(site: Int, forceRefresh: Boolean): List<Pcap> {
        return try {
            if (forceRefresh) cacheControl = "no-cache"

            val environment = environmentRepository.getActiveEnvironment()
            val url = "${environment?.pcapUrl}/${getEnvironmentName()}/$site"

            // getOrThrow rethrows the captured failure so that the catch below handles it.
            val response = runSuspendCatching(Dispatchers.IO) {
                apiService.fetchPcapList(url, cacheControl)
            }.getOrThrow()

            response
        } catch (e: Exception) {
            Logger.logException(e)
            emptyList()
        }
    }

    /**
     * A null pcap sets the site's map entry to null.
     */
    fun setActivePcap(pcap: Pcap?, siteId: Int) {
        if (pcap == null) {
            removeActivePcap(siteId)
        } else {
            saveActivePcap(pcap)
            pcap.state = PcapState.ACTIVE
            lastActivePcap = pcap
        }

        // In the downloaded list, every other entry for the site loses ACTIVE and the matching id
        // gains it. The list is then saved back.
        val downloadedList = loadDownloadedPcaps()
        for (localPcap in downloadedList) {
            if (localPcap.site == siteId && localPcap.id != pcap?.id) {

                if (localPcap.state == PcapState.ACTIVE) {
                    localPcap.state = PcapState.DOWNLOADED
                }
                saveDownloadedPcaps(downloadedList)
            } else if (pcap != null && localPcap.id == pcap.id) {
                localPcap.state = PcapState.ACTIVE
                saveDownloadedPcaps(downloadedList)
            }
        }
    }

    /**
     * Does nothing while IPS is enabled. Otherwise it stops the engine, sets mode 0 and switches
     * the mode. Only then does it hand the file to replayStart and restart the engine.
     */
    fun replayPathCapture(coroutineScope: CoroutineScope, pcap: Pcap) {
        val logger = Logger
        logger.log("replayPathCapture")

        if (!sharedPreferencesStash.isIpsEnabled()) {
            val pcapPath = getPcapDirectory(pcap).absolutePath
            val fullPath = pcap.getFullFilePath(pcapPath)

            locationRepository.stopIpsEngine()

            locationRepository.setIpsMode(0)
            locationRepository.switchIpsMode(coroutineScope, true)
            replayingPcap = pcap

            logger.log("locationServiceNative.replayStart($fullPath,true)")
            locationRepository.locationServiceNative.replayStart(fullPath, true)

            locationRepository.startIpsEngine()
        }
    }

    /**
     * A second call while capturing is ignored. The directory is created before the native capture
     * opens its file inside it.
     */
    fun startCapture(pcap: Pcap) {
        if (!capturing) {
            captureStartTime = Date()
            val pcapPath = capturedPcapsDirectory.absolutePath
            val fullPath = pcap.getFullFilePath(pcapPath)
            val file = File(fullPath)
            capturedPcapsDirectory.mkdirs()
            capturingPcap = pcap
            capturing = true

            locationRepository.locationServiceNative.startCapture(
                file.absolutePath, 17631
            )
        }
    }

    /**
     * Unlike replayPathCapture, this runs whatever the IPS setting is. It stops the replay and
     * then restores mode 0 and the engine.
     */
    fun stopReplay(coroutineScope: CoroutineScope) {
        replayingPcap = null
        Logger.log("locationServiceNative.replayStop()")
        locationRepository.locationServiceNative.stop()
        locationRepository.locationServiceNative.replayStop()

        locationRepository.setIpsMode(0)
        locationRepository.switchIpsMode(coroutineScope, true)
        locationRepository.startIpsEngine()
    }

    /**
     * capturingPcap is kept, so deleteCapturingPcapFile can still remove the file after the
     * capture stops.
     */
    fun stopCapture() {
        if (capturing) {
            locationRepository.locationServiceNative.stopCapture()
            capturing = false
            captureStartTime = null
        }
    }

    private fun saveActivePcap(pcap: Pcap) {
        val json = preferences.getString("activePcapMap", null)
        val map = json?.let {
            jacksonObjectMapper().readValue(it, object : TypeReference<MutableMap<String, Pcap?>>() {})
        } ?: mutableMapOf()

        map[getEnvironmentName() + pcap.site] = pcap
        val mapJson = jacksonObjectMapper().writeValueAsString(map)
        preferences.edit().putString("activePcapMap", mapJson).apply()
    }

    fun removeActivePcap(site: Int) {
        val json = preferences.getString("activePcapMap", null)
        val map = json?.let {
            jacksonObjectMapper().readValue(it, object : TypeReference<MutableMap<String, Pcap?>>() {})
        } ?: mutableMapOf()

        // The key is kept with a null value rather than removed, so getActivePcapForSite returns
        // null for it.
        map.put(getEnvironmentName() + site, null)
        val mapJson = jacksonObjectMapper().writeValueAsString(map)
        preferences.edit().putString("activePcapMap", mapJson).apply()
    }

    fun saveDownloadedPcaps(pcaps: List<Pcap>) {
        // Overwrites the whole stored list with the given one.
        preferences.edit().putString(
            "downloadedPcaps",
            jacksonObjectMapper().writeValueAsString(pcaps)
        ).apply()

        // A null lastActivePcap removes the stored value, so init does not reload it.
        lastActivePcap?.let {
            preferences.edit().putString(
                "lastActivePcap",
                jacksonObjectMapper().writeValueAsString(it)
            ).apply()
        } ?: preferences.edit().remove("lastActivePcap").apply()
    }

    /**
     * Making a pcap ACTIVE first demotes the site's current ACTIVE entry. The loop then sets the
     * entry with the matching id to the new state. For example, if B is active and A is passed as
     * ACTIVE, B becomes DOWNLOADED and A becomes ACTIVE.
     */
    fun updatePcapState(pcap: Pcap) {
        val pcaps = loadDownloadedPcaps()

        if (pcap.state == PcapState.ACTIVE) {
            pcap.pcapParsedNotes = PcapNotes.parse(pcap.notes)
            saveActivePcap(pcap)
            lastActivePcap = pcap

            val activeIndex = pcaps.indexOfFirst {
                it.state == PcapState.ACTIVE && it.site == pcap.site
            }
            if (activeIndex >= 0) {
                pcaps[activeIndex].state = PcapState.DOWNLOADED
            }
        } else if (pcap.state == PcapState.DOWNLOADED) {
            // When the pcap is made DOWNLOADED, it is dropped from the active map and from
            // lastActivePcap if it held either.
            if (getActivePcapForSite(pcap.site)?.id == pcap.id) {
                removeActivePcap(pcap.site)
            }
            if (lastActivePcap?.id == pcap.id) {
                lastActivePcap = null
            }
        }

        for (existingPcap in pcaps) {
            if (existingPcap.id == pcap.id) {
                // An entry that loses ACTIVE is removed from the active map, but only if it is the
                // one recorded there.
                if (existingPcap.state == PcapState.ACTIVE
                    && pcap.state != PcapState.ACTIVE
                ) {
                    val currentActivePcap = getActivePcapForSite(existingPcap.site)
                    if (currentActivePcap?.id == existingPcap.id) {
                        removeActivePcap(existingPcap.site)
                    }
                }
                existingPcap.state = pcap.state
            }
        }

        saveDownloadedPcaps(pcaps)
    }

    /** Downloads the pcap's file into the captured pcaps directory and records it as downloaded. */
    suspend fun downloadPcap(pcap: Pcap): Boolean = PcapDownloader(pcap, this).download()

    /**
     * The file path is built from capturedPcapsDirectory. The field is cleared even when no
     * capture was set.
     */
    fun deleteCapturingPcapFile() {
        capturingPcap?.let {
            val file = File(it.getFullFilePath(capturedPcapsDirectory.absolutePath))
            file.delete()
        }
        capturingPcap = null
    }

    /**
     * A pcap counts as default when its deviceInfo is "DEFAULT", as createDefaultPcap sets it. A
     * null pcap gives false.
     */
    fun isDefaultPcap(pcap: Pcap?): Boolean {
        return pcap?.deviceInfo == "DEFAULT"
    }

    /** The location service the captures play through. */
    val locationService: LocationRepository get() = locationRepository

    /** Starts the native location service, on the main thread of [scope]. */
    fun initialize(scope: CoroutineScope) {
        scope.launch(Dispatchers.Main) { locationRepository.startNativeLocationService() }
    }

    /** Makes [pcap] the active capture of its site and plays it back. */
    fun selectPcap(scope: CoroutineScope, pcap: Pcap) {
        // The pcap is stored as active before replay starts.
        setActivePcap(pcap, pcap.site)
        replayPathCapture(scope, pcap)
    }

    /** Whether a capture is being recorded now. */
    val active: Boolean get() = capturing

    /** Saves [pcap] as the active capture of site [siteId]. */
    fun savePcap(pcap: Pcap, siteId: Int) = setActivePcap(pcap, siteId)
}
