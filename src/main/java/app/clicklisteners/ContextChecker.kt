package app.clicklisteners

import android.content.Context

/**
 * checkContext accepts any Context and neither stores nor reads it.
 */
class ContextChecker {

    // Intentionally does nothing with the context.
    fun checkContext(context: Context) {}

}
