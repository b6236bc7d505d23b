/*
 * Animator update listener for expanding: on each frame it sets the card's layout height to the
 * animated value. When the value reaches the target height it sets WRAP_CONTENT instead, so the
 * card then sizes to its content.
 */
package app.dashboard2

import android.animation.ValueAnimator
import android.view.ViewGroup
import com.google.android.material.card.MaterialCardView
import timber.log.Timber

internal class ExpandListener(
    totalHeight: Int,
    owner: DashboardCardViewHolder,
    card: MaterialCardView,
) : ValueAnimator.AnimatorUpdateListener {
    private val owner: DashboardCardViewHolder = owner
    private val card: MaterialCardView = card
    private val totalHeight: Int = totalHeight

    override fun onAnimationUpdate(valueAnimator: ValueAnimator) {
        val animatedValue: Int = valueAnimator.animatedValue as Int
        // Progress is the value divided by the target: 450 of 900 gives 0.5, and only exactly 900
        // gives 1.0.
        val interpolatedTime = animatedValue.toFloat() / totalHeight
        Timber.v("expand animatedValue: $animatedValue") // NON-NLS
        Timber.v("expand interpolatedTime: $interpolatedTime") // NON-NLS
        val newHeight = if (interpolatedTime == 1.0f) {
            ViewGroup.LayoutParams.WRAP_CONTENT
        } else {
            animatedValue
        }
        owner.setCardHeight(card, newHeight)
    }
}
