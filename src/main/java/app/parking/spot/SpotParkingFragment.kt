/*
 * Runs the spot-parking screen. It inflates the layout, wires up the building/floor selector and
 * the save/reset buttons, and passes most map callbacks straight to the IndoorMapCoordinator it
 * was built with. The injected SpotParkingPresenter gets this fragment as its view in
 * onPresenterCreate, then calls the SpotParkingView methods here to swap buttons, show dialogs and
 * move the camera. The map lifecycle hooks register the presenter on the default EventBus in
 * onMapResumed and unregister it in onMapPaused. When a map load is requested, the camera is
 * placed from the presenter's last location or from the saved parking, and a location updater is
 * launched in the presenter's uiScope.
 */
package app.parking.spot

import android.content.Context
import dagger.hilt.android.internal.managers.FragmentComponentManager
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import androidx.core.view.isVisible
import app.animation.AnimationEndCallback
import layout.LayoutUtils
import app.availability.DebugClickListener
import app.availability2.DialogClickHandler
import app.clicklisteners.OnClickRouter
import app.clicklisteners.ViewClickListener
import app.indoor.map.IndoorMapCoordinator
import app.indoor.map.IndoorMapListener
import ui.color.ColorManager
import analytics.AnalyticsManager
import com.prinelio.client.data.model.db.place.Place
import com.prinelio.client.data.model.db.place.Site
import com.prinelio.client.data.model.local.parking.ParkingSpot
import com.prinelio.client.data.model.local.place.IndoorMapClick
import com.prinelio.client.databinding.FragmentSpotParkingBinding
import app.view.ParkingSavedDialogBinding
import com.prinelio.client.ui.base.BaseActivity
import com.prinelio.client.ui.parking.spot.SpotParkingActivity
import com.prinelio.client.ui.parking.spot.SpotParkingPresenter
import com.prinelio.client.util.extensions.clearOnDestroy as fragmentBindingDelegate
import com.prinelio.ips.GZMLocation
import com.jhu.findmyway2.R
import javax.inject.Inject
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

/**
 * The coordinator defaults to IndoorMapCoordinator(0, false). Map state such as placeId, the inner
 * indoor map fragment and the floor selector is reached through it, not through fields of this
 * class.
 */
