/*
 * Loads map labels from the places repository into the presenter; LoadIndexMapCoroutine wraps this
 * call so it can be passed directly to launch.
 */
package indoormap

import com.prinelio.client.ui.indoor.window.IndoorMapWindowPresenter
import kotlinx.coroutines.CoroutineScope

internal suspend fun loadIndexMap(iwfp: IndoorMapWindowPresenter) {
    iwfp.mapLabels = iwfp.placesRepository.getMapLabels()
}

/**
 * loadIndexMap as a block for launch.
 */
class LoadIndexMapCoroutine(private val iwfp: IndoorMapWindowPresenter) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        loadIndexMap(iwfp)
    }
}
