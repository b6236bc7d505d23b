/*
 * Hosts the availability debug screen, which has a MapView with its lifecycle forwarded by hand, a
 * switch backed by a stored flag, and a presenter linking them. Setup happens in onViewCreated,
 * which attaches the presenter, syncs the switch and requests the map asynchronously. When
 * onMapReady fires, the camera is placed and interactivity is set to match the flag. Map calls go
 * through the nullable map field, so they do nothing before the map is ready.
 */
package app.norvizo

import android.os.Bundle
import android.os.RemoteException
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.RuntimeRemoteException
import com.prinelio.client.databinding.FragmentNorviZoBinding
import com.prinelio.client.ui.debug.availability.NorviZoPresenter
import com.prinelio.client.util.extensions.clearOnDestroy
import app.clicklisteners.OnClickRouter
import app.ui.actions.MultiActionClickListener
import layout.LayoutUtils
import javax.inject.Inject

class NorviZoFragment : BaseMapFragment(), NorviZoView, OnMapReadyCallback {

	@Inject
	lateinit var presenter: NorviZoPresenter

	var map: GoogleMap? = null
	private var binding: FragmentNorviZoBinding by clearOnDestroy()

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	): View = FragmentNorviZoBinding.inflate(inflater, container, false)
		.also { binding = it }
		.root

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		presenter.attachView(this)
		// Setting the switch before its listener is attached keeps this initial sync from running
		// AvailabilityToggleListener, which would flip the stored flag.
		setAvailabilityChecked(presenter.sharedPreferencesStash.isAvailabilityDebugEnabled())
		with(binding) {
			enableAvailabilityDebugSettings.setOnCheckedChangeListener(AvailabilityToggleListener(this@NorviZoFragment))
			debugMapResetButton.setOnClickListener(OnClickRouter(this@NorviZoFragment, 6))
			// The MapView needs onCreate with the saved state before getMapAsync and the forwarded
			// lifecycle calls below.
			debugMap.onCreate(savedInstanceState)
			debugMap.getMapAsync(this@NorviZoFragment)
			LayoutUtils.applyPadding(binding.debugMap)
		}
	}

	override fun onStart() {
		super.onStart()
		binding.debugMap.onStart()
	}

	override fun onResume() {
		super.onResume()
		binding.debugMap.onResume()
	}

	override fun onPause() {
		super.onPause()
		binding.debugMap.onPause()
	}

	override fun onStop() {
		super.onStop()
		binding.debugMap.onStop()
	}

	override fun onDestroyView() {
		super.onDestroyView()
		// The presenter is detached so it stops calling into a view that no longer exists.
		binding.debugMap.onDestroy()
		presenter.detachView()
	}

	/**
	 * Once the listener is attached, a change of value here fires it, and that flips the stored
	 * flag.
	 */
	fun setAvailabilityChecked(isChecked: Boolean) {
		binding.enableAvailabilityDebugSettings.isChecked = isChecked
	}

	override fun onMapReady(map: GoogleMap) { // callback from OnMapReadyCallback
		this.map = map
		LatLng(
			presenter.locationRepository.latestLocation.coreLatitude,
			presenter.locationRepository.latestLocation.coreLongitude,
		).let { presenter.view?.showInitialLocation(it, presenter.sharedPreferencesStash.getDebugLocation()) }
		// This runs after showInitialLocation enables gestures, so the map ends up disabled when
		// the flag is off.
		if (presenter.sharedPreferencesStash.isAvailabilityDebugEnabled()) presenter.view?.onAvailabilityOn()
		else presenter.view?.onAvailabilityOff()
	}

	override fun showInitialLocation(yourPosition: LatLng, lastMarker: LatLng?) {
		// The listener saves points only while the debug flag is on.
		map?.setOnMapClickListener(DebugMapCallbacks(this))
		(lastMarker?.let {
			map?.addMarker(MarkerOptions().position(it).apply { title(it.toString()) })
			map?.moveCamera(CameraUpdateFactory.newLatLngZoom(it, 11f))
		}) ?: run {
			map?.moveCamera(CameraUpdateFactory.newLatLngZoom(yourPosition, 11f))
		}
		map?.uiSettings?.setAllGesturesEnabled(true)
		binding.findMeButton.root.setOnClickListener(
			MultiActionClickListener(this,
				yourPosition,
				3
			)
		)
	}

	override fun showMarker(marker: LatLng?) {
		// Clearing first keeps at most one debug marker on the map.
		map?.clear()
		marker?.let {
			map?.addMarker(MarkerOptions().position(it).apply { title(it.toString()) })
		}
	}

	override fun onAvailabilityOn() {
		map?.uiSettings?.let {
			try {
				it.isZoomControlsEnabled = true
			} catch (e: RemoteException) {
				// The checked RemoteException is rethrown wrapped in the maps library's unchecked
				// RuntimeRemoteException.
				throw RuntimeRemoteException(e)
			}
		}
		map?.uiSettings?.setAllGesturesEnabled(true)
		// Full opacity signals an editable map, and onAvailabilityOff sets it to half.
		binding.debugMap.alpha = 1f
	}

	override fun onAvailabilityOff() {
		map?.uiSettings?.let {
			try {
				it.isZoomControlsEnabled = false
			} catch (e: RemoteException) {
				throw RuntimeRemoteException(e)
			}
		}
		map?.uiSettings?.setAllGesturesEnabled(false)
		binding.debugMap.alpha = .5f
	}

}
