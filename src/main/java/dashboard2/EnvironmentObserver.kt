/*
 * Registers the presenter's polling helpers against the lifecycle owner so screen data, loading
 * state and, conditionally, availability updates reach the presenter.
 */
package dashboard2

import androidx.lifecycle.LifecycleOwner
import com.prinelio.client.ui.dashboard.DashboardPresenter

class EnvironmentObserver(
    private val presenter: DashboardPresenter,
    private val lifecycleOwner: LifecycleOwner,
    private val view: DashboardCallback,
) {
    suspend fun observe() {
        presenter.waitTimesPollingHelper.observe(
            lifecycleOwner,
            presenter::onScreenData,
        )

        presenter.bannerPollingHelper.observe(
            lifecycleOwner,
            presenter::onScreenLoadingState,
        )

        val activeEnvironment = presenter.environmentRepository.getActiveEnvironment()

        // A null environment or a blank availability URL skips both showError and availability
        // observation; a non-blank URL triggers both.
        val shouldObservePresenterData: Boolean =
            activeEnvironment?.availabilityUrl?.takeIf { it.isNotBlank() }?.let {
                view.showError()
                true
            } ?: false

        if (shouldObservePresenterData) {
            presenter.availabilityPollingHelper.observe(
                lifecycleOwner,
                { data -> presenter.onPresenterValueChanged(data) },
            )
        }
    }
}
