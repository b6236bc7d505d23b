package app.availability2

import android.animation.ValueAnimator
import app.view.AvailabilityDetailBinding

/** Sets the height of the binding's resizable view to the animated value. */
class AnimationHeightUpdater(val target: AvailabilityDetailBinding) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        // animatedValue must be a Float, so the animator has to use float values; the height is
        // truncated toward zero.
        val v = target; val a = animation.animatedValue as Float
        v.resizableView.layoutParams.height = a.toInt()
        // Changing layoutParams in place does not trigger a layout pass by itself.
        v.resizableView.requestLayout()
    }
}
