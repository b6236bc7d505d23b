/*
 * After each change to the owner's child back stack, this points owner.mapFragment at whatever
 * MapSearchFragment now fills the search container.
 */
package app.places.search

import androidx.fragment.app.FragmentManager
import app.mapsearch.MapSearchFragment
import com.jhu.findmyway2.R

internal class BackStackChangeListener constructor(
    val owner: PlaceSearchFragment
) : FragmentManager.OnBackStackChangedListener {
    override fun onBackStackChanged() {
        owner.apply {
            val fragment = childFragmentManager.findFragmentById(R.id.searchMapContainer)
            val map = fragment as? MapSearchFragment
            if (mapFragment != map) {
                // Only while the page is visible does the old map get onPageHidden and the new one
                // onPageShown. Otherwise the reference is just swapped.
                if (visible) {
                    mapFragment?.onPageHidden()
                    mapFragment = map
                    mapFragment?.onPageShown()
                } else {
                    mapFragment = map
                }
            }
        }
    }
}
