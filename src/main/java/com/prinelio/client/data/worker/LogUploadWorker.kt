/*
 * Uploads one stored log payload as WorkManager work. An integer id from the input data selects a
 * JSON string in shared preferences, which Jackson parses into a Payload and LogUploadLambda sends
 * on the IO dispatcher. The stored entry is deleted only after the upload reports true. A false
 * result asks for a retry and leaves the entry in place. A missing or unparsable payload, or any
 * exception, ends the work as failed.
 */
package com.prinelio.client.data.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.cache.AppConfigStore
import com.fasterxml.jackson.module.kotlin.jacksonObjectMapper
import com.fasterxml.jackson.module.kotlin.readValue
import com.prinelio.client.data.model.api.appcenter.Payload
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext
import logging.Logger
import app.logs.LogsApi
import upload.LogUploadLambda

class LogUploadWorker(
    appContext: Context,
    workerParams: WorkerParameters,
    val appCenterService: LogsApi,
    val sharedPreferencesStash: AppConfigStore,
) : CoroutineWorker(appContext, workerParams) {

    override suspend fun doWork() = coroutineScope {
        Logger.info("Attempting to upload logs via workManager")

        // With no id in the input data, the default gives the key "uploadLogs-1".
        val logPayloadId = inputData.getInt("logPayloadId", -1)

        val json = sharedPreferencesStash.preferences.getString("uploadLogs$logPayloadId", null)

        val payload: Payload? = if (json != null) {
            try {
                jacksonObjectMapper().readValue<Payload>(json)
            } catch (e: Exception) {
                Logger.logException(e)
                null
            }
        } else {
            null
        }

        // This returns failure rather than retry, because a later attempt would read the same
        // missing or malformed entry.
        if (payload == null) {
            // Never succeed if the payload is null
            return@coroutineScope Result.failure()
        }

        var success = false

        try {
            Logger.debug("found payload")
            success = withContext(Dispatchers.IO) {
                // LogUploadLambda is built from this worker and the payload, then invoked. Its
                // Boolean result decides the outcome below.
                LogUploadLambda(this@LogUploadWorker, payload)()
            }
        } catch (exception: Exception) {
            Logger.logException(exception)
            return@coroutineScope Result.failure()
        }
        try {
            if (success) {
                // Remove the payload iff it succeeds
                val editor = sharedPreferencesStash.preferences.edit()
                editor.remove("uploadLogs$logPayloadId")
                editor.apply()
                Result.success()
            } else {
                // The entry stays in preferences, so the retried run reads it again under the same
                // key.
                Result.retry()
            }

        } catch (e: Exception) {
            Logger.logException(e)
            return@coroutineScope Result.failure()
        }
    }
}
