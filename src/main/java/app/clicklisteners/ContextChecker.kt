package app.clicklisteners

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import com.jhu.findmyway2.R

/**
 * checkContext accepts any Context and neither stores nor reads it.
 */
class ContextChecker {

    // Intentionally does nothing with the context.
    fun checkContext(context: Context) {}

    // The app's EHR manager (also named EhrManager): no EHR login is built into this app, so
    // there is nothing to set up, no notification channel of its own and no redirect to open.
    fun initEpic(application: Application) {}

    fun onAppStarted(activity: Activity) {}

    fun setupNotifications() {}

    // The EHR login screen's title: with no EHR of its own, the app's name.
    fun getLoginTitle(context: Context): String = context.getString(R.string.app_name)

    // Signing out of the EHR: there is no EHR session to end.
    fun logOut(activity: Activity) {}

    fun getNotificationIntent(context: Context, notificationId: String): Intent? = null

    // Unread counts per EHR link key; without an EHR login there are none.
    suspend fun getAlertsCount(context: Context): Map<String, Int> = emptyMap()

}
