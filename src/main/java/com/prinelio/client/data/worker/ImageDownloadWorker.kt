/*
 * Downloads one image URL into an existing directory as WorkManager background work. doWork checks
 * its inputs, names the file after the URL's last path segment and runs FileCache.download on the
 * IO dispatcher. It turns the outcome into success, into retry when the download returns false, or
 * into failure when it throws.
 */
package com.prinelio.client.data.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import download.FileCache
import java.io.File
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext
import kotlinx.coroutines.Dispatchers

internal class ImageDownloadWorker(
    appContext: Context,
    workerParams: WorkerParameters,
) : CoroutineWorker(
    appContext,
    workerParams,
) {
    override suspend fun doWork(
    ): Result =
        coroutineScope {
            val imageUrl: String? = inputData.getString("imageUrl")
            if (imageUrl == null) {
                return@coroutineScope Result.failure()
            }
            timber.log.Timber.v("Attempting to download image ${imageUrl}")
            val directory = inputData.getString("fileDirectory") ?: return@coroutineScope Result.failure()
            val dir = File(directory)
            // The directory is never created here; a missing one ends in failure rather than
            // retry.
            if (!dir.exists()) {
                timber.log.Timber.v("Directory ${directory} does not exist. Abort.")
                return@coroutineScope Result.failure()
            }
            val fileName =
                imageUrl.substringAfterLast('/')
            val destinationFile = File(directory, fileName)
            val success: Boolean
            try {
                // A thrown exception is logged and gives failure, while a false return gives retry
                // below.
                success =
                    withContext(
                        Dispatchers.IO,
                    ) { FileCache.download(imageUrl, destinationFile, null) }
            } catch (e: Exception) {
                timber.log.Timber.e(e)
                return@coroutineScope Result.failure()
            }
            return@coroutineScope if (success) {
                timber.log.Timber.v("Successfully downloaded ${imageUrl} to ${destinationFile.absolutePath}.")
                Result.success()
            } else {
                timber.log.Timber.v("Failed to download ${imageUrl}. Try again later.")
                Result.retry()
            }
        }
}
