/*
 * Animator update listener for collapsing: on each frame it logs the animated Int and writes it as
 * the card's layout height through the holder, so the layout shrinks with the animation.
 */
package app.dashboard2

import android.animation.ValueAnimator
import com.google.android.material.card.MaterialCardView
import timber.log.Timber

internal class CollapseListener(
    owner: DashboardCardViewHolder,
    card: MaterialCardView,
) : ValueAnimator.AnimatorUpdateListener {
    private val owner: DashboardCardViewHolder = owner
    private val card: MaterialCardView = card

    override fun onAnimationUpdate(valueAnimator: ValueAnimator) {
        val animatedValue: Int = valueAnimator.animatedValue as Int
        Timber.v("collapsing animatedValue: $animatedValue") // NON-NLS
        owner.setCardHeight(card, animatedValue)
    }
}
