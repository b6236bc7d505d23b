package extensions

import android.app.Activity
import android.widget.ImageView
import headerimage.loadHeaderImage
import layout.LayoutUtils

/**
 * The tallest a screen's header image may be: the activity's content height, or 0 before its
 * window is laid out (as SelfGuidedStepAdapter sizes its hero image).
 */
fun getHeaderUrl(activity: Activity): Int = LayoutUtils.contentHeight(activity) ?: 0

/** Sizes this header image to the screen width at [aspectWidth]:[aspectHeight], at most [maxHeight] tall. */
fun ImageView.loadHeader(maxHeight: Int, aspectWidth: Int, aspectHeight: Int) =
    loadHeaderImage(maxHeight, aspectWidth, aspectHeight)
