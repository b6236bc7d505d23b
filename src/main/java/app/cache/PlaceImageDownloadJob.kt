/*
 * Schedules background downloads of landmark images into an assets folder under the given
 * directory. execute makes sure the folder exists and asks WorkManager to prune finished work
 * records. It then enqueues one ImageDownloadWorker request for the first media image of each
 * landmark, passing the URL and the target folder as input data.
 */
package app.cache

import com.prinelio.client.data.model.cm.place.CMLandmark
import com.prinelio.client.data.model.cm.place.CMPlace
import com.prinelio.client.data.worker.ImageDownloadWorker
import java.io.File
import java.util.concurrent.TimeUnit
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager

class PlaceImageDownloadJob(
    private val directory: File,
    private val repository: PlaceRepository,
    private val places: Array<out CMPlace>
) {
    suspend fun execute() {
        val assetsDir = File(directory, "assets")
        if (!assetsDir.exists()) {
            assetsDir.mkdirs()
        }

        val workManager = WorkManager.getInstance(repository.context)
        // pruneWork removes the records of finished, failed and cancelled work; work that is still
        // pending is not cancelled.
        workManager.pruneWork()

        val landmarks = places.filterIsInstance<CMLandmark>()
        // Places that are not landmarks, landmarks without media and media without an image URL
        // add nothing; when no URLs remain, nothing is enqueued.
        val imageUrls = landmarks.mapNotNull { it.media.firstOrNull()?.imageUrl }

        for (imageUrl in imageUrls) {
            val request = (OneTimeWorkRequest.Builder(ImageDownloadWorker::class.java)
                .apply { addTag("placeImageDownload") }
                .setInputData(Data.Builder().apply {
                    // The URL and the absolute folder path reach the worker under these two keys.
                    putString("imageUrl", imageUrl)
                    putString("fileDirectory", assetsDir.absolutePath)
                }.build())
                .setConstraints(Constraints.Builder().apply {
                    // Each download waits for a connected network and a battery that is not low,
                    // and starts no sooner than 30 seconds after it is enqueued.
                    setRequiredNetworkType(NetworkType.CONNECTED)
                    setRequiresBatteryNotLow(true)
                }.build())
                .setInitialDelay(30000L, TimeUnit.MILLISECONDS) as OneTimeWorkRequest.Builder)
                .build()

            workManager.enqueue(request)
        }
    }
}
