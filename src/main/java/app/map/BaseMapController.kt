/*
 * Drives a Google Maps fragment for one screen: it finds or creates the map fragment, waits for
 * the map, wires its listeners and moves the camera. Subclasses supply onMapRefresh and
 * setInfoWindowAdapter, and may override onMapReady and onCameraSettled. The state shared across
 * calls is the map itself, the camera update to replay (pendingCameraUpdate), the last requested
 * position (lastLatLng), the bottom padding (mBottom) and the cameraMoving flag, which
 * CameraIdleListener clears. Callers add the fragment with addMapFragment and then call setupMap
 * from a coroutine. Camera calls made before that do nothing on the null map, but an update saved
 * with saveLatLng is replayed once the map is ready.
 */
package app.map

import android.annotation.SuppressLint
import android.content.Context
import android.os.RemoteException
import android.view.View
import android.widget.RelativeLayout

import androidx.annotation.IntRange
import androidx.fragment.app.FragmentManager

import com.google.android.gms.maps.CameraUpdate
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.GoogleMapOptions
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.RuntimeRemoteException
import com.prinelio.client.data.model.local.place.LatLngZoom
import com.jhu.findmyway2.R

import listeners.CameraMoveAdapter

import maputils.MapUtils

import kotlin.coroutines.resume

import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * onReady runs once after the map is set up, and onCameraIdle receives the camera position each
 * time the camera stops.
 */
