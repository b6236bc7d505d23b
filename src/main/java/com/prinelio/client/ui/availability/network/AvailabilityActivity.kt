/*
 * Shows nearby locations in either a list fragment or a map fragment that share one container,
 * with a toolbar, a collapsible sort bar and four location-type buttons. Clicks go to the injected
 * presenter, which calls back through the view methods to swap fragments, change button states and
 * animate the sort bar. The sort button's visibility is set by showNoResults and showError and
 * later read by showLocations to pick which fragment's presenter receives data. onCreate attaches
 * the view and seeds the type filters before it starts observing the polling helper.
 */
package com.prinelio.client.ui.availability.network

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation

import androidx.constraintlayout.widget.ConstraintLayout

import com.google.android.gms.maps.model.LatLng
import com.prinelio.client.data.model.api.availability.Location
import com.prinelio.client.data.model.api.availability.LocationTypeEnum
import com.jhu.findmyway2.R

import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

import kotlinx.coroutines.launch

import app.view.ActivityAvailabilityBinding

import actions.AvailabilityListFragment
import actions.AvailabilityMapFragment
import actions.AvailabilityView

import utils.CollapseAnimation
import utils.ExpandAnimation
import layout.LayoutUtils

@AndroidEntryPoint
class AvailabilityActivity : Hilt_AvailabilityActivity(), AvailabilityView {
    /**
     * Each fragment is created once per activity and reused on every replace, so the list and
     * marker data held by its presenter carries over when the view switches.
     */
    private val listFragment = AvailabilityListFragment()
    private val mapFragment = AvailabilityMapFragment()
    /**
     * Hilt fills this during super.onCreate, so it must not be touched before that call.
     */
    @Inject
    lateinit var presenter: AvailabilityActivityPresenter
    private lateinit var binding: ActivityAvailabilityBinding

    /**
     * Switches the container to the map fragment and hides the sort button, which makes later
     * showLocations calls feed the map presenter.
     */
    override fun showNoResults() {
        binding.fragmentNearbyListSortButton.visibility = View.GONE
        binding.nearbyLocationToolbar.nearbyLocationsToolbarToggleButton.isChecked = false
        supportFragmentManager.beginTransaction().apply {
            replace(R.id.nearbyLocationsFragmentContainer, mapFragment)
            commit()
        }
    }

