/*
 * Reports a failed card action to the presenter and ignores a true result.
 */
package dashboard2

class ResultFailureHandler(private val owner: DashboardFragment):
    (Boolean) -> Unit{
    override fun invoke(result: Boolean) {
        if (!result) {
            owner.dashboardPresenter.onCardActionFailed()
        }
    }
}
