/*
 * Turns the result of a location settings check into a true or false callback, and when the error
 * can be resolved, launches the system resolution screen and leaves the callback on the activity
 * to be answered later.
 */
package app.navigation

import androidx.activity.result.IntentSenderRequest
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.LocationSettingsResponse
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.prinelio.client.ui.base.BaseActivity
import analytics.AnalyticsManager

class LocationSettingsListener(
    val settingsCallback: (Boolean) -> Unit,
    val activity: BaseActivity
) : OnCompleteListener<LocationSettingsResponse> {
    override fun onComplete(task: Task<LocationSettingsResponse>) {
        try {
            // getResult rethrows the task's failure as ApiException, so reaching the next line
            // means the settings are satisfied.
            task.getResult(ApiException::class.java)
            settingsCallback(true)
        } catch (e: ApiException) {
            // Only codes 6 and 8502 answer the callback; any other code returns without calling
            // it.
            when (e.statusCode) {
                6 -> {
                    try {
                        if (e is ResolvableApiException) {
                            // The callback is stored before launching so the activity's result
                            // handling can reach it when the resolution screen returns.
                            activity.onSettingsResult = settingsCallback
                            AnalyticsManager.logEvent(
                                "RequiredSettingsModal",
                                mapOf(
                                    "type" to "location"
                                )
                            )
                            activity.let { a ->
                                val request = IntentSenderRequest
                                    .Builder(e.resolution.intentSender)
                                    .build()
                                a.startActivityLauncher.launch(request)
                            }
                        } else {
                            settingsCallback(false)
                        }
                    } catch (e1: Exception) {
                        // If building or launching the request fails, the stored callback is
                        // cleared and false is reported at once.
                        activity.onSettingsResult = null
                        settingsCallback(false)
                    }
                }
                8502 -> {
                    settingsCallback(false)
                }
            }
        }
    }
}
