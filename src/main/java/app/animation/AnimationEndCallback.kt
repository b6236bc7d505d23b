package app.animation

import android.view.View
import android.view.animation.Animation

/** Runs [onEnd] (when given) once the animation ends. */
class AnimationEndCallback(private val onEnd: (() -> Unit)?) : Animation.AnimationListener {
    override fun onAnimationStart(animation: Animation) {}

    override fun onAnimationEnd(animation: Animation) {
        onEnd?.invoke()
    }

    override fun onAnimationRepeat(animation: Animation) {}
}

/** For an animation that takes [view] out: sets it gone once the animation ends, then runs [onEnd]. */
class ViewAnimationEndListener(private val view: View, private val onEnd: (() -> Unit)?) : Animation.AnimationListener {
    override fun onAnimationStart(animation: Animation) {}

    override fun onAnimationEnd(animation: Animation) {
        view.visibility = View.GONE
        onEnd?.invoke()
    }

    override fun onAnimationRepeat(animation: Animation) {}
}
