package utils

import android.view.View
import android.view.animation.Animation
import android.view.animation.Transformation

/**
 * Shrinks [view] from [initialHeight] pixels to nothing, then hides it.
 */
class CollapseAnimation(private val view: View, private val initialHeight: Int) : Animation() {
    override fun applyTransformation(interpolatedTime: Float, t: Transformation) {
        if (interpolatedTime == 1f) {
            view.visibility = View.GONE
        } else {
            view.layoutParams.height = initialHeight - (initialHeight * interpolatedTime).toInt()
            view.requestLayout()
        }
    }

    override fun willChangeBounds() = true
}
