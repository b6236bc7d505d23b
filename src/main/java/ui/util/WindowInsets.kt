package ui.util

import android.app.Activity

/** The bottom edge of the activity's window in pixels: its height, from the top of the screen. */
val Activity.windowTopInset: Int
    get() = window.decorView.height
