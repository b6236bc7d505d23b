/*
 * Hands the last two integers it receives to selectPlace with true, ignoring the view and the
 * first integer.
 */
package app.care.map

import android.view.View

class MapPositionListener(private val fragment: CareNearYouMapFragment) : Function4<View, Int, Int, Int, Unit> {
    override fun invoke(p1: View, p2: Int, p3: Int, p4: Int) {
        fragment.viewModel.selectPlace(p3, p4, true)
    }
}
