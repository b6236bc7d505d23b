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
import app.observers.StateObserver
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
     * activityViewModels returns the activity's instance, so selections made here are shared with
     * the activity's other fragments.
     */
    val viewModel: ChangeDataViewModel by activityViewModels()

    private var binding: FragmentChangeNetworkBinding by clearOnDestroy()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentChangeNetworkBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * The lambda reads viewModel only when a row is tapped, not when the adapter is built.
     */
    private val adapter by lazy {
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
        // A blank query restores the full list. Any other query is a case-sensitive substring test
        // on the name, so "net" does not match "Network".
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
        // This shows the applied environment, not the selected one. A null value still renders,
        // passing null as the label and display name.
        viewModel.appliedEnvironment.observe(viewLifecycleOwner, ScreenDataObserver(this) {
            // A null environment counts as not linked.
            val isLinked = it?.referenceType == ReferenceType.LINKED
            binding.selectedEnvironmentText.setLeftImageResource(
                if (isLinked) R.drawable.ic_linked_circle else R.drawable.ic_linked_circle,
                R.dimen.default_padding_small, R.color.secondary_text_color,
            )
            binding.selectedEnvironmentText.text = getString(
                if (isLinked) R.string.linked_environment_message else R.string.default_environment_message,
                it?.label
            )
            binding.resetToDefaultNetwork.text = getString(R.string.reset_to_environment, it?.displayName)
        })
        // These observers are bound to viewLifecycleOwner, so they stop with the view rather than
        // with the fragment.
        viewModel.networkLoadingState.observe(viewLifecycleOwner, StateObserver(this, binding.networkLoadingIndicator))
        viewModel.networkOptions.observe(viewLifecycleOwner, PresenterDataObserver(this, adapter))
        viewModel.selectedNetwork.observe(viewLifecycleOwner, SettingsPanelObserver(this, binding.networkUrlText) {
            it?.network?.info
        })
    }
}
