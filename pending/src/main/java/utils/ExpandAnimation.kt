package utils

import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.Transformation

/**
 * Grows [view] from no height to [targetHeight] pixels, then lets it wrap its content.
 */
class ExpandAnimation(private val view: View, private val targetHeight: Int) : Animation() {
    override fun applyTransformation(interpolatedTime: Float, t: Transformation) {
        view.layoutParams.height =
            if (interpolatedTime == 1f) ViewGroup.LayoutParams.WRAP_CONTENT
            else (targetHeight * interpolatedTime).toInt()
        view.requestLayout()
    }

    override fun willChangeBounds() = true
}