    /**
     * The sort button is checked when the bar is disabled. Animation duration is the height in dp
     * as milliseconds: a 300 px bar at density 2.0 gives 150 ms.
     */
    override fun setButtonsEnabled(isEnabled: Boolean) {
        binding.fragmentNearbyListSortButton.isChecked = !isEnabled
        if (!isEnabled) {
            val v: View = binding.fragmentSortButtonBar.root
            val initialHeight = v.measuredHeight
            val a: Animation = CollapseAnimation(v, initialHeight)
            a.duration = (initialHeight / v.context.resources.displayMetrics.density).toLong()
            a.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation) {}
                // The bar becomes GONE only once the collapse finishes, so it stays visible while
                // the animation plays.
                override fun onAnimationEnd(animation: Animation) {
                    binding.fragmentSortButtonBar.root.visibility = View.GONE
                }
                override fun onAnimationRepeat(animation: Animation) {}
            })
            v.startAnimation(a)
        } else {
            binding.fragmentSortButtonBar.root.visibility = View.VISIBLE
            val v: View = binding.fragmentSortButtonBar.root
            // Measures at the parent's exact width with unspecified height to find the bar's
            // natural height. This needs the parent to be laid out already, or the width is zero.
            v.measure(
                View.MeasureSpec.makeMeasureSpec((v.parent as View).width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
            )
            val targetHeight = v.measuredHeight

            // The expansion starts from a height of one pixel and grows to the measured target.
            v.layoutParams.height = 1
            v.visibility = View.VISIBLE
            val a: Animation = ExpandAnimation(v, targetHeight)
            a.duration = (targetHeight / v.context.resources.displayMetrics.density).toLong()
            v.startAnimation(a)
        }
    }


    /**
     * Both branches empty the target presenter's collection and refill it in place rather than
     * swapping the reference.
     */
    override fun showLocations(list: List<Location>, currentLocation: LatLng?) {
        if (binding.fragmentNearbyListSortButton.visibility == View.VISIBLE) {
            listFragment.availabilityLocationsPresenter.apply {
                this.locations.clear()
                this.locations.addAll(list)
                this.view?.updateLocations(list)
            }
        } else {
            mapFragment.presenter.apply {
                view?.clearLocationMarkers()
                markerLocations.clear()
                markerLocations.addAll(list)
                markerLocations.forEach {
                    // The elvis binds tighter than the equality, so each id is compared with
                    // selectedLocation, or with -1 when nothing is selected.
                    view?.showLocationInfo(
                        LatLng(it.lat, it.lng),
                        it.id,
                        getMarkerIcon(it),
                        it.waitTime,
                        it.id == selectedLocation ?: -1
                    )
                }
                // The camera moves, and lastLatLng is recorded, only when a current location is
                // supplied.
                currentLocation?.let {
                    view?.moveCameraTo(it)
                    lastLatLng = currentLocation
                }
                // The loading indicator is hidden only after every marker has been re-added.
                view?.showLoadingIndicator(false)
            }
        }
    }

    /**
     * The load runs in the presenter's uiScope, and null position or radius values are passed
     * through unchanged.
     */
    fun requestLocationsNear(latLng: LatLng?, radius: Int?) {
        presenter.uiScope.launch {
            presenter.loadLocationsNear(latLng, radius)
        }
    }

    /**
     * The same listener goes on both the toggle button and its touch area. Passing null removes
     * click handling from both.
     */
    override fun setInteractive(isInteractive: Boolean) {
        binding.nearbyLocationToolbar.nearbyLocationsToolbarToggleButton.isEnabled = isInteractive
        val onClickListener = if (isInteractive) View.OnClickListener { presenter.toggleViewMode() } else null
        binding.nearbyLocationToolbar.toggleTouchInterface.setOnClickListener(onClickListener)
        binding.nearbyLocationToolbar.nearbyLocationsToolbarToggleButton.setOnClickListener(onClickListener)
    }

    /**
     * Binding and the click listeners are set up before attachView, so the presenter's first
     * callbacks find every view ready.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAvailabilityBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.fragmentSortButtonBar.viewSortButtonsDistanceButton.setOnClickListener { presenter.sortByDistance() }
        binding.fragmentSortButtonBar.viewSortButtonsFirstAvailableButton.setOnClickListener { presenter.sortByFirstAvailable() }

        binding.nearbyLocationToolbar.nearbyLocationsToolBarCloseButton.setOnClickListener { presenter.onCloseClicked() }
        binding.nearbyLocationToolbar.closeTouchInterface.setOnClickListener { presenter.onCloseClicked() }
        setInteractive(true)
        binding.nearbyLocationTypeBar.viewNearbyLocationsErButton.setOnClickListener {
            presenter.toggleLocationType(LocationTypeEnum.ER)
        }

        binding.nearbyLocationTypeBar.viewNearbyLocationsQuickButton.setOnClickListener {
            presenter.toggleLocationType(LocationTypeEnum.QUICKCARE)
        }

        binding.nearbyLocationTypeBar.viewNearbyLocationsPrimaryButton.setOnClickListener {
            presenter.toggleLocationType(LocationTypeEnum.PRIMARY)
        }
        binding.nearbyLocationTypeBar.viewNearbyLocationsUrgentButton.setOnClickListener {
            presenter.toggleLocationType(LocationTypeEnum.URGENT)
        }

        binding.fragmentNearbyListSortButton.setOnClickListener { presenter.toggleSortBar() }

        colorManager.tintView(binding.statusBarUnderlay, R.color.primary)
        LayoutUtils.doOnApplyWindowInsets(binding.statusBarUnderlay) { height, _, _ ->
            (binding.statusBarUnderlay.layoutParams as ConstraintLayout.LayoutParams).height = height
        }

        // Attaching comes before the filters are seeded and updates are observed, so
        // onLocationsUpdated can reach this view.
        presenter.attachView(this)

        //set up a map of boolean for whether we have filtered out any ER, URGENT, QUICKCARE and PRIMARY.
        presenter.typeFilters[LocationTypeEnum.ER] = false
        presenter.typeFilters[LocationTypeEnum.URGENT] = false
        presenter.typeFilters[LocationTypeEnum.PRIMARY] = false
        presenter.typeFilters[LocationTypeEnum.QUICKCARE] = false

        // A cached value seeds the presenter straight away. filteredLocations gets its own copy,
        // so changing it leaves locationsNearUser untouched.
        val latestValue = presenter.availabilityPollingHelper.value

        if (latestValue != null) {
            presenter.locationsNearUser = latestValue as MutableList<Location>
            presenter.filteredLocations = latestValue.toMutableList()
        }

        presenter.determinePageTitle()
        // The screen always opens in map mode, whatever the presenter decided earlier.
        showNoResults()
        presenter.availabilityPollingHelper.observe(this) { presenter.onLocationsUpdated(it) }
    }

    /**
     * The four type buttons are enabled exactly when isBusy is true.
     */
    override fun setBusy(isBusy: Boolean) {
        binding.nearbyLocationTypeBar.apply {
            viewNearbyLocationsErButton.isEnabled = isBusy

            viewNearbyLocationsQuickButton.isEnabled = isBusy

            viewNearbyLocationsPrimaryButton.isEnabled = isBusy

            viewNearbyLocationsUrgentButton.isEnabled = isBusy
        }
    }

    /**
     * The mirror of showNoResults: it shows the list fragment and makes the sort button visible,
     * so showLocations then feeds the list presenter.
     */
    override fun showError() {
        binding.fragmentNearbyListSortButton.visibility = View.VISIBLE
        binding.nearbyLocationToolbar.nearbyLocationsToolbarToggleButton.isChecked = true
        supportFragmentManager.beginTransaction().apply {
            replace(R.id.nearbyLocationsFragmentContainer, this@AvailabilityActivity.listFragment)
            commit()
        }
    }

    /**
     * Only the ER button's checked state follows this flag.
     */
    override fun setLoadingVisible(isVisible: Boolean) {
        binding.nearbyLocationTypeBar.viewNearbyLocationsErButton.isChecked = isVisible
    }

    override fun showStatusText(stringRef: Int) {
        binding.nearbyLocationToolbar.nearbyLocationsToolbarTitleText.text = getString(stringRef)
    }

    /**
     * Only the urgent button's checked state follows this flag.
     */
    override fun setMapVisible(isVisible: Boolean) {
        binding.nearbyLocationTypeBar.viewNearbyLocationsUrgentButton.isChecked = isVisible
    }

    /**
     * Only the quick-care button's checked state follows this flag.
     */
    override fun setListVisible(isVisible: Boolean) {
        binding.nearbyLocationTypeBar.viewNearbyLocationsQuickButton.isChecked = isVisible
    }

    override fun close() {
        finish()
    }

    /**
     * Only the primary button's checked state follows this flag.
     */
    override fun setEmptyState(isVisible: Boolean) {
        binding.nearbyLocationTypeBar.viewNearbyLocationsPrimaryButton.isChecked = isVisible
    }

    companion object {
        const val DEFAULT_MODE = 0
    }
}
