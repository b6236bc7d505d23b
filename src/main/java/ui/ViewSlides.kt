package ui

import android.view.View
import android.view.animation.AnimationUtils
import android.widget.ImageView
import app.animation.ViewAnimationEndListener
import com.jhu.findmyway2.R

/** Shows [view], sliding it up from the bottom. */
fun showWithSlideUp(view: View) {
    view.startAnimation(AnimationUtils.loadAnimation(view.context, R.anim.pull_in_up))
    view.visibility = View.VISIBLE
}

/** Slides [view] down out of sight and sets it gone when the slide ends. */
fun hideWithSlideDown(view: View) {
    val animation = AnimationUtils.loadAnimation(view.context, R.anim.push_out_down)
    animation.setAnimationListener(ViewAnimationEndListener(view, null))
    view.startAnimation(animation)
}

/** Sizes this image to [width] and the height that keeps the ratio [aspectWidth]:[aspectHeight]. */
fun ImageView.resizeToAspectRatio(width: Int, aspectWidth: Int, aspectHeight: Int) {
    val params = layoutParams ?: return
    params.width = width
    params.height = width * aspectHeight / aspectWidth
    layoutParams = params
}
