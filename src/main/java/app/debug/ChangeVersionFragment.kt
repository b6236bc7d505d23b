/*
 * Shows the published data versions for the environment, network and metadata chosen in the shared
 * ChangeDataViewModel, and fetches them only when the view model holds none. The fetch runs in the
 * view model's scope, so its result stays in the view model for whichever view observes it later.
 * changeLoadingState is set to LOADING before the fetch starts and ends as LOADED or ERROR.
 */
package app.debug

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.activityViewModels
import androidx.lifecycle.viewModelScope

import com.prinelio.client.data.model.local.data.LoadingState
import com.prinelio.client.databinding.FragmentChangeVersionBinding
import com.prinelio.client.ui.debug.DebugActivity
import com.prinelio.client.ui.debug.data.ChangeDataViewModel
import com.prinelio.client.util.extensions.clearOnDestroy
import com.jhu.findmyway2.R

import dagger.hilt.android.AndroidEntryPoint

import layout.LayoutUtils
import app.cache.FetchPublishedVersionsAction
import app.observers.ViewModelObserver
import app.observers.StateObserver
import app.search.decoration.LastItemSpacingDecoration
import ui.picker.VersionAdapter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Version picker: lists the published versions for the selected environment, network
 * and metadata. The versions are loaded when none are known yet.
 */
@AndroidEntryPoint
class ChangeVersionFragment : HiltChangeVersionFragment() {
    companion object {
        val delegatedProperties: Array<kotlin.reflect.KProperty<*>> = arrayOf(ChangeVersionFragment::binding)
    }

    override val screenName = null

    val viewModel: ChangeDataViewModel by activityViewModels()

    var binding: FragmentChangeVersionBinding by clearOnDestroy()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentChangeVersionBinding.inflate(inflater, container, false)
        return binding.root
    }

    val adapter by lazy {
        // Each tap builds a new ChangeDataLambda for this fragment and invokes it with the tapped
        // version.
        VersionAdapter {
            ChangeDataLambda(this)(it)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        collectViewModel(viewModel)
        LayoutUtils.applyPadding(view)
        (activity as DebugActivity).setToolbarTitle(R.string.data_versions)

        binding.versionsRecyclerView.apply {
            addItemDecoration(
                LastItemSpacingDecoration(
                    context,
                    1
                )
            )
            adapter = this@ChangeVersionFragment.adapter
        }
        // An empty list counts as missing, so a fetch that returned nothing is tried again the
        // next time the view is created. A non-empty list is shown without fetching.
        if (viewModel.availableVersions.value.isNullOrEmpty()) {
            // Set before launching, so the state reads LOADING for the whole fetch.
            viewModel.changeLoadingState.value = LoadingState.LOADING

            // viewModelScope is not tied to this view, so leaving the screen does not cancel the
            // fetch, and its result is still written to the view model.
            viewModel.viewModelScope.launch {
                run {
                    // A missing environment, network or metadata ends the coroutine with the loading
                    // state set to ERROR, before availableVersions is written.
                    val environment = viewModel.selectedEnvironment.value ?: run { viewModel.changeLoadingState.value = LoadingState.ERROR; return@launch }
                    // SelectedNetwork can wrap a null network, which SelectNetworkAction stores
                    // when the old name is gone. That case also ends in ERROR here.
                    val network = viewModel.selectedNetwork.value?.network ?: run { viewModel.changeLoadingState.value = LoadingState.ERROR; return@launch }
                    val metadata = viewModel.selectedMetadata.value ?: run { viewModel.changeLoadingState.value = LoadingState.ERROR; return@launch }
                    // Only the network call runs on the IO dispatcher. The writes below run after
                    // withContext returns to the coroutine's own dispatcher.
                    withContext(Dispatchers.IO) {
                        // metadata.id is passed as channelId. Null entries in the result are
                        // dropped, so a result of [null, null] becomes an empty list.
                        FetchPublishedVersionsAction(
                            repository = viewModel.environmentRepository,
                            activeConfig = environment,
                            network = network,
                            channelId = metadata.id,
                        ).fetchPublishedVersions().filterNotNull()
                    }
                }.also { list ->
                    viewModel.availableVersions.value = list
                    // An empty list is still stored but marked ERROR. For example, one real
                    // version gives LOADED, while no versions or only nulls give ERROR.
                    viewModel.changeLoadingState.value = when {
                        list.isEmpty() -> LoadingState.ERROR
                        else -> LoadingState.LOADED
                    }
                }
            }
        }

        // These observers are registered after the fetch is launched. Each one receives the latest
        // value when it attaches, so a cached list or an already-set state shows at once.
        viewModel.changeLoadingState.observe(viewLifecycleOwner, StateObserver(this, 3))
        viewModel.availableVersions.observe(viewLifecycleOwner, ViewModelObserver(this, 2))
        viewModel.dataVersion.observe(viewLifecycleOwner, ChannelObserver(this, 1))
    }
}
