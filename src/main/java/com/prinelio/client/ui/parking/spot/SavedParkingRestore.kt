package com.prinelio.client.ui.parking.spot

import app.cache.ParkingStore
import com.prinelio.client.data.model.local.parking.ParkingSpot
import com.prinelio.client.data.model.local.parking.SavedParking

/**
 * Where the spot-parking reset button restores from (the presenter's mobilePlatformRepository):
 * the parking saved on this device by [ParkingStore]. The app keeps no parking permits, so there is
 * never a current permit to restore.
 */
class SavedParkingRestore(private val store: ParkingStore) {
    /** The saved parking and the spot it was saved with. */
    class CurrentParking(val parking: SavedParking) {
        val spotId: ParkingSpot? get() = parking.spot
    }

    class Permit(val comment: String)

    val currentPermit: Permit? get() = null

    fun getCurrentParking(): Result<CurrentParking> =
        store.loadParking()?.let { Result.success(CurrentParking(it)) }
            ?: Result.failure(IllegalStateException("No saved parking"))

    /** Saves the parking again with [spot], so it is the saved one. */
    fun restorePreviousParking(spot: ParkingSpot?): Result<SavedParking> = runCatching {
        val parking = store.loadParking() ?: error("No saved parking")
        store.saveParking(parking.poiLocation, spot)
    }

    fun restorePreviousParkingPermit(comment: String): Result<Unit> =
        Result.failure(UnsupportedOperationException("No parking permits are kept: $comment"))
}
