package app.cache

import analytics.AnalyticsManager
import android.content.Context
import android.content.SharedPreferences
import com.fasterxml.jackson.core.type.TypeReference
import com.fasterxml.jackson.module.kotlin.jacksonObjectMapper
import com.prinelio.client.data.model.db.place.MapLocation
import com.prinelio.client.data.model.local.parking.ParkingSpot
import com.prinelio.client.data.model.local.parking.SavedParking
import java.io.File
import java.io.IOException
import logging.Logger

/**
 * Store parking info in SharedPreferences
 */
class ParkingStore(
    private val sharedPreferences: SharedPreferences,
    private val context: Context,
    val locationRepository: LocationRepository
) {

    /**
     * Save selected POI to SharedPreferences
     */
    fun saveParking(
        poi: MapLocation,
        parkingSpot: ParkingSpot?
    ): SavedParking {
        val savedParking = SavedParking(poi, parkingSpot)
        // Stored as JSON text; loadParking reads it back through Jackson as SavedParking.
        val json = jacksonObjectMapper().writeValueAsString(savedParking)
        val editor = sharedPreferences.edit()
        editor.putString(LAST_PARKING, json)
        // apply() writes in the background; the returned object is the in-memory copy.
        editor.apply()
        return savedParking
    }

    /**
     * Import parking location from prefs, if available
     */
    fun loadParking(): SavedParking? {
        // Null when nothing was saved, which makes this method return null.
        val cachedParking = sharedPreferences.getString(LAST_PARKING, null)
        if (cachedParking != null) {
            try {
                // Try to load from last cached poi and parking
                return jacksonObjectMapper().readValue(
                    cachedParking,
                    SavedParkingType()
                )
            } catch (e: Exception) {
                // Something went wrong loading poi, log it and remove
                // this location from prefs
                Logger.logException(e)
                // Removes the unreadable entry so later loads don't fail on it again.
                val editor = sharedPreferences.edit()
                editor.remove(LAST_PARKING)
                editor.apply()
            }
        }
        return null
    }

    fun clear() = clearParking()

    /**
     * Clear selected POI from SharedPreferences
     */
    fun clearParking() {
        // Log analytics
        loadParking()?.apply {
            // Must run before the entry is removed, or there is nothing to report. parkedDuration
            // is in ms, e.g. saved 90,000 ms ago gives 90000.
            AnalyticsManager.track(
                "ResetParkingSpot",
                mapOf("parkedDuration" to (System.currentTimeMillis() - timestamp))
            )
        }

        // Clear data from prefs
        val editor = sharedPreferences.edit()
        editor.remove(LAST_PARKING)
        editor.apply()

        // Also clear parking spot image
        val file = try {
            val storageDir = File(context.filesDir, "images").apply {
                mkdirs()
            }
            File(storageDir, "parking_image.jpg")
        } catch (e: IOException) {
            Logger.logException(e)
            null
        }
        // Deleting a missing image does nothing.
        file?.delete()
    }

    /**
     * Subclassing TypeReference keeps the generic type for Jackson at runtime.
     */
    private class SavedParkingType : TypeReference<SavedParking>()

    companion object {
        /**
         * Renaming this key would orphan parking already saved under it.
         */
        private const val LAST_PARKING = "parkingLocation"
    }
}
