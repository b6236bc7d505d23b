/*
 * Drives a debug screen for picking a data environment, network, channel and data version, all
 * held in a ChangeDataViewModel scoped to the host activity. onCreate resets that shared state and
 * starts loading environments in the view model's coroutine scope. onCreateView inflates the
 * layout and gathers its child views into a ScreenBinding. onViewCreated then attaches click
 * listeners and LiveData observers that redraw the views when the view model changes. The channel
 * list forms a loop: a tap in ChannelAdapter writes selectedMetadata, and the observer on
 * selectedMetadata pushes it back into the adapter as its selected item.
 */
package app.debug

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.care.map.LiveDataObserver
import app.clicklisteners.ClickHandlerListener
import app.clicklisteners.ClickRouteListener
import app.clicklisteners.OnClickDispatcher
import app.clicklisteners.OnClickRouter
import app.clicklisteners.ViewClickListener
import app.navigation.ActivityObserver
import app.observers.PlacePanelObserver
import app.observers.PresenterDataObserver
import app.observers.SettingsPanelObserver
import app.search.decoration.LastItemSpacingDecoration
import app.view.ScreenBinding
import com.google.android.material.button.MaterialButton
import com.google.android.material.progressindicator.CircularProgressIndicator
import com.google.android.material.switchmaterial.SwitchMaterial
import com.prinelio.client.ui.debug.DebugActivity
import com.prinelio.client.ui.debug.data.ChangeDataViewModel
import com.prinelio.client.util.extensions.clearOnDestroy
import com.jhu.findmyway2.R
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import layout.LayoutUtils
import ui.picker.ChannelAdapter
import androidx.fragment.app.createViewModelLazy

class ChangeDataFragment : HiltChangeDataFragment() {
  companion object {
      val propertyDelegates: Array<kotlin.reflect.KProperty<*>> = arrayOf(ChangeDataFragment::binding)
  }

  var binding: ScreenBinding by clearOnDestroy()
  /**
   * Built from the activity's ViewModelStore and default factory, so fragments of the same
   * activity that ask this way share one instance whose values outlive this fragment; that is why
   * onCreate overwrites them.
   */
  val viewModel: ChangeDataViewModel by createViewModelLazy(
      ChangeDataViewModel::class,
      { requireActivity().viewModelStore },
      factoryProducer = { requireActivity().defaultViewModelProviderFactory },
  )
  var channelNames: List<String> = emptyList()
  /**
   * Created on first use. A tap only records the channel in selectedMetadata; the highlight
   * follows through the StateObserver kind 0 registered in onViewCreated.
   */
  val adapter: ChannelAdapter by lazy {
    ChannelAdapter { metadata ->
      val model = viewModel
      model.selectedMetadata.setValue(metadata)
    }
  }

  override val screenName: String? = null

  override fun onCreate(bundle: Bundle?) {
    super.onCreate(bundle)
    val model = viewModel
    // This is set before any observer exists. A LiveData that already holds a value hands it to
    // each new observer, so the downloadTrigger observer added in onViewCreated first receives
    // null instead of whatever an earlier visit left behind.
    model.downloadTrigger.setValue(null)
    model.isStarting = true
    model.isBusy = true
    // One DataVersion object is stored both as the baseline in initialVersion and as the live
    // dataVersion. The two therefore start equal until something, such as LatestSwitchListener,
    // replaces dataVersion.
    val c = model.createDataVersion()
    model.initialVersion = c
    model.dataVersion.setValue(c)
    // Selections fall back to the view model's defaults. The network is wrapped in
    // SelectedNetwork, which SelectionObserver kind 1 reads for its name and isDefault flag.
    model.selectedMetadata.setValue(model.defaultMetadata)
    model.selectedNetwork.setValue(ChangeDataViewModel.SelectedNetwork(model.defaultNetwork))
    // Runs in viewModelScope, so the environment load keeps going if the fragment's view is torn
    // down and is cancelled only when the view model is cleared.
    model.viewModelScope.launch { LoadEnvironmentAction(model)() }
  }

