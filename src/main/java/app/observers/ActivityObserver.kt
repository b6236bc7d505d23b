/*
 * Routes LiveData emissions to one of three screens, using the kind value fixed at construction to
 * choose both the cast and the action. Kind 0 and every kind other than 1 turn a
 * DataDownloadTrigger into a download on an activity. Kind 1 builds map markers from a list of
 * marker data and stores them on the fragment by position. It then hands later updates of that
 * list to a StateObserver with the same kind.
 */
package app.observers

import androidx.lifecycle.Observer
import app.care.map.CareNearYouMapFragment
import app.debug.ChangeDataFragment
import app.map.MarkerMapFragment
import com.google.android.gms.maps.model.Marker
import com.prinelio.client.data.model.local.data.DataDownloadTrigger
import com.prinelio.client.ui.about.ClientSettingsActivity
import com.prinelio.client.ui.base.BaseActivity
import com.prinelio.client.ui.care.map.CareNearYouMapViewModel

/**
 * The target is cast to a different concrete type for each kind, so a mismatched target and kind
 * pair throws ClassCastException on the first emission.
 */
class ActivityObserver(val target: Any, val kind: Int) : Observer<Any?> {
    override fun onChanged(obj: Any?) {
        when (kind) {
            0 -> {
                val dataDownloadTrigger = obj as DataDownloadTrigger
                val i = ClientSettingsActivity.DEFAULT_INDEX
                (target as ClientSettingsActivity).startDownload(dataDownloadTrigger)
            }
            1 -> {
                val list = obj as List<*>
                val fragment = target as CareNearYouMapFragment
                val i = CareNearYouMapFragment.DEFAULT_INDEX
                val viewModel = fragment.viewModel
                // This observer is removed before StateObserver is attached, so markers are
                // created from the first emission only. Later emissions update the existing
                // markers instead of adding duplicates.
                viewModel.markers.removeObservers(fragment.viewLifecycleOwner)
                val arrayList = ArrayList<Marker>()
                for (markerData in list as List<CareNearYouMapViewModel.MarkerData>) {
                    val placeMarkerData = fragment.PlaceMarkerData(markerData)
                    val fragment2 = fragment.mapFragment
                    // With no map fragment attached, no marker is added for this data, and the map
                    // stays empty for this emission.
                    val careGroupItem = if ((fragment2 != null)) {
                        val careGroupItem2 = fragment2.addIconMarker(placeMarkerData.buildMarkerIcon(), markerData.latLng)
                        if ((careGroupItem2 != null)) {
                            // The tag lets StateObserver compare fresh marker data against what
                            // each marker last displayed.
                            careGroupItem2.tag = placeMarkerData
                        }
                        careGroupItem2
                    } else {
                        null
                    }
                    if ((careGroupItem != null)) {
                        arrayList.add(careGroupItem)
                    }
                }
                // Markers keyed by their position
                val linkedHashMap = arrayList.associateBy { it.position }
                // associateBy keeps the last marker for a repeated position, so later updates can
                // find only that one.
                fragment.markersByLatLng = linkedHashMap
                fragment.viewModel.markers.observe(fragment.viewLifecycleOwner, StateObserver(fragment, 1))
            }
            else -> {
                val dataDownloadTrigger2 = obj as DataDownloadTrigger?
                val fragment4 = target as ChangeDataFragment
                val i = ChangeDataFragment.propertyDelegates
                // A null trigger is ignored. A download starts only when the host activity is a
                // BaseActivity.
                if (dataDownloadTrigger2 != null) {
                    val activity = fragment4.requireActivity()
                    if ((activity as? BaseActivity) != null) {
                        (activity as BaseActivity).startDownload(dataDownloadTrigger2)
                    }
                }
            }
        }
    }
}
