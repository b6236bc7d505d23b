/*
 * Handles a chosen version number by storing it in the fragment's view model as an allowed data
 * version, then sending a back navigation event.
 */
package app.debug

import app.navigation.NavigationEvent
import com.prinelio.client.ui.debug.data.ChangeDataViewModel

internal class ChangeDataLambda internal constructor(private val fragment: ChangeVersionFragment) : Function1<Int, Unit> {
    override fun invoke(value: Int) {
        fragment.viewModel.dataVersion.value = ChangeDataViewModel.DataVersion(
            version = value,
            changeAllowed = true,
            false,
        )

        fragment.viewModel.navigationEvents.value = NavigationEvent.BackEvent()
    }
}