  /**
   * Binds views by hand: each child is looked up by ID, and a missing one fails fast with a
   * NullPointerException that names the resource. A layout edit that drops or renames an ID
   * therefore breaks here rather than later.
   */
  override fun onCreateView(inflater: LayoutInflater, group: ViewGroup?, bundle: Bundle?): View {
    val view = inflater.inflate(R.layout.fragment_change_data, group, false)
    val applyButton = view.findViewById<MaterialButton>(R.id.applyButton)
        ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.applyButton))
    val availabilityURLText = view.findViewById<TextView>(R.id.availabilityURLText)
        ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.availabilityURLText))
    val bannerURLText = view.findViewById<TextView>(R.id.bannerURLText)
        ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.bannerURLText))
    // The result is discarded. This lookup only checks that the layout still contains the view,
    // which ScreenBinding does not take.
    view.findViewById<TextView>(R.id.channelLinkInstructions)
        ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.channelLinkInstructions))
    val channelRecyclerView = view.findViewById<RecyclerView>(R.id.channelRecyclerView)
        ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.channelRecyclerView))
    view.findViewById<TextView>(R.id.channelsHeaderText)
        ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.channelsHeaderText))
    val channelsLoadingIndicator = view.findViewById<CircularProgressIndicator>(R.id.channelsLoadingIndicator)
        ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.channelsLoadingIndicator))
    val currentEnvironmentText = view.findViewById<TextView>(R.id.currentEnvironmentText)
        ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.currentEnvironmentText))
    val dataURLText = view.findViewById<TextView>(R.id.dataURLText)
        ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.dataURLText))
    view.findViewById<ImageView>(R.id.dataVersionArrow)
        ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.dataVersionArrow))
    val dataVersionFrame = view.findViewById<LinearLayout>(R.id.dataVersionFrame)
        ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.dataVersionFrame))
    view.findViewById<TextView>(R.id.dataVersionHeaderText)
        ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.dataVersionHeaderText))
    val dataVersionText = view.findViewById<TextView>(R.id.dataVersionText)
        ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.dataVersionText))
    val environmentActiveIcon = view.findViewById<ImageView>(R.id.environmentActiveIcon)
        ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.environmentActiveIcon))
    val environmentApplyFrame = view.findViewById<ConstraintLayout>(R.id.environmentApplyFrame)
        ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.environmentApplyFrame))
    val environmentFrame = view.findViewById<ConstraintLayout>(R.id.environmentFrame)
        ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.environmentFrame))
    val environmentNameText = view.findViewById<TextView>(R.id.environmentNameText)
        ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.environmentNameText))
    val environmentUrlText = view.findViewById<TextView>(R.id.environmentUrlText)
        ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.environmentUrlText))
    val latestSwitch = view.findViewById<SwitchMaterial>(R.id.latestSwitch)
        ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.latestSwitch))
    val lightningButton = view.findViewById<MaterialButton>(R.id.lightningButton)
        ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.lightningButton))
    view.findViewById<ImageView>(R.id.networkArrow)
        ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.networkArrow))
    val networkDefaultText = view.findViewById<TextView>(R.id.networkDefaultText)
        ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.networkDefaultText))
    val networkFrame = view.findViewById<ConstraintLayout>(R.id.networkFrame)
        ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.networkFrame))
    view.findViewById<TextView>(R.id.networkHeaderText)
        ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.networkHeaderText))
    val networkNameText = view.findViewById<TextView>(R.id.networkNameText)
        ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.networkNameText))
    val networkURLText = view.findViewById<TextView>(R.id.networkURLText)
        ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.networkURLText))
    val searchURLText = view.findViewById<TextView>(R.id.searchURLText)
        ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.searchURLText))
    val versionURLText = view.findViewById<TextView>(R.id.versionURLText)
        ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.versionURLText))
    // Throws ClassCastException unless fragment_change_data has a ConstraintLayout as its root.
    val root = view as ConstraintLayout
    // Argument order must match the ScreenBinding constructor; neighbouring parameters of the same
    // view type would swap silently if reordered.
    binding =
        ScreenBinding(root, applyButton, availabilityURLText, bannerURLText, channelRecyclerView,
            channelsLoadingIndicator, currentEnvironmentText, dataURLText, dataVersionFrame,
            dataVersionText, environmentActiveIcon, environmentApplyFrame, environmentFrame,
            environmentNameText, environmentUrlText, latestSwitch, lightningButton,
            networkDefaultText, networkFrame, networkNameText, networkURLText, searchURLText,
            versionURLText)
    return root
  }

  override fun onViewCreated(view: View, bundle: Bundle?) {
    collectViewModel(viewModel)
    LayoutUtils.applyPadding(view)
    (activity as DebugActivity).setToolbarTitle(R.string.data_settings)
    // binding is read here and in the observers below, so all of them depend on onCreateView
    // having assigned it for the current view.
    val s = binding
    s.footerLayout.setOnClickListener(ClickRouteListener(this, 3))
    s.contentLayout.setOnClickListener(ClickHandlerListener(this, 5))
    val recyclerView = s.recyclerView
    // The decoration is added on each view creation. The RecyclerView is freshly inflated each
    // time, so decorations do not pile up.
    recyclerView.addItemDecoration(LastItemSpacingDecoration(recyclerView.context, 1))
    // The adapter belongs to the fragment rather than the view, so after the view is recreated the
    // same ChannelAdapter and its list are reattached.
    recyclerView.setAdapter(adapter)
    s.container.setOnClickListener(OnClickDispatcher(this, 5))
    s.actionButton.setOnClickListener(OnClickRouter(this, 7))
    s.secondaryButton.setOnClickListener(ViewClickListener(this, 3))
    // Each observer uses viewLifecycleOwner, so it is removed when the view is destroyed, and a
    // new view gets a fresh set instead of duplicates writing to a stale binding.
    viewModel.appliedEnvironment.observe(viewLifecycleOwner, ActivityObserver(this, 3))
    viewModel.selectedEnvironment.observe(viewLifecycleOwner, LiveDataObserver(this, 1))
    viewModel.environmentLabels.observe(viewLifecycleOwner, PlacePanelObserver(this, 3))
    // In SelectionObserver and StateObserver the int picks the branch: 1 shows the network and the
    // loading state, while 0 feeds the channel list and its selected item.
    viewModel.selectedNetwork.observe(viewLifecycleOwner, SelectionObserver(this, 1))
    viewModel.metadataLoadingState.observe(viewLifecycleOwner, StateObserver(this, 1))
    viewModel.metadataOptions.observe(viewLifecycleOwner, SelectionObserver(this, 0))
    viewModel.selectedMetadata.observe(viewLifecycleOwner, StateObserver(this, 0))
    viewModel.dataVersion.observe(viewLifecycleOwner, PresenterDataObserver(this, 4))
    viewModel.applyButtonsState.observe(viewLifecycleOwner, SettingsPanelObserver(this, 2))
    viewModel.downloadTrigger.observe(viewLifecycleOwner, app.observers.ActivityObserver(this, 2))
  }
}
