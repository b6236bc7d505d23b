/*
 * Refreshes the dashboard by suspending on the presenter's availability polling helper.
 */
package dashboard2

import com.prinelio.client.ui.dashboard.DashboardPresenter

suspend fun refreshDashboard(bind: DashboardPresenter) {
    bind.availabilityPollingHelper.poll()
}
