package app.debug

import com.prinelio.client.ui.debug.data.ChangeDataViewModel

/**
 * Seeds both the applied and the selected environment with the active one, if any.
 */
class LoadEnvironmentAction(
    private val viewModel: ChangeDataViewModel,
) {
    suspend operator fun invoke() {
        // With no active environment, both values keep what they held before.
        viewModel.environmentRepository.getActiveEnvironment()?.let { activeEnvironment ->
            viewModel.appliedEnvironment.value = activeEnvironment
            viewModel.selectedEnvironment.value = activeEnvironment
        }
    }
}
