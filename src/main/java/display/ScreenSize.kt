package display

import android.app.Activity

/** The width of the activity's display in pixels, as the screen was when it started. */
fun Activity.getInitialScreenWidth(): Int = resources.displayMetrics.widthPixels

/** The height of the activity's display in pixels, as the screen was when it started. */
fun Activity.getInitialScreenHeight(): Int = resources.displayMetrics.heightPixels
