package ui

import android.view.View
import android.widget.ImageView

/** Shows the view by sliding it up from below its own height. */
fun showWithSlideUp(view: View) {
    view.animate().cancel()
    view.visibility = View.VISIBLE
    view.translationY = view.height.toFloat()
    view.animate().translationY(0f).setDuration(SLIDE_DURATION_MS).start()
}

/** Slides the view down out of sight, then hides it. */
fun hideWithSlideDown(view: View) {
    view.animate().cancel()
    view.animate().translationY(view.height.toFloat()).setDuration(SLIDE_DURATION_MS)
        .withEndAction {
            view.visibility = View.GONE
            view.translationY = 0f
        }.start()
}

/** Sizes the image to the given width and the height that keeps the ratio widthRatio:heightRatio. */
fun ImageView.resizeToAspectRatio(width: Int, widthRatio: Int, heightRatio: Int) {
    val params = layoutParams ?: return
    params.width = width
    params.height = width * heightRatio / widthRatio
    layoutParams = params
}

private const val SLIDE_DURATION_MS = 300L
