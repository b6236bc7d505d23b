package colors

import android.content.Context
import app.concurrency.t1_2
import ui.color.ColorManager

/** The app's ColorManager, looked up from the application's component. */
fun Context.getColorManager(): ColorManager = t1_2.A(this)
