/*
 * Clears the owner's awaitingMap flag once any MapSearchFragment attaches to its child manager.
 * onPageShown skips map and search handling while that flag is set.
 */
package app.places.search

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentOnAttachListener
import app.mapsearch.MapSearchFragment

internal class FragmentViewListener constructor(
    val owner: PlaceSearchFragment
) : FragmentOnAttachListener {
    override fun onAttachFragment(fragmentManager: FragmentManager, fragment: Fragment) {
        owner.apply {
            if (fragment is MapSearchFragment) {
                awaitingMap = false
            }
        }
    }
}
