/*
 * Applies LiveData updates to four screens, choosing the cast and action by the kind set at
 * construction. Kind 0 fills the about page's banner image and version labels. Kind 1 refreshes
 * markers that ActivityObserver already placed. Kind 2 reloads data-channel state after an
 * environment change, and any other kind shows loading, loaded or error state for a version list.
 */
package app.observers

import android.os.RemoteException
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Observer
import app.care.map.CareNearYouMapFragment
import app.debug.ChangeVersionFragment
import app.debug.SettingsDialogClickListener
import com.bumptech.glide.Glide
import com.google.android.gms.maps.model.RuntimeRemoteException
import com.prinelio.client.data.model.db.environment.Environment
import com.prinelio.client.data.model.local.data.LoadingState
import com.prinelio.client.ui.about.AboutActivity
import com.prinelio.client.ui.about.AboutViewModel
import com.prinelio.client.ui.care.map.CareNearYouMapViewModel
import com.prinelio.client.ui.debug.data.ChangeDataViewModel
import com.jhu.findmyway2.R

class StateObserver(val target: Any, val kind: Int) : Observer<Any?> {
    override fun onChanged(obj: Any?) {
        when (kind) {
            0 -> {
                val about = obj as AboutViewModel.AboutPageContent
                val activity = target as AboutActivity
                val i = AboutActivity.DEFAULT_INDEX
                val topAppBarTitle = activity.binding.bannerImage
                // Index 1 must exist, so a URL without "upload/" throws IndexOutOfBoundsException.
                var tas = about.about.contentImgUrl.split("upload/", limit = 2)
                // Density above 480 dpi picks large, 160 dpi or less picks small, and anything in
                // between picks medium. For example, 320 dpi gives medium and 640 dpi gives large.
                var str = "medium"
                var tasSize = activity.resources.displayMetrics
                if (tasSize.densityDpi > 480) {
                    str = "large"
                } else if (tasSize.densityDpi <= 160) {
                    str = "small"
                }
                // The size transform is inserted right after the split point. At 320 dpi,
                // host/upload/x.jpg becomes host/upload/<transform>medium/x.jpg.
                val imageUrl = tas[0] + "upload/t_piedmont_about_" + str + "/" + tas[1]
                // Glide loads the image asynchronously into the banner view and ties the request
                // to the activity's lifecycle.
                Glide.with(activity).load(imageUrl).into(topAppBarTitle)
                activity.binding.versionText.text = "2.0.1.7163"
                activity.binding.dataVersionText.text = about.dataVersion
            }
            1 -> {
                val list = obj as List<*>
                val fragment = target as CareNearYouMapFragment
                val i = CareNearYouMapFragment.DEFAULT_INDEX
                for (markerData in list as List<CareNearYouMapViewModel.MarkerData>) {
                    // Only markers that ActivityObserver created are found here. Data at a
                    // position that has no marker is skipped rather than added.
                    val marker = fragment.markersByLatLng[markerData.latLng]
                    if (marker == null) continue
                    val placeMarkerData = fragment.PlaceMarkerData(markerData)
                    // The comparison relies on PlaceMarkerData equality. The icon and info window
                    // are redrawn only when the data differs from what the marker last showed.
                    if (marker.tag != placeMarkerData) {
                        marker.tag = placeMarkerData
                        with(fragment) { marker.setMarkerIcon() }
                        val mapFragment = fragment.mapFragment
                        if (mapFragment != null) {
                            mapFragment.toggleMarkerInfoWindow(marker, markerData.selected)
                        }
                    }
                    val container = markerData.visiblePlaces
                    val k = container.isNotEmpty()
                    val marker2 = marker
                    try {
                        // A marker stays visible only while it has at least one visible place, so
                        // an empty list hides the marker without removing it.
                        marker2.isVisible = k
                    } catch (remoteException: RemoteException) {
                        // The checked RemoteException is rewrapped in the maps library's unchecked
                        // RuntimeRemoteException.
                        throw RuntimeRemoteException(remoteException)
                    }
                }
            }
            2 -> {
                val environment = obj as Environment
                val viewModel = target as ChangeDataViewModel
                // The emitted environment is not read. The emission only triggers a reload, after
                // isStarting is cleared.
                viewModel.isStarting = false
                viewModel.loadDataChannels()
                viewModel.updateDataVersion()
            }
            else -> {
                val loadingState = obj as LoadingState
                val fragment = target as ChangeVersionFragment
                val i = ChangeVersionFragment.delegatedProperties
                val binding = fragment.binding
                val progressBar = binding.versionsLoadingIndicator
                // LOADING shows only the progress bar and LOADED shows only the list. Every other
                // state, ERROR included, hides both.
                progressBar.visibility = if (loadingState == LoadingState.LOADING) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
                val recyclerView = binding.versionsRecyclerView
                recyclerView.visibility = if (loadingState == LoadingState.LOADED) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
                // An error also opens a dialog whose OK button uses a shared listener.
                if (loadingState == LoadingState.ERROR) {
                    val builder = AlertDialog.Builder(fragment.binding.root.context)
                    builder.setMessage(R.string.versions_load_error)
                    builder.setPositiveButton(R.string.ok, SettingsDialogClickListener.CHANGE_VERSION_LISTENER)
                    fragment.createDialog(builder)
                }
            }
        }
    }
}
