package app.navigation

import com.prinelio.client.ui.base.BaseActivityPresenter
import kotlinx.coroutines.CoroutineScope

/**
 * Coroutine block for the BaseActivityPresenter
 */
fun PresenterCoroutine(presenter: BaseActivityPresenter): suspend CoroutineScope.() -> Unit = {
    presenter.monitorDownload()
}
