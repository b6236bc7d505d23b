package layouts

import android.app.Activity
import android.view.View
import viewutils.ScreenUtils

/**
 * Sizes a view to show a header picture whole, at the picture's aspect ratio.
 */
object HeaderImageLoader {

    /** The width a full-width header gets: the activity window's width in pixels. */
    fun maxWidth(activity: Activity): Int = ScreenUtils.getScreenWidth(activity)

    /**
     * Gives [view] the height at which a [width] x [height] picture fills [maxWidth] without
     * cropping, e.g. a 1200 x 400 picture at 1080 px wide gets 360 px.
     */
    fun fitContent(view: View, maxWidth: Int, width: Int, height: Int) {
        if (width <= 0) return
        view.layoutParams.height = maxWidth * height / width
        view.requestLayout()
    }
}
