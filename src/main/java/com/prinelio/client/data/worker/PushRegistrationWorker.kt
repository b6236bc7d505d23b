/*
 * Registers a push token passed in the input data through RegisterPushTokenAction on the IO
 * dispatcher. A missing token fails the work for good. A false result from register asks
 * WorkManager to retry.
 */
package com.prinelio.client.data.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.cache.PushRegistrationManager
import app.cache.RegisterPushTokenAction
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext
import logging.Logger

class PushRegistrationWorker(
    appContext: Context,
    workerParams: WorkerParameters,
    val pushRepository: PushRegistrationManager,
) : CoroutineWorker(appContext, workerParams) {

    override suspend fun doWork() = coroutineScope {
        Logger.debug("Starting push registration worker")

        val token = inputData.getString("token")

        if (token == null) {
            Logger.debug("Null push token")
            return@coroutineScope Result.failure()
        }

        // No try/catch surrounds this call, so any exception from register leaves doWork directly,
        // unlike the other outcomes.
        val succeeded = withContext(Dispatchers.IO) {
            RegisterPushTokenAction(token, pushRepository).register()
        }
        if (succeeded) {
            Logger.debug("Push token registered")
            return@coroutineScope Result.success()
        }

        // Retry if registering fails
        Logger.debug("Push token failed to register. Will retry later.")
        return@coroutineScope Result.retry()
    }
}
