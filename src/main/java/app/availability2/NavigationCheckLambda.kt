package app.availability2

import com.prinelio.client.data.model.api.availability.CareProviderNavigation
import com.prinelio.client.ui.availability.details.AvailabilityDetailPresenter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Binds a presenter to one navigation entry so the map check and view update run as a single
 * suspend call.
 */
class NavigationCheckLambda(
		private val presenter: AvailabilityDetailPresenter,
		private val navigation: CareProviderNavigation,
) {
	suspend operator fun invoke() {
		// The view is only touched on the main thread, and only when the check passes
		if (presenter.hasMapLocation(navigation)) {
			withContext(Dispatchers.Main) { PresenterDispatchLambda(presenter)() }
		}
	}
}
