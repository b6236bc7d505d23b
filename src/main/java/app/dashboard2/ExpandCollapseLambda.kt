/*
 * Callback that receives the card's new expanded state. It cancels any running height animation
 * and animates the card's bottom edge between its current height and the target. The expand or
 * collapse listener sets the layout height on each frame. It then adds or removes the card id in
 * the store's careCardKeys and tracks the event.
 */
package app.dashboard2

import analytics.AnalyticsManager
import android.animation.ObjectAnimator
import androidx.recyclerview.widget.RecyclerView
import bindings.ExpandableCardBinding
import com.prinelio.client.data.model.local.dashboard.DashboardCardData
import com.google.android.material.card.MaterialCardView

internal class ExpandCollapseLambda(
    private val holder: DashboardCardViewHolder,
    private val binding: ExpandableCardBinding,
    private val recyclerView: RecyclerView,
    private val data: DashboardCardData.Expandable
) : Function1<Boolean, Unit> {
    override fun invoke(expanded: Boolean) {

        if (expanded) {
            val card = binding.root as MaterialCardView
            // Expanding targets the list's full height. ExpandListener switches to WRAP_CONTENT
            // once the animated value reaches that height.
            val fullHeight = recyclerView.height

            holder.cancelAnimations(card)

            val animator = ObjectAnimator.ofInt(
                card,
                "bottom",
                card.height,
                fullHeight
            )

            animator.addUpdateListener(ExpandListener(fullHeight, holder, card))
            holder.playAnimation(card, animator, fullHeight)
        } else {
            val card = binding.root as MaterialCardView
            val child = recyclerView.getChildAt(0)
            // Collapsing targets the first row's height, or 0 when there are no rows.
            val collapsedHeight = child?.height ?: 0
            holder.cancelAnimations(card)

            val fullHeight = card.measuredHeight

            val animator = ObjectAnimator.ofInt(
                card,
                "bottom",
                fullHeight,
                collapsedHeight
            )

            animator.addUpdateListener(CollapseListener(holder, card))
            // The duration comes from the measured starting height, so a taller card takes longer
            // to collapse.
            holder.playAnimation(card, animator, fullHeight)

        }

        with(holder.cardStateStore) {
            if (expanded) {
                careCardKeys += data.id
            } else {
                careCardKeys -= data.id
            }
        }

        AnalyticsManager.track(
            "DashboardCardExpandCollapse",
            mapOf(
                "id" to data.id,
                "event" to if (expanded) "expand" else "collapse"
            )
        )
    }
}
