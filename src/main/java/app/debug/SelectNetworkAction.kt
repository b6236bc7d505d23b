/*
 * Refetches the networks of the selected environment, replaces networkOptions with the full list,
 * which drops any filtered view, then matches the previously selected network by name and sets
 * networkLoadingState last.
 */
package app.debug

import com.prinelio.client.data.model.local.data.LoadingState
import com.prinelio.client.ui.debug.data.ChangeDataViewModel
import app.cache.FetchEnvironmentNetworksAction
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Loads the networks of the selected environment and keeps the selected network
 * only while a network of the same name is still listed.
 */
class SelectNetworkAction(
    private val viewModel: ChangeDataViewModel,
) {
    suspend operator fun invoke() {
        // Without a selected environment nothing is fetched, and the empty list ends in ERROR
        // below.
        val network = viewModel.selectedEnvironment.value?.let { environment ->
            withContext(Dispatchers.IO) {
                FetchEnvironmentNetworksAction(
                    repository = viewModel.environmentRepository,
                    environmentName = environment.label,
                ).fetchNetworks()
            }
        }.orEmpty()

        viewModel.networks = network
        viewModel.networkOptions.value = network

        // Matching is by name only. With "alpha" selected and a fetch of [alpha, beta], the
        // fetched alpha is kept. With only [beta], the selection becomes SelectedNetwork(null).
        val currentNetwork = viewModel.selectedNetwork.value?.network?.name
        val selectedNetwork = network.firstOrNull { it.name == currentNetwork }
        // Skips the write when the match equals the current network, so selectedNetwork observers
        // fire only on a real change.
        if (selectedNetwork != viewModel.selectedNetwork.value?.network) {
            viewModel.selectedNetwork.value = ChangeDataViewModel.SelectedNetwork(selectedNetwork)
        }
        viewModel.networkLoadingState.value = if (network.isEmpty()) {
            LoadingState.ERROR
        } else {
            LoadingState.LOADED
        }
    }
}
