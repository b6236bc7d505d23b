/*
 * A single Runnable runs one of four UI tasks, chosen by type, and casts params1 and params2 to
 * what that task needs. Type 0 calls onCreate on a CallbackHolder's callback. Type 1 passes a
 * WindowLayoutInfo to a wrapped layout-change callback. Type 2 rescales the four cards of a grid.
 * Any other value puts a query into a map fragment's search toolbar. If the params don't match the
 * type, a cast throws ClassCastException. The Suppress annotation lets the code reach library
 * members that are not normally visible, such as the sidecar callback wrapper.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
package app.async

import androidx.constraintlayout.widget.ConstraintLayout
import app.dashboard.card.DashboardFourCardGroupViewHolder
import app.mapsearch.MapSearchFragment
import app.view.CardBinding
import com.google.android.material.card.MaterialCardView
import com.jhu.findmyway2.databinding.CardGridBinding

class MultiTaskRunnable(val params1: Any, val params2: Any, val type: Int) : Runnable {
    override fun run() {
        when(type) {
            0 -> {
                val callback = (params1 as CallbackHolder).callback
                ArrayList<Any>(0)
                callback.onCreate()
            }
            1 -> (params1 as androidx.window.layout.SidecarWindowBackend.WindowLayoutChangeCallbackWrapper).callback.accept(params2 as androidx.window.layout.WindowLayoutInfo)
            2 -> {
                val cardGrid = params1 as CardGridBinding
                val view = params2 as DashboardFourCardGroupViewHolder
                // Each card's close-button height is divided by its own target height, and the
                // largest quotient is kept. For example, 100 / 200 = 0.5 and 30 / 40 = 0.75 give
                // 0.75. The same ratio is then passed to all four setHeightRatio calls. Because
                // the division is in Float, a zero target height yields Infinity rather than
                // throwing.
                val fullShrinkRatio = maxOf(
                    ((cardGrid.topLeftCard as CardBinding).closeButton as MaterialCardView).height.toFloat() / view.largeHeight,
                    ((cardGrid.topRightCard as CardBinding).closeButton as MaterialCardView).height.toFloat() / view.smallHeight,
                    ((cardGrid.bottomRightCard as CardBinding).closeButton as MaterialCardView).height.toFloat() / view.mediumHeight,
                    ((cardGrid.bottomLeftCard as CardBinding).closeButton as MaterialCardView).height.toFloat() / view.extraSmallHeight
                )
                view.setHeightRatio((cardGrid.topLeftCard as CardBinding).closeButton as MaterialCardView, view.largeHeight, fullShrinkRatio)
                view.setHeightRatio((cardGrid.topRightCard as CardBinding).closeButton as MaterialCardView, view.smallHeight, fullShrinkRatio)
                view.setHeightRatio((cardGrid.bottomRightCard as CardBinding).closeButton as MaterialCardView, view.mediumHeight, fullShrinkRatio)
                view.setHeightRatio((cardGrid.bottomLeftCard as CardBinding).closeButton as MaterialCardView, view.extraSmallHeight, fullShrinkRatio)
                (cardGrid.root as ConstraintLayout).requestLayout()
            }
            else -> {
                val mapSearchFragment = params1 as MapSearchFragment
                val query = params2 as String
                // The flag reads true only while the query is being assigned. If binding or
                // searchToolbar is null, the assignment is skipped but the flag still toggles.
                mapSearchFragment.toolbarHiding = true
                mapSearchFragment.binding?.searchToolbar?.query = query
                mapSearchFragment.toolbarHiding = false
            }

        }
    }
}
