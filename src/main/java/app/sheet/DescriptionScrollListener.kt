/*
 * Collapses the description field once a drag scrolls the list more than 60 pixels down, and
 * expands it after 40 pixels up or when scrolling stops at the top. scrollDistance sums dy since
 * the latest drag began, and descriptionExpanded keeps each animation from running twice in a row.
 * Every animation casts this listener to AvailabilityDetailActivity.FragmentHours, so only
 * instances of that type can reach those branches.
 */
package app.sheet

import androidx.recyclerview.widget.RecyclerView
import com.prinelio.client.ui.availability.details.AvailabilityDetailActivity
import com.jhu.findmyway2.R

/**
 * RecyclerView ScrollListener that hides/shows the availability description field based on the scroll
 * state/direction of the RecyclerView
 */
abstract class DescriptionScrollListener : RecyclerView.OnScrollListener() {
    /**
     * True while the field is shown; flipped right after each animation starts.
     */
    var descriptionExpanded: Boolean = true
    var scrollDistance = 0

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        when (newState) {
            RecyclerView.SCROLL_STATE_DRAGGING -> {
                // Reset so the 60 and -40 thresholds count from the start of each drag.
                scrollDistance = 0
            }
            RecyclerView.SCROLL_STATE_IDLE -> {
                // Reopens the field when the list settles at its top, even if the upward scroll
                // never reached 40.
                if (!descriptionExpanded && !recyclerView.canScrollVertically(-1)) {
                    with(this as AvailabilityDetailActivity.FragmentHours) {
                        activity.animateSheetOffset(
                            0f,
                            activity.resources.getDimension(R.dimen.availability_description_field_height)
                        )
                        descriptionExpanded = true
                    }
                }
            }
        }
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        scrollDistance += dy
        // For example, scrolls of 30, 20 and 15 sum to 65, past 60, so the field animates from its
        // full height to 0.
        if (scrollDistance > 60 && descriptionExpanded) {
            with(this as AvailabilityDetailActivity.FragmentHours) {
                activity.animateSheetOffset(
                    activity.resources.getDimension(R.dimen.availability_description_field_height),
                    0f
                )
                descriptionExpanded = false
            }
        } else if (scrollDistance < -40 && !descriptionExpanded) {
            with(this as AvailabilityDetailActivity.FragmentHours) {
                activity.animateSheetOffset(
                    0f,
                    activity.resources.getDimension(R.dimen.availability_description_field_height)
                )
                descriptionExpanded = true
            }
        }
    }
}
