/*
 * Each type casts first and second to the pair it expects, so a mismatched pair fails with
 * ClassCastException when run. Types 1 and 2 set a bottom sheet's half-expanded height from
 * measured view heights. Because of this, they give useful values only after layout has measured
 * those views.
 */
package app.di

import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.jhu.findmyway2.databinding.ViewSearchResultsPanelBinding
import com.prinelio.client.ui.base.BaseActivity
import com.prinelio.client.ui.widget.scroll.AnchorSheetBehavior
import com.jhu.findmyway2.databinding.FragmentCareNearYouMapBinding as BasicListBinding
import app.view.ExploreActionsBinding
import app.care.map.CareNearYouMapFragment
import app.explore.ExploreAdapter
import app.mapsearch.MapSearchFragment

/**
 * Runs one of several deferred UI actions, selected by [type].
 */
class DeferredActionRunnable(
    val first: Any?,
    val second: Any?,
    val type: Int,
) : Runnable {

  override fun run() {
    when (type) {
      // Type 0 just invokes the activity callback with the activity.
      0 -> {
        val action = first as (BaseActivity) -> Unit
        val activity = second as BaseActivity
        action.invoke(activity)
      }

      1 -> {
        val binding = first as BasicListBinding
        val fragment = second as CareNearYouMapFragment
        val emptyContainerHeight = binding.emptyContainer.measuredHeight
        // The half-expanded height sits halfway between the panel's bottom offset and the empty
        // container's height, e.g. offset 200 and height 1000 give 200 + 400 = 600.
        val offset = fragment.panelOffsetBottom + ((emptyContainerHeight - fragment.panelOffsetBottom) * 0.5).toInt()
        fragment.listPanelBehavior?.halfExpandedHeight = offset
        val layout = binding.placeListPanel.root
        // Padding is only refreshed while the list panel is visible.
        if (layout.visibility == View.VISIBLE) {
          fragment.updatePadding()
        }
      }

      2 -> {
        val fragment = first as MapSearchFragment
        val binding = second as ViewSearchResultsPanelBinding
        val fragmentHeight = fragment.binding?.mapContainer?.measuredHeight ?: 0
        // Focus on the search toolbar raises the height to 75% of the measured height, e.g. 2000 gives 1500 instead
        // of 1000; a missing view gives 0.
        val sheetPercentage = if (fragment.binding?.searchToolbar?.hasFocus() == true) 0.75 else 0.5
        val peekHeight = (fragmentHeight * sheetPercentage).toInt()
        // Throws when the results panel is not inside a CoordinatorLayout or lacks an
        // AnchorSheetBehavior, because otherwise the height has nowhere to go.
        val params = binding.root.layoutParams as? CoordinatorLayout.LayoutParams
            ?: throw IllegalArgumentException("The view is not a child of CoordinatorLayout")
        val behavior = params.behavior as? AnchorSheetBehavior<*>
            ?: throw IllegalArgumentException("The view is not associated with BottomSheetBehavior")
        behavior.halfExpandedHeight = peekHeight
        if (binding.root.visibility == View.VISIBLE) {
          fragment.updateSheetPeekHeight(true)
        }
      }

      else -> {
        // Any other type passes the divider's top and the root height to the adapter.
        val adapter = first as ExploreAdapter
        val binding = second as ExploreActionsBinding
        adapter.actionSectionInflated(binding.divider.top, binding.root.height)
      }
    }
  }
}
