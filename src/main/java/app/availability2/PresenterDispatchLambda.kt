/*
 * Hides the presenter's empty state, and does nothing when its view is null.
 */
package app.availability2

import com.prinelio.client.ui.availability.details.AvailabilityDetailPresenter

class PresenterDispatchLambda(
	private val presenter: AvailabilityDetailPresenter
) {
	suspend operator fun invoke() {
		(presenter.view as AvailabilityView?)?.hideEmptyState()
	}
}
