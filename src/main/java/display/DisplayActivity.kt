package display

import android.app.Activity
import com.prinelio.client.ui.base.BaseActivity

/** The app screen this activity is, or null for an activity that is not one of the app's screens. */
fun Activity.getDisplayActivity(): BaseActivity? = this as? BaseActivity
