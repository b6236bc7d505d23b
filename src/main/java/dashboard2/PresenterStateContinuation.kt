/*
 * Restores presenter state by suspending while the presenter reloads its cards.
 */
package dashboard2

import com.prinelio.client.ui.dashboard.DashboardPresenter

suspend fun restorePresenterState(bind: DashboardPresenter) {
    bind.loadCards()
}
