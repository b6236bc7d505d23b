/*
 * Saves the level POI shown in the pager as the parking spot when clicked. It also updates the
 * presenter's currentLocation, moves the map there and highlights it. If the adapter is not a
 * DranoNiaPagerAdapter, the click does nothing.
 */
package dranonia

import android.view.View
import databinding.ActivityLevelParkingBinding as LevelParkingBinding
import com.prinelio.client.ui.parking.level.LevelParkingActivity
import logging.Logger

class ParkingPlaceSelectListener(
    private val binding: LevelParkingBinding,
    private val activity: LevelParkingActivity,
    private val levelId: Int?,
    private val mapName: String?) : View.OnClickListener {
    override fun onClick(v: View) {
        (binding.levelsPager.adapter as? DranoNiaPagerAdapter)?.let{ adapter ->
            adapter.levels[binding.levelsPager.currentItem].let { poi ->
                val presenter = activity.levelParkingPresenter
                // A POI without a mapLocation saves nothing and only logs a warning.
                poi.mapLocation?.let { ml ->
                    presenter.parkingRepository.saveParking(ml, null)
                    presenter.currentLocation = poi.mapLocation
                    presenter.view?.moveToLocation(ml)
                    val poiName = poi.displayName
                    // The saved-parking message needs both levelId and mapName; if either is
                    // missing, it falls back to the place name and image.
                    if (levelId != null && mapName != null) {
                        presenter.view?.showSavedParking(poiName, mapName, levelId)
                    } else {
                        presenter.view?.showParkingPlace(poiName, poi.imageUrl)
                    }
                    presenter.view?.highlightLocation(ml)
                } ?: Logger.warn("No parking place map location available")
                // Loading turns on only when a location existed.
                if (poi.mapLocation != null) activity.setLoadingVisible(true)
            }
        }
    }
}
