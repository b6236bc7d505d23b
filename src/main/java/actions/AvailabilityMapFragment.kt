/*
 * Shows care locations on a map with their markers and opens a bottom card for the location the
 * user taps. onCreate attaches the fragment to the presenter, and onViewCreated builds the
 * MarkerMapFragment and then waits for the map in a view-scoped coroutine. Only after the map is
 * ready does it wire the presenter, the buttons and the first location request to the host
 * AvailabilityActivity. Marker taps and camera-idle events flow to the presenter through two
 * lambda fields, and the presenter calls back into the view methods here. Those paths share state:
 * the last camera position, the last tapped marker and the top window inset.
 */
package actions

import analytics.AnalyticsManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Bundle
import android.os.RemoteException
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.setMargins
import app.availability.LocationUtils
import app.availability.NearbyLocationDialog
import ui.color.ColorManager
import com.bumptech.glide.Glide
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.prinelio.client.data.model.api.availability.Location
import com.prinelio.client.data.model.api.availability.LocationAppointment
import com.prinelio.client.data.model.api.availability.LocationTypeEnum
import com.prinelio.client.ui.availability.network.AvailabilityActivity
import com.prinelio.client.ui.availability.network.AvailabilityMapPresenter
import com.prinelio.client.ui.base.BaseActivity
import com.prinelio.client.util.extensions.clearOnDestroy
import com.jhu.findmyway2.R
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import com.google.android.gms.maps.CameraUpdateFactory
import androidx.core.content.ContextCompat
import com.jhu.findmyway2.databinding.ViewAvailabilitySheetWithTimesBinding as AvailabilitySheetWithTimesBinding
import com.jhu.findmyway2.databinding.ViewAvailabilitySheetWithoutTimesBinding as AvailabilitySheetWithoutTimesBinding
import databinding.FragmentAvailabilityMapBinding
import deeplink.DeepLinkHandler
import layout.LayoutUtils
import javax.inject.Inject
import logging.Logger
import app.map.MarkerMapFragment
import ui.fragments.InjectedFragment as BaseFragment
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.RuntimeRemoteException

