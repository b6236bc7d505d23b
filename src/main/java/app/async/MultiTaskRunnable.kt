@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
package app.async

import androidx.constraintlayout.widget.ConstraintLayout
import app.dashboard.card.DashboardFourCardGroupViewHolder
import app.mapsearch.MapSearchFragment
import app.view.CardBinding
import com.google.android.material.card.MaterialCardView
import r.CustomTabsSessionHolder

/**
 * The type picks the branch, and params1/params2 are cast to that branch's types; a mismatch
 * throws ClassCastException.
 */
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
                val customTabs = params1 as CustomTabsSessionHolder
                val view = params2 as DashboardFourCardGroupViewHolder
                // The shared ratio is the largest quotient of each card's button height over its
                // reference height. For example, 120/200 = 0.6 and 50/100 = 0.5 give 0.6.
                val fullShrinkRatio = maxOf(
                    ((customTabs.topLeftCard as CardBinding).closeButton as MaterialCardView).height.toFloat() / view.largeHeight,
                    ((customTabs.topRightCard as CardBinding).closeButton as MaterialCardView).height.toFloat() / view.smallHeight,
                    ((customTabs.bottomRightCard as CardBinding).closeButton as MaterialCardView).height.toFloat() / view.mediumHeight,
                    ((customTabs.bottomLeftCard as CardBinding).closeButton as MaterialCardView).height.toFloat() / view.extraSmallHeight
                )
                // Every card gets its own reference height but the same ratio, so the largest
                // quotient sets the scale for all four.
                view.setHeightRatio((customTabs.topLeftCard as CardBinding).closeButton as MaterialCardView, view.largeHeight, fullShrinkRatio)
                view.setHeightRatio((customTabs.topRightCard as CardBinding).closeButton as MaterialCardView, view.smallHeight, fullShrinkRatio)
                view.setHeightRatio((customTabs.bottomRightCard as CardBinding).closeButton as MaterialCardView, view.mediumHeight, fullShrinkRatio)
                view.setHeightRatio((customTabs.bottomLeftCard as CardBinding).closeButton as MaterialCardView, view.extraSmallHeight, fullShrinkRatio)
                (customTabs.root as ConstraintLayout).requestLayout()
            }
            else -> {
                val mapSearchFragment = params1 as MapSearchFragment
                val query = params2 as String
                // toolbarHiding is true only while setQuery runs. With no binding, the flag is set
                // and cleared without any query change.
                mapSearchFragment.toolbarHiding = true
                mapSearchFragment.binding?.searchToolbar?.query = query
                mapSearchFragment.toolbarHiding = false
            }

        }
    }
}
