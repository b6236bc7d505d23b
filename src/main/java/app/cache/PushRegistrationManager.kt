/*
 * Stores the push registration URL and schedules a background worker to register a token.
 * storeRegistrationPath writes the full URL under "pushRegistrationPath". RegisterPushTokenAction
 * reads that key and returns false while it is unset. registerPushToken records that an attempt
 * was made and enqueues one unique job.
 */
package app.cache

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.workDataOf
import app.datasource.GozioDataService
import com.prinelio.client.data.worker.PushRegistrationWorker
import java.util.concurrent.TimeUnit

class PushRegistrationManager(
    val apiService: GozioDataService,
    val configRepository: ConfigCache,
    val context: Context,
    val environmentDataStash: EnvironmentPrefs,
    val sharedPreferences: SharedPreferences
) {

    suspend fun storeRegistrationPath() {
        // The !! throws if the DAO returns null. A blank value falls back to the default path.
        val apiPath = configRepository.configDao.getLanguage()!!
        // For example, a blank stored path gives dataUrl followed by "/m/registration".
        val apiPathToUse = if (apiPath.isBlank()) "/m/registration" else apiPath
        sharedPreferences.edit {
            putString(
                "pushRegistrationPath",
                environmentDataStash.dataUrl + apiPathToUse
            )
        }
    }

    fun registerPushToken(token: String) {
        // Set flag to note that a registration attempt has been made
        sharedPreferences.edit {
            putBoolean("pushRegistrationHasRun", true)
        }

        val workManager = WorkManager.getInstance(context)
        val registerWork = OneTimeWorkRequestBuilder<PushRegistrationWorker>()
            .setInputData(workDataOf("token" to token))
            .setConstraints(
                Constraints.Builder()
                    .setRequiredNetworkType(NetworkType.CONNECTED)
                    .build()
            )
            .setInitialDelay(10000L, TimeUnit.MILLISECONDS)
            .build()
        // REPLACE under the fixed name "push_registration" cancels any pending registration job.
        // Only the latest token runs, after a 10-second delay and once the network is connected.
        workManager
            .enqueueUniqueWork(
                "push_registration",
                ExistingWorkPolicy.REPLACE,
                registerWork
            )
    }
}
