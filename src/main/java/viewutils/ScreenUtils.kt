package viewutils

import android.app.Activity

/** The size of the activity's display, in pixels. */
object ScreenUtils {
    fun getScreenWidth(activity: Activity): Int = activity.resources.displayMetrics.widthPixels

    fun getScreenHeight(activity: Activity): Int = activity.resources.displayMetrics.heightPixels
}
