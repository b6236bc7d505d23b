package qe

import android.content.Context
import android.content.ContextWrapper
import com.prinelio.client.ui.base.BaseActivity

/**
 * The app activity behind this context, unwrapping context wrappers; null when there is none.
 */
fun Context.findActivity(): BaseActivity? {
    var current: Context? = this
    while (current is ContextWrapper) {
        if (current is BaseActivity) return current
        current = current.baseContext
    }
    return null
}

/**
 * The app activity behind this context (see [findActivity]); null when there is none.
 */
fun Context.activity(): BaseActivity? = findActivity()
