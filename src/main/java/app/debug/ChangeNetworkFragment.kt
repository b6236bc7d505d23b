/*
 * Shows the networks held by the shared ChangeDataViewModel, lets the user narrow them by typing a
 * name, and passes a tapped network to the view model. Typing rewrites networkOptions, and the
 * observers registered at the end of onViewCreated render it. The reset row routes to
 * DebugDestination.ResetNetwork.
 */
package app.debug

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.activityViewModels

import com.prinelio.client.databinding.FragmentChangeNetworkBinding
import com.prinelio.client.ui.debug.DebugActivity
import com.prinelio.client.ui.debug.data.ChangeDataViewModel
import com.prinelio.client.util.extensions.clearOnDestroy
import com.jhu.findmyway2.R

import dagger.hilt.android.AndroidEntryPoint

import layout.LayoutUtils
import ui.picker.NetworkAdapter
import app.search.decoration.LastItemSpacingDecoration
import app.clicklisteners.ClickRouteListener
import app.observers.ScreenDataObserver
import app.observers.LoadingStateObserver
import app.observers.PresenterDataObserver
import app.observers.SettingsPanelObserver

/**
 * Network picker with a client-side name filter over the networks of the selected
 * environment, sharing the activity's ChangeDataViewModel.
 */
@AndroidEntryPoint
class ChangeNetworkFragment : HiltChangeNetworkFragment() {

    override val screenName = null

    /**
     * Obtained from the hosting activity, so ChangeVersionFragment and this fragment share one
     * ChangeDataViewModel instance.
     */
    val viewModel: ChangeDataViewModel by activityViewModels()

    var binding: FragmentChangeNetworkBinding by clearOnDestroy()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentChangeNetworkBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Built on first use in onViewCreated and kept for the fragment's lifetime, so a recreated
     * view reattaches the same adapter. A tap only calls selectNetwork and leaves the list
     * rendering to the observers.
     */
    val adapter by lazy {
        NetworkAdapter { network ->
            viewModel.selectNetwork(network)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        collectViewModel(viewModel)
        LayoutUtils.applyPadding(view)
        (activity as DebugActivity).setToolbarTitle(R.string.networks)

        binding.networkRecyclerView.apply {
            addItemDecoration(
                LastItemSpacingDecoration(
                    context,
                    1
                )
            )
            adapter = this@ChangeNetworkFragment.adapter
        }
        // Blank input, including spaces only, restores the full networks list. Otherwise the match
        // is case-sensitive, so typing "lab" keeps "lab-2" but drops "Lab-2". Each keystroke
        // filters viewModel.networks rather than the previous result, so deleting characters
        // widens the list again.
        binding.environmentSearchField.addTextChangeListener { editable ->
            val input = editable.toString()
            viewModel.networkOptions.value = viewModel
                .takeIf { input.isBlank() }?.networks ?: viewModel.networks.filter {
                it.name.contains(input)
            }
        }
        binding.defaultNetworkText.text = getString(R.string.default_network_reset_message, "examplenetwork")
        binding.resetToDefaultNetwork.setOnClickListener(
            ClickRouteListener(
                this, DebugDestination.ResetNetwork
            )
        )
        viewModel.appliedEnvironment.observe(viewLifecycleOwner, ScreenDataObserver(this, 4))
        viewModel.networkLoadingState.observe(viewLifecycleOwner, LoadingStateObserver(this, 3))
        // LiveData hands a new observer the latest value, so the list is filled before any typing.
        viewModel.networkOptions.observe(viewLifecycleOwner, PresenterDataObserver(this, 5))
        viewModel.selectedNetwork.observe(viewLifecycleOwner, SettingsPanelObserver(this, 3))
    }
}
