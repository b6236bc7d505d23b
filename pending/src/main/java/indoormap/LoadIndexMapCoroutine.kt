package indoormap

import com.prinelio.client.ui.indoor.window.IndoorMapWindowPresenter

/**
 * Replaces the presenter's map labels with those from the repository.
 */
internal suspend fun loadIndexMap(iwfp: IndoorMapWindowPresenter) {
    iwfp.mapLabels = iwfp.placesRepository.getMapLabels()
}