class AvailabilityMapFragment :
  BaseFragment(),
  AvailabilityMapView {
    /**
     * Casts the component, so any component that is not an ActionsListInjector throws
     * ClassCastException here.
     */
    override fun inject(component: Any) = (component as ActionsListInjector).injectAvailabilityMap(this)

  /** Screen views are tracked in onPause, so the base class tracks none. */
  override val screenName: String? = null

  @field:Inject lateinit var presenter: AvailabilityMapPresenter

  @field:Inject lateinit var actionHandler: DeepLinkHandler

  @field:Inject lateinit var colorManager: ColorManager

  /**
   * Updated on every camera-idle event and handed to presenter.onMapLoaded; it stays null until
   * the map first goes idle.
   */
  private var lastKnownCameraPosition: CameraPosition? = null
  private lateinit var mapHelper: MarkerMapFragment
  private lateinit var contract: AvailabilityView
  /**
   * Set by moveCameraTo and removed by showCurrentPosition; the reference is kept after removal.
   */
  private var defaultMarker: Marker? = null
  /**
   * The last marker the user tapped; showLocationInfo compares its tag with a locationId to
   * restyle it in place instead of adding a second marker.
   */
  private var locationMarker: Marker? = null
  /**
   * Top window inset from onViewCreated, added to the card height in showLocationMarker; it stays
   * 0 until insets arrive.
   */
  private var mapPadding: Int = 0

  private var binding: FragmentAvailabilityMapBinding by clearOnDestroy()

  /**
   * Passed as the map's marker-click callback; a null marker is ignored and leaves locationMarker
   * unchanged.
   */
  private val locationMarkerHandler: (Marker?) -> Unit = {
    it?.let {
      locationMarker = it
      presenter.locationClickedOnMap(locationMarker = it)
    }
  }

  /**
   * Registered as onCameraIdle, so it runs when the camera settles; the presenter gets the
   * container's pixel width and height with the new position.
   */
  private val cameraMoveHandler: (CameraPosition) -> Unit = {
    lastKnownCameraPosition = it
    presenter.updateMapOnCameraMove(
      horizontalDistance = binding.availabilityMapContainer.width,
      verticalDistance = binding.availabilityMapContainer.height,
      position = it
    )
  }

  /**
   * Returns without showing anything if the fragment has no context. URGENT and ER locations get
   * the short layout without appointment times, and all other types get the taller layout with
   * times.
   */
  override fun showLocationMarker(selectedLocation: Location) {
    val dismissListener = MapLocationActionListener(this)
    val dialog =
      context?.let {
        NearbyLocationDialog(
          context = it,
          saveSpotListener = dismissListener,
          actionHandler = actionHandler,
          timeClickListener = MapAppointmentLambda(this)
        )
      } ?: return
    dialog.window?.setGravity(Gravity.BOTTOM)

    // Card spans the screen width minus the side margins
    val dialogWidth =
      resources.displayMetrics.widthPixels -
        (resources.getDimension(R.dimen.location_card_width_margin).toInt() * 2)
    // URGENT and ER use the short height because their layout has no time list.
    val dialogHeight =
      when (selectedLocation.type) {
        LocationTypeEnum.URGENT,
        LocationTypeEnum.ER -> resources.getDimension(R.dimen.availability_card_height_short)
        else -> resources.getDimension(R.dimen.availability_card_height_tall)
      }.toInt()

    // Adds the top inset to the height, e.g. a 300px card with a 24px inset is laid out 324px
    // tall.
    dialog.window?.setLayout(dialogWidth, dialogHeight + mapPadding)

    dialog.selectedLocation = selectedLocation
    dialog.setTitle(null)

    dialog.setCanceledOnTouchOutside(true)
    when (dialog.selectedLocation.type) {
      LocationTypeEnum.URGENT,
      LocationTypeEnum.ER -> {
        val binding = AvailabilitySheetWithoutTimesBinding.inflate(dialog.layoutInflater)
        dialog.setContentView(binding.root)
        binding.root.background =
          ContextCompat.getDrawable(
            dialog.context,
            R.drawable.bg_availability_mixed_corners
          )

        // layoutParams are read after setContentView, which attaches the root to a FrameLayout
        // parent; the cast relies on that, and the margins are then zeroed.
        val layout = binding.root.layoutParams as FrameLayout.LayoutParams
        layout.setMargins(0)
      }
      else -> {
        val binding = AvailabilitySheetWithTimesBinding.inflate(dialog.layoutInflater)
        dialog.setContentView(binding.root)
        binding.root.background =
          ContextCompat.getDrawable(
            dialog.context,
            R.drawable.bg_availability_mixed_corners
          )
        val layout = binding.root.layoutParams as FrameLayout.LayoutParams
        layout.setMargins(0)
      }
    }

    // These ids are looked up in whichever layout was inflated above; the URGENT and ER branches
    // write to waitTime and saveSpot, so their layout must contain both.
    val waitLabel = dialog.findViewById<TextView>(R.id.availabilitySheetWaitLabel)
    val locationTitle = dialog.findViewById<TextView>(R.id.availabilitySheetLocationTitle)
    val typeTitle = dialog.findViewById<TextView>(R.id.availabilitySheetLocationType)
    val distanceTitle = dialog.findViewById<TextView>(R.id.availabilitySheetDistance)
    val typeIcon = dialog.findViewById<ImageView>(R.id.availabilitySheetTypeIcon)
    val waitTime = dialog.findViewById<TextView>(R.id.availabilitySheetWaitTime)
    val saveSpot = dialog.findViewById<TextView>(R.id.availabilitySheetSaveMySpot)
    val directions = dialog.findViewById<TextView>(R.id.availabilitySheetDirections)

    when (dialog.selectedLocation.type) {
      LocationTypeEnum.URGENT -> {
        waitLabel.text = dialog.context.getString(R.string.wait)
        typeTitle.text = "${dialog.selectedLocation.type.title} ${dialog.context.getString(R.string.care)}"
        // A wait time of -1 leaves the layout's default text in place.
        if (dialog.selectedLocation.waitTime != -1) {
          waitTime.text = dialog.selectedLocation.waitTime.toString()
        }
        directions.setOnClickListener { dialog.dispatchClick(R.id.availabilitySheetDirections) }
        saveSpot.setOnClickListener { dialog.saveAppointment() }
      }
      LocationTypeEnum.ER -> {
        waitLabel.text = dialog.context.getString(R.string.wait)
        typeTitle.text = "${dialog.context.getString(R.string.emergency_room)}"
        if (dialog.selectedLocation.waitTime != -1) {
          waitTime.text = dialog.selectedLocation.waitTime.toString()
        }

        // ER cards hide save-my-spot and get no save listener; only directions are wired.
        saveSpot.visibility = View.GONE
        directions.setOnClickListener { dialog.dispatchClick(R.id.availabilitySheetDirections) }
      }
      // MINUTE_CLINIC differs from other timed types only in the label above the time list.
      LocationTypeEnum.MINUTE_CLINIC -> {
        dialog.populateTimeList()
        typeTitle.text = "${dialog.selectedLocation.type.title} ${dialog.context.getString(R.string.care)}"
        waitLabel.text = dialog.context.getString(R.string.save_my_spot_all_caps)
      }
      else -> {
        dialog.populateTimeList()
        typeTitle.text = "${dialog.selectedLocation.type.title} ${dialog.context.getString(R.string.care)}"
        waitLabel.text = dialog.context.getString(R.string.available_appointments)
      }
    }

    (locationTitle.parent as View).setOnClickListener {
      // Tapping the row that holds the title dispatches the wait-label id to the dialog.
      dialog.dispatchClick(R.id.availabilitySheetWaitLabel)
    }

    locationTitle.text = dialog.selectedLocation.name
    // Unsaved locations show distance, the miles string and the city, e.g. "2.4 miles -
    // Springfield" if formatDistance gives 2.4; saved ones show the city only.
    if (!dialog.isSaved) {
      val distance = LocationUtils.helper.formatDistance(dialog.selectedLocation)
      val miles = dialog.context.getString(R.string.miles)
      distanceTitle.text = distance + " ${miles} - ${dialog.selectedLocation.city}"
    } else {
      distanceTitle.text = dialog.selectedLocation.city
    }

    Glide
      .with(dialog.context)
      .load(LocationUtils.helper.getLocationIcon(dialog.context, dialog.selectedLocation))
      .into(typeIcon)

    // Reloads nearby locations when the card closes, but only while the fragment is resumed, so a
    // dismissal during pause triggers no request.
    dialog.setOnDismissListener {
      if (this.isResumed) {
        (this.activity as AvailabilityActivity).requestLocationsNear(null, null)
      }
    }

    dialog.show()
  }

  override fun clearLocationMarkers() {
    // GoogleMap.clear removes every marker, the default marker included; nothing happens if the
    // map is not ready.
    mapHelper.map?.clear()
  }

  override fun showCurrentPosition() {
    defaultMarker?.remove()
  }

  /**
   * Places the default marker at latLng and leaves the camera where it is. A zIndex of -1 draws it
   * below location markers, whose zIndex is their id when that id is 0 or more.
   */
  override fun moveCameraTo(latLng: LatLng) {
    // A RemoteException from the marker factory is rethrown as RuntimeRemoteException.
    val icon =
      try {
        BitmapDescriptorFactory.defaultMarker()
      } catch (exception: RemoteException) {
        throw RuntimeRemoteException(exception)
      }
    defaultMarker =
      mapHelper.addMarker(icon, latLng)
        ?.apply {
          zIndex = -1f
        }
  }

  override fun setMyLocationEnabled(enabled: Boolean) {
    binding.findMeButton.root.visibility = if (enabled) View.VISIBLE else View.GONE
  }

  override fun openPlaceDetails(
    name: String,
    locationId: Int
  ) {
    // A wrong or missing host activity ends in one of the two caught exceptions, which are logged
    // and not rethrown.
    try {
      actionHandler.openRoutePreview(activity as BaseActivity, name, locationId)
    } catch (cce: ClassCastException) {
      Logger.error(cce.toString())
    } catch (npe: NullPointerException) {
      Logger.error(npe.toString())
    }
  }

  override fun openDirections(
    name: String,
    destinationCoordinates: LatLng
  ) {
    // Reads the context from the binding, so it must be called while the view exists.
    actionHandler.openRoutePreview(
      context = binding.root.context,
      destination = name,
      destLatLng = destinationCoordinates
    )
  }

  override fun showSearchHereButton(show: Boolean) {
    binding.refreshButton.visibility = if (show) View.VISIBLE else View.GONE
  }

  override fun showLocationInfo(
    latLng: LatLng,
    locationId: Int,
    iconId: Int,
    waitTime: Int,
    showMinutes: Boolean
  ) {
    // Does nothing while the fragment is detached.
    context?.let {
      // A positive wait time renders the time into a marker view and uses that as a bitmap; zero
      // or negative falls back to the static icon resource.
      val pin =
        if (waitTime > 0) {
          val view = LayoutInflater.from(it).inflate(R.layout.view_map_marker_with_text, null)
          val minTime = view.findViewById<TextView>(R.id.map_marker_time)

          view.background = ContextCompat.getDrawable(it, iconId)

          if (showMinutes) {
            minTime.text = it.getString(R.string.availability_map_pin_wait_time_with_space, waitTime.toString())
            val mins = view.findViewById<TextView>(R.id.map_marker_min)
            mins.text = it.getString(R.string.min_with_space)
          } else {
            minTime.text = it.getString(R.string.availability_map_pin_wait_time, waitTime.toString())
          }

          // Measuring with UNSPECIFIED lets the view take its natural size. The layout call is
          // needed before draw, or the bitmap would render at zero size.
          view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
          view.layout(0, 0, view.measuredWidth, view.measuredHeight)

          val bitmap = Bitmap.createBitmap(view.getMeasuredWidth(), view.getMeasuredHeight(), Bitmap.Config.ARGB_8888)
          view.draw(Canvas(bitmap))

          BitmapDescriptorFactory.fromBitmap(bitmap)
        } else {
          BitmapDescriptorFactory.fromResource(iconId)
        }
      // If the tapped marker carries this id, only its icon is swapped; otherwise a new marker is
      // added whose zIndex is the id, so higher ids draw on top.
      if (locationMarker?.tag == locationId) {
        locationMarker?.setIcon(pin)
      } else {
        mapHelper.addMarker(icon = pin, latLng = latLng)?.apply {
          zIndex = locationId.toFloat()
        }
      }
    }
  }

  /**
   * The map's buttons: find-me recentres on the user, refresh searches the area in view.
   */
  fun dispatchClick(viewId: Int) {
    when (viewId) {
      // animateCamera is called without zoom or force, so the defaults declared on
      // AvailabilityMapView apply.
      R.id.availabilityMapFindMeButton -> animateCamera(presenter.locationRepository.getLatLng())
      // Builds a CameraIdleUpdate for the presenter and invokes it at once.
      R.id.availabilityMapRefreshButton -> CameraIdleUpdate(presenter)()
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // The host activity must implement AvailabilityView, or this cast throws.
    contract = activity as AvailabilityView
    // attachView runs before onCreateView, so binding and mapHelper are not yet set at this point.
    presenter.attachView(this)
  }

  override fun showLoadingIndicator(show: Boolean) {
    binding.loadingOverlay.visibility = if (show) View.VISIBLE else View.GONE
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View = FragmentAvailabilityMapBinding.inflate(inflater, container, false).also { binding = it }.root

  override fun bookAppointment(
    url: String,
    title: String,
    appointment: LocationAppointment
  ) {
    try {
      // The scheduling event is tracked before the deep link opens. With no activity, the link is
      // skipped silently after tracking.
      AnalyticsManager.tracker.trackAppointmentScheduled(
        providerId = appointment.providerID,
        bookingUrl = url,
        appointmentTime = appointment.startTime
      )
      activity?.let { actionHandler.handleDeepLink(it, url, title) }
    } catch (cce: ClassCastException) {
      Logger.error(cce.toString())
    } catch (npe: NullPointerException) {
      Logger.error(npe.toString())
    }
  }

  override fun onPause() {
    super.onPause()
    // Runs on every pause, together with the screen tracking.
    mapHelper.applyMapCredits()
    AnalyticsManager.tracker.trackScreen("AvailabilityMap")
  }

  override fun onViewCreated(
    view: View,
    savedInstanceState: Bundle?
  ) {
    with(binding) {
      // Stores only the top inset; the card height uses it later.
      LayoutUtils.doOnApplyWindowInsets(availabilityMapContainer) { _, top, _ ->
        mapPadding = top
      }

      colorManager.tintButtonIcon(findMeButton.root, R.color.primary)

      // mapHelper must be built here before any presenter callback, because its other uses go
      // through lateinit access.
      mapHelper = MarkerMapFragment(
        context = root.context,
        fragmentManager = childFragmentManager,
        markerClickCallback = locationMarkerHandler,
        onCameraIdle = cameraMoveHandler
      ).also { it.addMapFragment() }

      // Tied to the view lifecycle, so it is cancelled if the view is destroyed before the map is
      // ready. The buttons get listeners only after awaitMap returns, so taps before that do
      // nothing.
      viewLifecycleOwner.lifecycleScope.launch {
        mapHelper.awaitMap()
        Logger.info("initialized full providers map")

        presenter.setupButtonClickListeners()

        // Without a previous camera position the presenter picks the initial target and zoom
        presenter.onMapLoaded(lastKnownCameraPosition)

        binding.findMeButton.root.setOnClickListener { dispatchClick(R.id.availabilityMapFindMeButton) }
        binding.refreshButton.setOnClickListener { dispatchClick(R.id.availabilityMapRefreshButton) }

        (activity as AvailabilityActivity).apply {
          // The first location request goes to the activity only once the map exists, with no
          // position or radius.
          requestLocationsNear(null, null)
        }
      }
    }
  }

  /**
   * Booking path with the save-spot string as the deep-link title.
   */
  override fun saveAppointment(
    url: String,
    appointment: LocationAppointment
  ) {
    bookAppointment(
      url = url,
      title = getString(R.string.save_spot),
      appointment = appointment
    )
  }

  override fun animateCamera(
    latLng: LatLng,
    zoomLevel: Float,
    force: Boolean
  ) {
    // Jumps to the target through moveCamera with a combined position-and-zoom update, forwarding
    // force to the helper.
    mapHelper.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, zoomLevel), force)
  }

  /**
   * Adds no marker itself; it asks the host activity for locations near latLng within
   * searchRadius, and both may be null.
   */
  override fun addMarker(
    latLng: LatLng?,
    searchRadius: Int?
  ) {
    (activity as AvailabilityActivity).requestLocationsNear(latLng, searchRadius)
  }
}