abstract class BaseMapController(
    val context: Context,
    val fragmentManager: FragmentManager,
    initialCamera: CameraPosition? = null,
    val onReady: (() -> Unit)? = null,
    val onCameraIdle: ((CameraPosition) -> Unit)? = null,
) {

    /**
     * Reuses a fragment already registered under the tag "mapFragment", for example after the
     * activity is recreated, so the options below only apply when a new instance is made.
     */
    val mapFragment: SupportMapFragment =
        (fragmentManager.findFragmentByTag("mapFragment") as? SupportMapFragment)
            ?: SupportMapFragment.newInstance(GoogleMapOptions().apply {
                mapId(context.getString(R.string.map_style_id))
                mapToolbarEnabled(false)
                rotateGesturesEnabled(false)
                tiltGesturesEnabled(false)
                // The new map starts at initialCamera, and the same position is also kept as
                // pendingCameraUpdate below and replayed when the map is ready.
                initialCamera?.let { camera(it) }
            })

    /**
     * This update is replayed by applyPendingCameraUpdate both when the map becomes ready and when
     * the bottom padding changes. moveCamera overwrites it on every call, keeping the update only
     * when saveLatLng is true and clearing it otherwise.
     */
    var pendingCameraUpdate: CameraUpdate? = initialCamera?.let {
        try {
            CameraUpdateFactory.newCameraPosition(it)
        } catch (e: RemoteException) {
            throw RuntimeRemoteException(e)
        }
    }

    fun addMapFragment() {
        val transaction = fragmentManager.beginTransaction()
        // replace swaps out whatever is in mapContainer, and commit is asynchronous, so the
        // fragment is not yet attached when this returns.
        transaction.replace(R.id.mapContainer, mapFragment, "mapFragment")
        transaction.commit()
    }

    fun applyPendingCameraUpdate() {
        timber.log.Timber.v("applyCurrentCameraUpdate")
        // Replays with saveLatLng = true so the update stays pending for the next padding change,
        // animated over the library's default duration.
        pendingCameraUpdate?.let { moveCamera(it, animate = true, saveLatLng = true) }
    }

    /**
     * Set only by setupMap and null until the fragment has delivered its map; camera calls act on
     * nothing while it is null.
     */
    var map: GoogleMap? = null

    abstract fun onMapRefresh()

    var lastLatLng: LatLng? = null
    var cameraMoving = false

    /**
     * Suspends until the fragment delivers its map, but discards it and leaves map unset, unlike
     * setupMap.
     */
    suspend fun awaitMapReady() {
        suspendCancellableCoroutine<GoogleMap> { continuation ->
            mapFragment.getMapAsync { continuation.resume(it) }
        }
    }

    suspend fun setupMap() {
        // A second call only repeats the watermark move, since the listeners and padding are
        // already on the map.
        if (map != null) {
            hideWatermark()
            return
        }
        val readyMap = suspendCancellableCoroutine<GoogleMap> { continuation ->
            mapFragment.getMapAsync { continuation.resume(it) }
        }
        // map is assigned before onMapReady because the camera replay and credits there read this
        // property rather than the parameter, and would do nothing while it is null; onReady runs
        // last, after setup.
        map = readyMap
        onMapReady(readyMap)
        onReady?.invoke()
    }

    open fun onMapReady(map: GoogleMap) {
        hideWatermark()

        with(map) {
            try {
                uiSettings.isMyLocationButtonEnabled = false
            } catch (e: RemoteException) {
                throw RuntimeRemoteException(e)
            }
            try {
                setOnCameraMoveListener(CameraMoveAdapter(this@BaseMapController, 5))
            } catch (e: RemoteException) {
                throw RuntimeRemoteException(e)
            }
            try {
                // The idle listener runs onCameraSettled, clears cameraMoving and reports the
                // position to onCameraIdle.
                setOnCameraIdleListener(CameraIdleListener(this@BaseMapController, map))
            } catch (e: RemoteException) {
                throw RuntimeRemoteException(e)
            }
            setOnMapClickListener { onMapRefresh() }
            // Padding set through setBottomPadding before the map existed is applied here.
            setPadding(0, 0, 0, mBottom)
        }
        // Runs after the padding is set, so the replayed camera is placed within the padded area.
        applyPendingCameraUpdate()
        // getInfoWindow returns a non-null view for every marker, so the library shows that
        // inflated layout in place of its default window and never asks getInfoContents.
        setInfoWindowAdapter(object : GoogleMap.InfoWindowAdapter {
            @SuppressLint("InflateParams")
            override fun getInfoWindow(m: Marker): View =
                mapFragment.layoutInflater.inflate(R.layout.view_dummy_info_window, null)

            override fun getInfoContents(m: Marker): View? = null
        })
        applyMapCredits()
    }

    /**
     * Animates over the library's default duration when duration is null, or over duration
     * milliseconds otherwise; animate = false jumps at once.
     */
    fun moveCamera(
        update: CameraUpdate,
        animate: Boolean,
        @IntRange(from = 1, to = Integer.MAX_VALUE.toLong()) duration: Int? = null,
        saveLatLng: Boolean = false,
    ) {
        timber.log.Timber.v("moveCamera")
        cameraMoving = true // Stays set until the camera goes idle
        try {
            map?.run {
                if (animate) {
                    if (duration == null) {
                        try {
                            animateCamera(update)
                        } catch (e: RemoteException) {
                            throw RuntimeRemoteException(e)
                        }
                    } else {
                        try {
                            animateCamera(update, duration, null)
                        } catch (e: RemoteException) {
                            throw RuntimeRemoteException(e)
                        }
                    }
                } else {
                    moveCamera(update)
                }
            }
        } catch (e: Exception) {
            // Camera errors are ignored
        }
        // For example, a move with saveLatLng = false clears a previously saved update, so a later
        // padding change will not replay it.
        pendingCameraUpdate = update.takeIf { saveLatLng }
    }

    fun zoomToBounds(points: List<LatLng>) {
        // Nothing moves when getBounds returns null; failures while building the update are
        // logged, not thrown.
        MapUtils.getBounds(points)?.let { bounds ->
            try {
                val cameraUpdate: CameraUpdate = CameraUpdateFactory.newLatLngBounds(
                    bounds,
                    mapFragment.resources.getDimensionPixelSize(R.dimen.map_bounding_box_padding)
                )
                moveCamera(cameraUpdate, animate = true, saveLatLng = true)
            } catch (e: Exception) {
                timber.log.Timber.e(e)
            }

        }
    }

    fun setMapAccessibilityDelegate(delegate: View.AccessibilityDelegate) {
        mapFragment.view?.accessibilityDelegate = delegate
    }

    var mBottom: Int = 0
    fun setBottomPadding(bottomPadding: Int, immediate: Boolean) {
        val changed = mBottom != bottomPadding
        mBottom = bottomPadding
        map?.setPadding(0, 0, 0, bottomPadding)
        // If the change is not immediate or there is no saved update, the map re-centers on
        // lastLatLng without animation; otherwise the saved update is replayed only when the
        // padding actually changed. For example, with mBottom 0 and a saved update,
        // setBottomPadding(200, true) replays it, and repeating the call with 200 does nothing.
        if (!immediate || pendingCameraUpdate == null) {
            lastLatLng?.let { moveToLatLng(it, shouldZoomIn = false) }
        } else if (changed) {
            timber.log.Timber.d("Recenter map for new bottom padding: $bottomPadding")
            applyPendingCameraUpdate()
        }
        // lastLatLng is used once: it is cleared whichever branch ran, so a later padding change
        // needs a new updateCamera call to re-center.
        lastLatLng = null
    }

    fun moveToLatLng(
        latLng: LatLng, zoom: Float? = null, shouldZoomIn: Boolean, duration: Int? = null,
        saveLatLng: Boolean = false
    ) {
        // shouldZoomIn is passed as the animate flag, and nothing moves when toCameraUpdate
        // returns null.
        LatLngZoom(latLng, zoom).toCameraUpdate()?.let { cameraUpdate ->
            moveCamera(cameraUpdate, shouldZoomIn, duration, saveLatLng)
        }
    }

    /**
     * CameraIdleListener calls this hook before it clears cameraMoving, so overrides still see the
     * flag as true.
     */
    open fun onCameraSettled() {}

    /**
     * Moves the camera to [latLng] (keeping the zoom when [zoom] is null), animated; keeps it as
     * lastLatLng when [shouldSetLatLng], and as the update replayed on padding changes when
     * [moveCamera].
     */
    fun updateCamera(latLng: LatLng, zoom: Float? = null, shouldSetLatLng: Boolean, moveCamera: Boolean = false) {
        // Recorded before the move so setBottomPadding can re-center on it.
        if (shouldSetLatLng) lastLatLng = latLng
        moveToLatLng(latLng, zoom, shouldZoomIn = true, saveLatLng = moveCamera)
    }

    abstract fun setInfoWindowAdapter(adapter: GoogleMap.InfoWindowAdapter)

    fun toggleMarkerInfoWindow(marker: Marker, showInfo: Boolean) {
        if (showInfo) {
            try {
                marker.showInfoWindow()
            } catch (e: RemoteException) {
                throw RuntimeRemoteException(e)
            }
        } else {
            try {
                marker.hideInfoWindow()
            } catch (e: RemoteException) {
                throw RuntimeRemoteException(e)
            }
        }
    }

    /**
     * Moves the Google watermark from the bottom to the top of the map.
     */
    fun hideWatermark() {
        // Does nothing while the fragment has no view or no view carries that tag; the cast below
        // assumes the parent is a RelativeLayout and throws otherwise.
        mapFragment.view?.also { fragmentView ->
            (fragmentView.findViewWithTag<View>("GoogleWatermark"))?.let { view ->
                val rlp = view.layoutParams as RelativeLayout.LayoutParams
                // Adding a rule with 0 removes ALIGN_PARENT_BOTTOM; leaving it would pin the view
                // to both the top and bottom edges.
                rlp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, 0)
                rlp.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE)
                // Reassigning layoutParams requests a new layout so the changed rules take effect.
                view.layoutParams = rlp
            }
        }
    }

    fun applyMapCredits() {
        // Does nothing until setupMap has set map.
        map?.let { MapUtils.applyCredits(it, context) }
    }
}
