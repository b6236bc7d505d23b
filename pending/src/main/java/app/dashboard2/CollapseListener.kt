package app.dashboard2

import android.animation.ValueAnimator
import com.google.android.material.card.MaterialCardView
import th.a_2

internal class CollapseListener(
    owner: DashboardCardViewHolder,
    card: MaterialCardView,
) : ValueAnimator.AnimatorUpdateListener {
    private val owner: DashboardCardViewHolder = owner
    private val card: MaterialCardView = card

    /**
     * Each value becomes a fixed height, so the card ends at the collapsed pixel height, not at
     * WRAP_CONTENT.
     */
    override fun onAnimationUpdate(valueAnimator: ValueAnimator) {
        val animatedValue: Int = valueAnimator.animatedValue as Int
        a_2.a.j("collapsing animatedValue: $animatedValue") // NON-NLS
        owner.setCardHeight(card, animatedValue)
    }
}
