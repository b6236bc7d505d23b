/*
 * Shows a route preview screen. onCreate inflates and styles the layout, builds a marker map with
 * a no-op accessibility delegate and starts loading it through lifecycle-bound coroutines. It then
 * observes three view model streams that drive directions and navigation. Each resume tracks the
 * screen with the destination name.
 */
package com.prinelio.client.ui.routepreview

import android.os.Bundle
import androidx.activity.viewModels
import analytics.AnalyticsManager
import app.care.map.LiveDataObserver
import app.care.map.ObserverDispatcher
import com.jhu.findmyway2.R
import com.jhu.findmyway2.databinding.ActivityRoutePreviewBinding as PlaceDetailBinding
import layout.LayoutUtils
import app.map.MarkerMapFragment
import app.navigation.ActivityObserver
import androidx.lifecycle.lifecycleScope

/**
 * Activity for presenting the user journey route preview to the user.
 */
class RoutePreviewActivity : Hilt_RoutePreviewActivity() {
    val viewModel: RoutePreviewViewModel by viewModels()

    lateinit var binding: PlaceDetailBinding

    /**
     * Null until onCreate assigns it; reading mapHelper before then makes checkNotNull throw
     * IllegalStateException.
     */
    private var mapController: MarkerMapFragment? = null

    /** The route map, set up in onCreate. */
    val mapHelper: MarkerMapFragment get() = checkNotNull(mapController)

    private val accessibilityDelegate = EmptyAccessibilityDelegate()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = PlaceDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.appBar.applyToolbarColors()

        binding.appBar.setupToolbar(getString(R.string.route_preview), true)

        LayoutUtils.applyPadding(binding.routePreviewScrollView)
        // The lateinit field is assigned before the tint calls read it; reading it earlier would
        // throw UninitializedPropertyAccessException.
        this.binding = binding
        colorManager.tintView(this.binding.startNavigationButton, R.color.primary)
        colorManager.tintImageView(this.binding.siteLocationIcon, R.color.primary)

        val pm = MarkerMapFragment(this, supportFragmentManager)

        pm.setMapAccessibilityDelegate(accessibilityDelegate)
        // These coroutines stay suspended while the lifecycle is below CREATED or STARTED, so the
        // fragment is added only once the activity has started, and both are cancelled with
        // lifecycleScope.
        lifecycleScope.launchWhenCreated {
            pm.awaitMap()
        }
        lifecycleScope.launchWhenStarted {
            pm.addMapFragment()
        }
        mapController = pm

        // This activity is the owner of each observer, so LiveData updates arrive only while it is
        // at least started and stop when it is destroyed.
        viewModel.directionsDisplay.observe(this, ObserverDispatcher(this, 2))
        viewModel.parkingNavigation.observe(this, ActivityObserver(this, 4))
        viewModel.placeNavigation.observe(this, LiveDataObserver(this, 2))
    }

    public override fun onResume() {
        super.onResume()
        val analytics = AnalyticsManager

        // destinationName is read on every resume, so the tracked value follows the view model's
        // current value.
        analytics.trackScreen("RoutePreview", params = mapOf("destinationName" to viewModel.destinationName))
    }

    /** Draws the route of [state] on the map; see app.routepreview.RouteMapDrawer. */
    suspend fun drawRoute(state: RoutePreviewViewModel.DirectionsDisplay) = app.routepreview.drawRoute(this, state)
}
