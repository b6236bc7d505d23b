package colors

import android.content.Context
import app.concurrency.AppEntryPoints
import ui.color.ColorManager

/** The app's ColorManager, looked up from the application's component. */
fun Context.getColorManager(): ColorManager = AppEntryPoints.colorManager(this)
