/*
 * Dashboard card holder that drives the expand and collapse height animations for its card.
 * playAnimation starts an AnimatorSet and stores it in the card's view tag. cancelAnimations reads
 * that tag back to stop a running set, so callers cancel first and then play.
 */
package app.dashboard2

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import app.concurrency.AppEntryPoints
import app.cache.DashboardCardRepository
import com.google.android.material.card.MaterialCardView
import com.jhu.findmyway2.R
import dashboard.DashboardCardViewHolder as BaseCardViewHolder
import app.view.CardGroupBinding

class DashboardCardViewHolder(val binding: CardGroupBinding) :
    BaseCardViewHolder(binding.root) {

    interface EntryPoint {
        fun getCardStateStore(): DashboardCardRepository
    }

    /**
     * Resolved once per holder from the root view's context through the entry point.
     */
    val cardStateStore =
        AppEntryPoints.entryPoint(binding.root.context, EntryPoint::class).getCardStateStore()

    fun cancelAnimations(view: View) {
        val animatorSet = view.getTag(R.id.tag_expand_collapse_set)
        if (animatorSet is AnimatorSet) {
            // Listeners are removed before end() so that ending the set does not fire their end
            // callbacks.
            animatorSet.removeAllListeners()
            animatorSet.end()
            animatorSet.cancel()
        }
    }

    fun playAnimation(
        cardView: MaterialCardView,
        animator: ObjectAnimator,
        startingHeight: Int,
    ) {
        val animatorSet = AnimatorSet()
        animatorSet.play(animator)
        // The duration in ms equals the starting height in dp: 600 px at density 2.0 gives 300 ms.
        animatorSet.duration =
            (startingHeight / cardView.context.resources.displayMetrics.density).toLong()
        animatorSet.interpolator = AccelerateDecelerateInterpolator()
        animatorSet.start()
        cardView.setTag(R.id.tag_expand_collapse_set, animatorSet)
    }

    fun setCardHeight(st: MaterialCardView, height: Int) {
        val layoutParams = st.layoutParams
        layoutParams.height = height
        st.requestLayout()
    }

}
