/*
 * Coroutine body that reads the camera position from the presenter's config repository and stores
 * it as the presenter's initial map camera.
 */
package app.mivitor

import com.prinelio.client.ui.providers.search.MiviTorPresenter
import kotlinx.coroutines.CoroutineScope

class LoadCameraPositionLambda(private val presenter: MiviTorPresenter) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        presenter.initialMapCamera = presenter.configRepository.getCameraPosition()
    }
}