class SpotParkingFragment(
    private val indoorFragmentHelper: IndoorMapCoordinator = IndoorMapCoordinator(0, false)
) : ParkingBaseFragment(),
    IndoorMapListener, SpotParkingView {
    /**
     * Injection runs right after super.onAttach, so injected fields such as colorManager are set
     * before onViewCreated uses them. The generated component is cast to ParkingFragmentInjector,
     * and the cast throws if the component does not implement it.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        (FragmentComponentManager(this).generatedComponent() as ParkingFragmentInjector).injectSpotParking(this)
    }


    /** The indoor map helper that hosts this screen's map window. */
    val mapHost: IndoorMapCoordinator get() = indoorFragmentHelper

    lateinit var presenter: SpotParkingPresenter

    @Inject
    lateinit var colorManager: ColorManager

    /**
     * Read from the "continueToNorbeVik" argument in onViewCreated. When true, onMapLoadRequested
     * asks the presenter to continue navigation once the camera has been placed.
     */
    private var continueToNorbeVik = false

    /**
     * Assigned in onCreateView and held through the clearOnDestroy delegate. Callbacks that read
     * it should only run while the fragment's view exists.
     */
    private var binding : FragmentSpotParkingBinding by fragmentBindingDelegate()

    /**
     * Selecting a place only records its id on the coordinator, and onSaveInstanceState later
     * stores that id.
     */
    override fun onPlaceClicked(place: Place) {
        indoorFragmentHelper.placeId = place.id
    }

    override fun setProgressVisible(show: Boolean) {
       // The loading overlay belongs to the host activity's binding, not this fragment's. If the
       // host is not a SpotParkingActivity, the call does nothing.
       val activity = activity as? SpotParkingActivity
        activity?.let {
            val binding = it.binding.loadingOverlay
            binding.root.visibility = if (show) View.VISIBLE else View.GONE
        }
    }

    override fun getScreenName() = "SpotParking"

    override fun onMapPaused() {
        // Unregistering first stops EventBus deliveries to the presenter while the map is paused.
        // The map center is captured only while the save button is visible, and onMapLoadRequested
        // later moves the camera back to it. A null map position leaves the previous center in
        // place.
        EventBus.getDefault().unregister(presenter)
        if(binding.saveParkingSpotButton.isVisible) {
            val mapPosition = indoorFragmentHelper.indoorMapFragment?.mapViewPosition
            mapPosition?.let {
                presenter.mapCenter = mapPosition
            }
        }
    }

    override fun setMapVisible(isDeckList: Boolean) {
        // The divider between the building and floor buttons shows only when both are visible.
        // setLoading applies the same rule from the building side, so the two methods must stay in
        // step.
        binding.buildingFloorButtons.floorButton.visibility = if (isDeckList) View.VISIBLE else View.GONE
        binding.buildingFloorButtons.divider.visibility =
            if (isDeckList && binding.buildingFloorButtons.buildingButton.isVisible) View.VISIBLE else View.GONE
    }

    override fun setLoading(isLoading: Boolean) {
        binding.buildingFloorButtons.buildingButton.visibility = if (isLoading) View.VISIBLE else View.GONE
        binding.buildingFloorButtons.divider.visibility =
            if (isLoading && binding.buildingFloorButtons.floorButton.isVisible) View.VISIBLE else View.GONE
    }

    override fun showTitledMessage(title: String?, parkingName: String) {
        // A null title is replaced by the parking_lots string. For example, a null title with the
        // name "P2" formats parking_name with that string and "P2".
        binding.parkingDetailName.text = getString(
            R.string.parking_name,
            title ?: getString(R.string.parking_lots),
            parkingName
        )
    }

    override fun showFloorPicker(
        floors: List<String>,
        selectedFloor: Int,
        isDeck: Boolean,
        onFloorSelected: (Int) -> Unit
    ) {
        // The floors and callback reach the coordinator before the reveal, so the selector opens
        // with its list already filled. In deck mode the close button is INVISIBLE rather than
        // GONE, so it still takes up its layout space.
        indoorFragmentHelper.setBuildingFloors(floors, selectedFloor, onFloorSelected)
        binding.buildingFloorSelector.closeButton.visibility = if (isDeck) View.INVISIBLE else View.VISIBLE
        indoorFragmentHelper.showSelectorWithReveal()
    }

    override fun showParkingName(placeName: String, isFloor: Boolean) {
        // Returns silently unless the host is a BaseActivity. isFloor true picks the lot prompt
        // and false picks the deck prompt; both are formatted with placeName.
        val activity = (activity as? BaseActivity) ?: return
        val message = if (isFloor) R.string.choose_inside_parking_lot_prompt else
            R.string.choose_inside_parking_deck_prompt
        activity.showParkingDialog(
            activity.getString(R.string.parking),
            activity.getString(message, placeName), null
        )
    }

    override fun onFloorSelected(floor: Int?) {
        // A null floor clears the stored placeId, after which onSaveInstanceState writes nothing.
        indoorFragmentHelper.placeId = floor
    }

    override fun onMapLoadRequested() {
        presenter.refreshCenterOnUser()
        presenter.refreshMap()
        // If the control bar is visible and a last location exists, the camera goes to that
        // location's building and floor at presenter.mapCenter, with the jiggle flag taken from
        // whether the save button is showing. Otherwise, if parking exists, the camera goes to the
        // saved spot's coordinates. With neither, the camera is not moved here.
        if (binding.parkingControlBar.isVisible) {
            val saveParking = binding.saveParkingSpotButton.isVisible
            presenter.lastLocation?.let { loc ->
                presenter.setCenterOnUser(false)
                presenter.view?.onItemVisibilityChanged(
                    loc.mapBuildingId, loc.mapFloorId, false
                )
                presenter.view?.onCameraAnimated(
                    loc.mapBuildingId, loc.mapFloorId,
                    presenter.mapCenter.first, presenter.mapCenter.second,
                    saveParking, true
                )
            }
        } else if (presenter.hasParking) {
            presenter.parkingRepository.loadParking()?.let {saved ->
                (presenter.view)?.onCameraAnimated(
                    saved.mapBuildingId,
                    saved.mapFloorId, saved.x, saved.y, false
                )
            }
        }
        // Runs after the camera setup above, whichever branch was taken.
        if(continueToNorbeVik) {
            presenter.continueNavigation()
        }
        // Each map load request launches a new updater coroutine in the presenter's uiScope.
        presenter.uiScope.launch(block = SpotParkingLocationUpdater(presenter))
    }

    override fun onMapResumed(){
        val eventBus = EventBus.getDefault()
        // The isRegistered check is needed because EventBus throws when an already registered
        // subscriber is registered again. onMapPaused undoes this registration.
        if(!eventBus.isRegistered(presenter)) {
            eventBus.register(presenter)
        }
    }

    override fun resumeIndoorMap() {
        indoorFragmentHelper.indoorMapFragment?.pauseMapView(true)
    }

    override fun showParkingSpot(position: ParkingSpot) {
        // Switches the button pair to reset, turns off the map's parking follow camera, then logs
        // the spot's site, building, floor and coordinates with type "spot". clearParkingSpot
        // reverses the first two steps.
        showResetButton()
        indoorFragmentHelper.indoorMapFragment?.setParkingFollowCamera(false)
        AnalyticsManager.track(
            "SaveParkingSpot",
            mapOf(
                "site" to position.mapSiteId,
                "building" to position.mapBuildingId,
                "floor" to position.mapFloorId,
                "x" to position.x,
                "y" to position.y,
                "type" to "spot"
            )
        )
    }

    override fun pauseIndoorMap(){
        super.pauseIndoorMap()
        indoorFragmentHelper.indoorMapFragment?.resumeMapView(true)
        indoorFragmentHelper.updatePcapButtonVisibility()
    }

    override fun showUserLocation(location: GZMLocation) {
        // The save button is set to disabled, centering on the user is turned on, and the camera
        // moves to the location's building and floor with x and y of 0. onMapMoved is what turns
        // centering off again.
        setSaveButtonEnabled(false)
        onItemVisibilityChanged(location.buildingId, location.floorId, false)
        presenter.setCenterOnUser(true)
        onCameraAnimated(
            location.buildingId,
            location.floorId, 0f, 0f,
            true
        )
    }

    override fun onMapMoved() {
        // Any map movement stops the camera following the user; showUserLocation turns following
        // back on.
        presenter.setCenterOnUser(false)
    }

    /**
     * This method and the map callbacks below that call indoorFragmentHelper pass their arguments
     * to it unchanged.
     */
    override fun onSiteSelected(site: Site) {
        indoorFragmentHelper.onSiteSelected(site)
    }

    override fun onLoadingChanged(loading: Boolean) {
        indoorFragmentHelper.onLoadingChanged(loading)
    }

    /**
     * Map clicks and building/floor changes go to the presenter instead of the coordinator.
     * onBuildingFloorChanged passes buildingId, floorId and floor on to onMapLoaded in the same
     * order.
     */
    override fun onIndoorClick(click: IndoorMapClick) {
        presenter.onMapClick(click)
    }

    override fun onBuildingFloorChanged(buildingId: Int, floorId: Int, floor: Int) {
       presenter.onMapLoaded(buildingId, floorId, floor)
    }

    override fun onMarkerUpdated(buildingId: Int, floorId: Int, placeId: Int) {
        indoorFragmentHelper.onMarkerUpdated(buildingId, floorId, placeId)
    }

    override fun onMapDestroyed() {
        // Losing the map closes the whole host activity, not just this fragment.
        activity?.finish()
    }

    override fun onMapPositionChanged(buildingId: Int, floorId: Int, x: Float, y: Float) {
        indoorFragmentHelper.onMapPositionChanged(buildingId, floorId, x, y)
    }

    /**
     * Does nothing; the selector is opened through showFloorPicker and the coordinator instead.
     */
    override fun setFloorSelectorVisible(visible: Boolean) {}

    override fun onFloorVisibilityChanged(buildingId: Int, floorId: Int, visible: Boolean) {
        indoorFragmentHelper.onFloorVisibilityChanged(buildingId, floorId, visible)
    }

    override fun onItemVisibilityChanged(buildingId: Int, siteId: Int, visible: Boolean) {
        indoorFragmentHelper.onItemVisibilityChanged(buildingId, siteId, visible)
    }

    override fun onCameraAnimated(buildingId: Int, floorId: Int, x: Float, y: Float,
                                  isJigglePresent: Boolean, animate: Boolean) {
        indoorFragmentHelper.onCameraAnimated(buildingId, floorId, x, y, isJigglePresent, animate)
    }

    override fun onFloorSelectorClosed() {
        indoorFragmentHelper.onFloorSelectorClosed()
    }

    override fun onLabelAdded(buildingId: Int, floorId: Int, mapKey: String) {
        indoorFragmentHelper.onLabelAdded(buildingId, floorId, mapKey)
    }

    override fun onLabelRemoved(buildingId: Int, floorId: Int, mapKey: String) {
        indoorFragmentHelper.onLabelRemoved(buildingId, floorId, mapKey)
    }

    override fun showPlaceFound(destination: Pair<String, Place>?) {
        // Returns when the host is not a BaseActivity. Otherwise it builds a new dialog on each
        // call and shows it before the title and listeners are set. Each of the three buttons gets
        // a handler that holds the dialog.
        val activity = this.activity as? BaseActivity ?: return
        val binding: ParkingSavedDialogBinding =
            ParkingSavedDialogBinding.inflate(LayoutInflater.from(activity))
        val dialog = Dialog(activity, R.style.DialogTheme).apply {
            setContentView(binding.rootView)
            setOnDismissListener(DialogDismissListener)
            show()
        }
        AnalyticsManager.sendEventWithContext("ParkingSavedModal")
        binding.title.text = getString(R.string.your_spot_is_saved)
        binding.editButton.setOnClickListener(
            DialogClickHandler(
                this,
                dialog,
                6
            )
        )
        binding.closeButton.setOnClickListener(
            DebugClickListener(
                dialog,
                activity,
                3
            )
        )
        binding.doneButton.apply {
            colorManager.tintView(this, R.color.primary)
            // A null destination gives the plain done label. Otherwise the label names
            // destination.first, and the click handler receives the whole pair.
            if (destination == null) {
                setText(R.string.done)
            } else{
                text = getString(R.string.go_to_destination, destination.first)
            }
            setOnClickListener(
                ClickDismissListener(
                    dialog,
                    destination,
                    activity
                )
            )
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Only a non-null placeId is written under "currentPlaceId"; when there is none, the key
        // is left out.
        indoorFragmentHelper.placeId?.let {
            outState.putInt("currentPlaceId", it)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = FragmentSpotParkingBinding.inflate(inflater, container, false)
        .also { binding = it }
        .root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val extras = arguments
        val mgr = childFragmentManager
        // The coordinator is first set up with the saved state, arguments, presenter and child
        // fragment manager. It then gets this binding's selector views and two callbacks that open
        // the building and POI pickers with false.
        indoorFragmentHelper.initIndoorMap(savedInstanceState, extras, presenter, mgr, this)
        LayoutUtils.applyPadding(this.binding.indoorMapLayout)
        this.binding.apply {
            val listSection = this.buildingFloorButtons
            val sheetBinding = this.buildingFloorSelector
            val selectorContainer = this.buildingFloorSelectorContainer
            val clickInterceptor = this.clickInterceptor
            val buildingCallback = { presenter.showBuildingPicker(false) }
            val floorCallback = { presenter.showPoiPicker(false) }
            indoorFragmentHelper.setupBuildingFloorSelector(
                listSection, sheetBinding, selectorContainer,
                clickInterceptor, buildingCallback, floorCallback
            )

        }

        arguments?.let { extras ->
            this.continueToNorbeVik = extras.getBoolean("continueToNorbeVik", false)
            // A missing or negative destPlaceId leaves presenter.destinationPlaceId unchanged. For
            // example, 0 is stored but -1 is not.
            val destinationPlaceId = extras.getInt("destPlaceId", -1)
            if(destinationPlaceId >=0){
                presenter.destinationPlaceId = destinationPlaceId
            }
        }

        binding.saveParkingSpotButton.apply {
            // Both buttons share the primary tint. Their click handlers each receive this fragment
            // and a numeric code.
            colorManager.tintButton(this, R.color.primary)
            this.setOnClickListener(OnClickRouter(this@SpotParkingFragment, 11))
        }

        binding.resetParkingButton.apply {
            colorManager.tintButton(this, R.color.primary)
            colorManager.tintTextView(this, R.color.primary)
            this.setOnClickListener(ViewClickListener(this@SpotParkingFragment, 8))
        }
    }


    /** The reset parking restored: its spot is shown again. */
    override fun restored() {
        presenter.mobilePlatformRepository.getCurrentParking().getOrNull()?.spotId?.let { showParkingSpot(it) }
    }

    override fun showError(t: Throwable) {
        // Logs the full exception, then shows only its message in a short toast.
        logging.Logger.logException(t)
        android.widget.Toast.makeText(requireContext(), t.message, android.widget.Toast.LENGTH_SHORT).show()
    }

    override fun clearParkingSpot() {
        showSaveButton()
        indoorFragmentHelper.indoorMapFragment?.setParkingFollowCamera(true)
    }

    override fun onLocationUpdated(loc: GZMLocation) {
        presenter.onLocationUpdate(loc)
    }


    /**
     * The save and reset buttons are shown one at a time. This helper and showSaveButton are the
     * only places that swap them.
     */
    private fun showResetButton() {
        binding.saveParkingSpotButton.visibility = View.GONE
        binding.resetParkingButton.visibility = View.VISIBLE
    }

    override fun setSaveButtonEnabled(enabled: Boolean) {
        // enabled true shows the reset button and false shows the save button. When the control
        // bar is hidden, it is animated in with pull_in_up and made visible. Later calls find it
        // visible and skip the animation.
        if (enabled) {
            showResetButton()
        } else {
            showSaveButton()
        }

        if (!binding.parkingControlBar.isVisible) {
            val binding = binding.parkingControlBar
            val animation = AnimationUtils.loadAnimation(binding.context, R.anim.pull_in_up)
            animation.setAnimationListener(AnimationEndCallback(null))
            binding.startAnimation(animation)
            binding.visibility = View.VISIBLE
        }
    }

    private fun  showSaveButton(){
        binding.resetParkingButton.visibility = View.GONE
        binding.saveParkingSpotButton.visibility = View.VISIBLE
    }

    override fun onPresenterCreate(savedInstanceState: Bundle?) {
        // attachView runs after the base presenter setup. It gives the presenter this fragment as
        // the view whose methods it calls above.
        super.onPresenterCreate(savedInstanceState)
        this.presenter.attachView(this)
    }

}
