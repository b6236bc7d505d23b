/*
 * Keeps favorite and recent place and physician IDs in SharedPreferences as Jackson-serialized
 * JSON integer lists and resolves them to objects through the place and physician repositories.
 * Each list has a reader that returns an empty list when its key is missing or unparsable, a
 * writer that replaces the whole list, and a suspend resolver that drops IDs the repository no
 * longer returns. migrateLegacyFavorites turns three older preference keys into the current
 * favorite keys and deletes them, so it is meant to run before favorites are read.
 */
package app.cache

import android.content.Context
import android.content.SharedPreferences
import app.concurrency.Dispatchers
import logging.Logger
import com.fasterxml.jackson.core.type.TypeReference
import com.fasterxml.jackson.module.kotlin.jacksonObjectMapper
import com.prinelio.client.data.model.db.physician.Physician
import com.prinelio.client.data.model.db.place.Place
import com.prinelio.client.data.model.local.physician.RecentPhysician
import org.json.JSONArray
import org.json.JSONException

/**
 * Besides the mapper, the class keeps no state of its own, so every read parses the stored string
 * again.
 */
class FavoritesStore(
    context: Context,
    private val preferences: SharedPreferences,
    private val placesRepository: PlaceRepository,
    private val physiciansRepository: PhysicianRepository,
    private val dispatchers: Dispatchers
) {
    private val mapper = jacksonObjectMapper()

    /**
     * Each block below ends in a save call that overwrites the whole list, so a later block that
     * finds data replaces what an earlier block saved for the same key; for example, physicians
     * [5] from the legacy string followed by [7] from the JSON array leaves [7].
     */
    suspend fun migrateLegacyFavorites() {
        val updatePlaces = arrayListOf<Int>()
        val updatePhysicians = arrayListOf<Int>()

        // Legacy favorites were kept in a single, semi-colon separated string.
        // Negative values are looked up as places with their sign removed.
        val single = preferences.getString("favPoiIDs", "")
        if (!single.isNullOrBlank()) {
            // For "-12;7;x", the entry "x" is skipped and -12 is kept as place 12 if that place
            // exists. 7 is kept as a place if one exists, otherwise as a physician if one exists,
            // and IDs found in neither are dropped.
            single.split(";").forEach { idStr ->
                val id = idStr.toIntOrNull() ?: return@forEach
                if (id < 0) {
                    val op = (id * -1)
                    val place = placesRepository.getPlaceById(op, false)
                    if (place != null)
                        updatePlaces.add(op)
                } else {
                    val place = placesRepository.getPlaceById(id, false)
                    if (place != null) {
                        updatePlaces.add(id)
                    } else {
                        val physician = physiciansRepository.getPhysician(id)
                        if (physician != null)
                            updatePhysicians.add(id)
                    }
                }
            }

            saveFavoritePlaceIds(updatePlaces)
            saveFavoritePhysicianIds(updatePhysicians)

            // The legacy key is removed only when it held a non-blank string, so a blank value
            // stays stored.
            val editor = preferences.edit()
            editor.remove("favPoiIDs")
            editor.apply()
        }

        // JSON array of objects carrying an "id" field
        val physiciansJson = preferences.getString("favoritePhysicians", "")
        if (physiciansJson != null) {
            if (physiciansJson.isNotBlank()) {
                try {
                    val physiciansJSONArray = JSONArray(physiciansJson)
                    // A non-object element or a missing "id" throws JSONException, which abandons
                    // the whole array and saves nothing for this key.
                    val physicians = (0 until physiciansJSONArray.length()).map {
                        physiciansJSONArray.getJSONObject(it).getInt("id")
                    }

                    val updatedIds = physicians.filter { id ->
                        val physician = physiciansRepository.getPhysician(id)
                        physician != null
                    }
                    saveFavoritePhysicianIds(updatedIds)
                } catch (e: JSONException) {
                    Logger.log("Unable to migrate favorite physicians")
                }
            }

            // The key is removed even when it was blank or failed to parse, so a malformed array
            // is discarded after being logged.
            val editor = preferences.edit()
            editor.remove("favoritePhysicians")
            editor.apply()
        }

        // JSON array of objects carrying an "id" field
        val placesJson = preferences.getString("favoritePlaces", "")
        if (placesJson != null) {
            if (placesJson.isNotBlank()) {
                try {
                    val placesJSONArray = JSONArray(placesJson)
                    val places = (0 until placesJSONArray.length()).map {
                        placesJSONArray.getJSONObject(it).getInt("id")
                    }

                    val updatedIds = places.filter { id ->
                        val place = placesRepository.getPlaceById(id, false)
                        place != null
                    }
                    saveFavoritePlaceIds(updatedIds)
                } catch (e: JSONException) {
                    Logger.log("Unable to migrate favorite places")
                }
            }

            // Like the physician key above, this key is cleared whatever the parse result was.
            val editor = preferences.edit()
            editor.remove("favoritePlaces")
            editor.apply()
        }
    }

    /**
     * Moves the ID to the front without duplicates: [3,5,8] with 5 becomes [5,3,8], and 9 gives
     * [9,3,5,8]; the list is not shortened here.
     */
    fun addRecentPlace(placeId: Int) {
        val ids = getRecentPlaceIds().toMutableList()
        ids.removeAll(SameIdPredicate(placeId))
        ids.add(0, placeId)
        saveRecentPlaceIds(ids)
    }

    /**
     * Any parse failure, including a value that is not an integer list, is logged and treated the
     * same as a missing key.
     */
    fun getFavoritePhysicianIds(): List<Int> {
        val serialized = preferences.getString("favoritePhysicianIds", null)
        if (serialized != null) {
            try {
                return mapper.readValue(serialized, FavoritePhysicianIdsType())
            } catch (e: Exception) {
                Logger.log("Exception while parsing favorite physicians:\n$e")
            }
        }

        return listOf()
    }

    /**
     * IDs whose physician the repository no longer returns are skipped without being removed from
     * storage.
     */
    suspend fun getFavoritePhysicians(): List<Physician> {
        return getFavoritePhysicianIds().mapNotNull { id ->
            physiciansRepository.getPhysician(id)
        }
    }

    fun getFavoritePlaceIds(): List<Int> {
        val serialized = preferences.getString("favoritePlaceIds", null)
        if (serialized != null) {
            try {
                return mapper.readValue(serialized, FavoritePlaceIdsType())
            } catch (e: Exception) {
                Logger.log("Exception while parsing favorite places:\n$e")
            }
        }

        return listOf()
    }

    suspend fun getFavoritePlaces(): List<Place> {
        return getFavoritePlaceIds().mapNotNull { id ->
            placesRepository.getPlaceById(id, false)
        }
    }

    fun getRecentPhysicianIds(): List<Int> {
        val serialized = preferences.getString("recentPhysicians", null)
        if (serialized != null) {
            try {
                return mapper.readValue(serialized, RecentPhysicianIdsType())
            } catch (e: Exception) {
                Logger.log("Exception while parsing recent physicians:\n$e")
            }
        }

        return listOf()
    }

    /**
     * Favorites are read once before mapping, and each resolved recent physician is flagged by
     * whether its ID is in that list.
     */
    suspend fun getRecentPhysicians(): List<RecentPhysician> {
        val favoriteIds = getFavoritePhysicianIds()
        return getRecentPhysicianIds()
            .mapNotNull { id -> physiciansRepository.getPhysician(id) }
            .map { physician -> RecentPhysician(physician, favoriteIds.contains(physician.id)) }
    }

    fun getRecentPlaceIds(): List<Int> {
        val serialized = preferences.getString("places", null)
        if (serialized != null) {
            try {
                return mapper.readValue(serialized, RecentPlaceIdsType())
            } catch (e: Exception) {
                Logger.log("Exception while parsing recent places:\n$e")
            }
        }

        return listOf()
    }

    suspend fun getRecentPlaces(): List<Place> {
        return getRecentPlaceIds()
            .mapNotNull { placesRepository.getPlaceById(it, false) }
    }

    /**
     * apply() updates the in-memory preferences right away and writes to disk in the background,
     * so an immediate read sees the new list.
     */
    fun saveFavoritePhysicianIds(ids: List<Int>) {
        val string = mapper.writeValueAsString(ids)
        val editor = preferences.edit()
        editor.putString("favoritePhysicianIds", string)
        editor.apply()
    }

    fun saveFavoritePlaceIds(ids: List<Int>) {
        val string = mapper.writeValueAsString(ids)
        val editor = preferences.edit()
        editor.putString("favoritePlaceIds", string)
        editor.apply()
    }

    fun saveRecentPhysicianIds(ids: List<Int>) {
        val string = mapper.writeValueAsString(ids)
        val editor = preferences.edit()
        editor.putString("recentPhysicians", string)
        editor.apply()
    }

    fun saveRecentPlaceIds(ids: List<Int>) {
        val string = mapper.writeValueAsString(ids)
        val editor = preferences.edit()
        editor.putString("places", string)
        editor.apply()
    }

    /**
     * Each check reads and parses the stored list again rather than using a cached copy.
     */
    fun isFavoritePhysician(physician: Physician): Boolean {
        return getFavoritePhysicianIds().contains(physician.id)
    }

    fun isFavoritePlace(place: Place): Boolean {
        return getFavoritePlaceIds().contains(place.id)
    }

    /**
     * The TypeReference subclasses keep the List<Int> element type at runtime so Jackson reads
     * integers instead of untyped values.
     */
    class FavoritePhysicianIdsType : TypeReference<List<Int>>()
    class FavoritePlaceIdsType : TypeReference<List<Int>>()
    class RecentPhysicianIdsType : TypeReference<List<Int>>()
    class RecentPlaceIdsType : TypeReference<List<Int>>()

    /**
     * Used with removeAll to drop every entry equal to the given ID.
     */
    class SameIdPredicate(val id: Int) : (Int) -> Boolean {
        override fun invoke(p1: Int): Boolean {
            return p1 == id
        }
    }
}
