/*
 * Holds two callbacks, each of which casts the held fragment to a different type and throws if
 * given the wrong one. Map clicks on a NorviZoFragment store and display a debug location.
 * Fragment results on a MapSearchFragment apply a chosen sort.
 */
package app.norvizo

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentResultListener
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import com.prinelio.client.data.model.cm.search.SortType
import app.mapsearch.MapSearchFragment

class DebugMapCallbacks(
	private val fragment: Fragment,
) : GoogleMap.OnMapClickListener,
	FragmentResultListener {
	override fun onMapClick(clickedPosition: LatLng) {
		(fragment as NorviZoFragment).run {
			// Clicks are ignored while the debug flag is off, so the saved location changes only
			// while the map is active.
			if (presenter.sharedPreferencesStash.isAvailabilityDebugEnabled()) {
				presenter.sharedPreferencesStash.saveDebugLocation(clickedPosition)
				presenter.view?.showMarker(clickedPosition)
			}
		}
	}

	override fun onFragmentResult(requestKey: String, bundle: Bundle) {
		(fragment as MapSearchFragment).run {
			// A bundle without this key leaves the sort unchanged.
			bundle.getString("sortResultKey")
				?.let { type ->
					SortType
						.valueOf(type)
						?.also { sort ->
							presenter.let {
								// The view receives the new sort and the previous one, so this
								// call must come before filters are updated.
								it.view?.updateSort(sort, it.filters.sortType)
								it.filters.updateSortType(sort)
								it.publishResults(true)
							}
						}
				}
		}
	}

}
