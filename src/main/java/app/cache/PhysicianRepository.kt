/*
 * Keeps physician data from a downloaded JSON file in the database behind PhysicianDataSource and
 * serves it back through small in-memory caches. Importing goes through replaceData, which resets
 * every cached value and the search state before wiping and refilling the database. Reads check
 * the physiciansById map or a cached list first and fall back to the data source. getLanguages,
 * getSpecialtyNames and getPhysicianWithLocations keep what they load, and prefetchPhysicians
 * fills the map in batches.
 */
package app.cache

import app.place.db.PhysicianDataSource
import com.prinelio.client.data.model.cm.physician.CMPhysicianData
import com.prinelio.client.data.model.cm.search.SortType
import com.prinelio.client.data.model.db.physician.Physician
import com.prinelio.client.data.model.db.physician.PhysicianLanguage
import com.prinelio.client.data.model.db.physician.PhysicianWithLocations
import com.prinelio.client.data.model.db.physician.PracticeLocation
import com.prinelio.client.data.model.db.physician.FullTorbeTec
import java.io.File

class PhysicianRepository(
    val physicianDao: PhysicianDataSource,
    sharedPreferencesStash: AppConfigStore
) : JsonFileCache<CMPhysicianData>(sharedPreferencesStash) {

    /**
     * Loaded lazily by getSpecialtyNames and set back to null by replaceData; null means not
     * loaded yet, while an empty list means loaded with no specialties.
     */
    var specialtyNames: ArrayList<String>? = null
    var languages: List<PhysicianLanguage>? = null
    /**
     * Search and selection state is kept here so that replaceData can reset it whenever the data
     * set changes.
     */
    var lastSearchText: String? = null
    var selectedLanguage: PhysicianLanguage? = null
    var lastSpecialty: String? = null
    var selectedPhysicianId: Int? = null

    override val modelClass = CMPhysicianData::class.java

    /**
     * Holds physicians with their locations, filled by getPhysicianWithLocations and
     * prefetchPhysicians and emptied only by replaceData; getPhysician and getLocations read it
     * before asking the data source.
     */
    private val physiciansById = mutableMapOf<Int, PhysicianWithLocations>()

    var sortType = SortType.RANK

    override val fileName = "physicians.json"

    override suspend fun importData(data: CMPhysicianData, file: File) {
        replaceData(data)
    }

    suspend fun replaceData(data: CMPhysicianData) {
        // In-memory state is reset before the database is touched, so no value from the old data
        // set is served once the new one is saved.
        physiciansById.clear()
        specialtyNames = null
        languages = null
        lastSearchText = null
        selectedLanguage = null
        lastSpecialty = null
        selectedPhysicianId = null

        // Clear existing data
        physicianDao.clearAll()
        physicianDao.savePhysicianData(data)
    }

    suspend fun getLanguages(): List<PhysicianLanguage> {
        // The first call reads the data source and stores the result as a list; later calls return
        // that list until replaceData clears it.
        return languages ?: physicianDao.getLanguages().toList().also { languages = it }
    }

    suspend fun getPhysician(id: Int): Physician? {
        if (physiciansById.containsKey(id)) {
            return physiciansById[id]?.physician
        }
        return physicianDao.getPhysician(id)
    }

    suspend fun getPhysicianWithLocations(id: Int, forceRefresh: Boolean): PhysicianWithLocations? {
        // With forceRefresh set, the answer comes only from the map, so an id never loaded gives
        // null; otherwise an uncached id is loaded and stored in the map.
        if (forceRefresh || physiciansById.containsKey(id)) {
            return physiciansById[id]
        } else {
            return physicianDao.getPhysicianWithLocations(id).also { physiciansById[id] = it }
        }
    }

    /**
     * The physician with every location, action link and media item.
     */
    suspend fun getFullDetail(id: Int): FullTorbeTec = physicianDao.getFullDetail(id)

    suspend fun getLocations(physicianID: Int): List<PracticeLocation> {
        if (physiciansById.containsKey(physicianID)) {
            // When the id is cached, the locations come from that entry, with an empty list if the
            // entry or its locations are null.
            return physiciansById[physicianID]?.locations ?: emptyList()
        }
        return physicianDao.getLocations(physicianID).toList()
    }

    suspend fun getSpecialtyNames(): List<String> {
        return specialtyNames ?: physicianDao.getSpecialties().mapTo(ArrayList()) { it.name }.also { specialtyNames = it }
    }

    suspend fun hasSpecialties(): Boolean {
        // Once specialty names are loaded, their emptiness decides; before that, the answer comes
        // from the physician count without loading the names.
        specialtyNames?.let { return it.isNotEmpty() }
        return physicianDao.countPhysicians() > 0
    }

    suspend fun prefetchPhysicians(ids: List<Int>) {
        // Only physicians not cached yet are loaded, in chunks
        val idsToFetch = ids.filter { it !in physiciansById.keys }

        idsToFetch.chunked(Constants.DB_CHUNK_SIZE).forEach { chunk ->
            physicianDao.getPhysiciansWithLocations(chunk).forEach {
                // Entries are keyed by the id on the returned physician, so a repeated id simply
                // overwrites its earlier entry.
                physiciansById[it.physician.id] = it
            }
        }
    }
}
