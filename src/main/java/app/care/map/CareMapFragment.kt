/*
 * Base fragment for a care map screen that pairs a map with bottom-sheet panels and keeps the
 * map's bottom padding matched to the panel that is showing. setupMap builds the map fragment but
 * attaches it only after the fragment is resumed and viewReady is true. updatePadding is the
 * shared entry point. Window insets, the place panel's sheet callback and the panel layout
 * listener all call it, and it reads minPanelHeight, panelView and currentMapPadding. The place
 * panel child fragment is wired up in onViewCreated and has its pending scroll reset turned on in
 * onResume and off in onDestroyView.
 */
package app.care.map

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.google.android.gms.maps.model.Marker
import app.map.MarkerMapFragment
import dagger.Lazy as MapMarkerManager
import app.map.marker.MarkerIconFactory
import ui.fragments.InjectedFragment as BaseFragment
import app.animation.AnimationEndCallback
import layout.LayoutUtils
import com.prinelio.client.data.model.local.place.LatLngZoom
import com.jhu.findmyway2.databinding.FragmentCareNearYouMapBinding as FragmentCareMapBinding
import com.prinelio.client.ui.places.detail.PlacePanelFragment
import com.prinelio.client.ui.widget.scroll.AnchorSheetBehavior
import com.prinelio.client.util.extensions.clearOnDestroy
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.jhu.findmyway2.R
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import placedetail.PlacesLoadContinuation
import kotlin.math.max

abstract class CareMapFragment : BaseFragment() {
  var binding: FragmentCareMapBinding by clearOnDestroy()
  /** Set by the injector (ActivityInjector.injectDirectionsHost / injectFindCareMap). */
  @JvmField var viewModelLazy: MapMarkerManager<MarkerIconFactory>? = null
  /**
   * Reading this before the injector sets viewModelLazy throws a NullPointerException.
   */
  val mapMarkerManager: MapMarkerManager<MarkerIconFactory> get() = viewModelLazy!!

  var mapFragment: MarkerMapFragment? = null
  var placePanelFragment: PlacePanelFragment? = null
  /**
   * Bottom window inset, and the lowest padding updatePadding will apply.
   */
  var minPanelHeight = 0
  /**
   * Last bottom padding sent to the map, kept so that an unchanged value is not sent again.
   */
  var currentMapPadding = 0
  /**
   * Panel being pulled in by showPanel, or null once its animation has ended.
   */
  var panelView: View? = null

  var viewReady = false

  /** Set once the enter transition has ended, or at once when there is none. */
  var transitionEnded = false

  fun setupMap(initialCameraPosition: LatLngZoom, onGetMap: () -> Unit, onGetMarker: ((Marker?) -> Unit)?) {
    val center =
      initialCameraPosition.latLng
    // A missing zoom falls back to 0f, the widest view, and tilt and bearing are reset to a flat,
    // north-up camera.
    val zoom = initialCameraPosition.zoom?.toFloat() ?: 0f
    val position = CameraPosition.Builder()
      .target(center).zoom(zoom).tilt(0f).bearing(0f).build()
    mapFragment =
      MarkerMapFragment(
        binding.root.context, childFragmentManager, position, onGetMap, onGetMarker
      )
    // The block is suspended while the fragment is not resumed, so the map is added only once the
    // fragment is resumed and viewReady is true.
    lifecycleScope.launchWhenResumed {
      // polls until viewReady is set before adding the map
      while (!viewReady) delay(10)
      mapFragment?.addMapFragment()
      // setupMap keeps the map and calls onGetMap once it is ready.
      mapFragment?.setupMap()
    }
  }

  fun showPanel(panel: View) {
    panelView = panel
    val anim = AnimationUtils.loadAnimation(panel.context, R.anim.pull_in_up)
    // While the animation runs, updatePadding measures this panel instead of checking which
    // container is visible.
    anim.setAnimationListener(AnimationEndCallback { panelView = null })
    panel.startAnimation(anim)
    panel.visibility = View.VISIBLE
  }

  fun updatePadding() {
    val binding = binding
    // The animating panel comes first, then the place panel, then the list panel; if neither
    // container is visible, the padding is left unchanged.
    val fragment = panelView ?: when {
      binding.placePanelContainer.isVisible -> binding.placePanelContainer
      binding.placeListPanel.root.isVisible -> binding.placeListPanel.root
      else -> return
    }
    val params = fragment.layoutParams as? CoordinatorLayout.LayoutParams
      ?: throw IllegalArgumentException("The view is not a child of CoordinatorLayout")
    val panel = params.behavior as? AnchorSheetBehavior<*>
      ?: throw IllegalArgumentException("The view is not associated with BottomSheetBehavior")
    val state = panel.state
    // While the sheet is dragged the padding is left as it is.
    if (state != BottomSheetBehavior.STATE_DRAGGING) {
      val shownHeight =
        if (fragment == binding.placeListPanel.root && state == BottomSheetBehavior.STATE_COLLAPSED) panel.peekHeight else panel.halfExpandedOffset
      val padding = max(minPanelHeight, shownHeight)
      if (padding != currentMapPadding) {
        currentMapPadding = padding
        mapFragment?.setBottomPadding(padding, true)
      }
    }
  }

  /** A screen view is tracked on every resume (this screen is no tab page that would track it). */
  fun refreshScreen() = trackScreenView()

  override fun onCreateView(
    inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
  ): View {
    val binding = FragmentCareMapBinding.inflate(inflater, container, false)
    this.binding = binding
    return binding.root
  }

  override fun onDestroyView() {
    super.onDestroyView()
    // Undoes the flag that onResume sets, so no scroll reset stays pending once the view is gone.
    placePanelFragment?.setPendingScrollReset(false)
  }

  override fun onResume() {
    super.onResume()
    refreshScreen()
    mapFragment?.applyMapCredits()
    placePanelFragment?.setPendingScrollReset(true)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    val binding = binding

    // Each inset change stores the bottom inset and recomputes the padding against it.
    LayoutUtils.doOnApplyWindowInsets(view) { _, bottom, _ ->
      minPanelHeight = bottom
      updatePadding()
    }

    binding.toolbar.setColors(R.color.physician_search_landing_bg, R.color.white)
    binding.toolbar.showUpButton()

    placePanelFragment = childFragmentManager.findFragmentById(R.id.placePanelFragment) as? PlacePanelFragment
    // PlacePanelHider recomputes the padding when the sheet reports back while the place panel is
    // visible.
    placePanelFragment?.attachBottomSheet(binding.placePanelContainer, true, PlacePanelHider(binding, this))
    // The care screens' panel shows the place's wait time from the wait-time feed.
    placePanelFragment?.presenter?.run {
      // Set before the load is launched, so the flag is already in place when loading runs.
      hasWaitTimes = true
      uiScope.launch { PlacesLoadContinuation(this@run).load() }
    }
  }
}
