package app.cache

import com.prinelio.client.data.model.cm.place.CMLandmark
import com.prinelio.client.data.model.cm.place.CMPlace
import com.prinelio.client.data.worker.ImageDownloadWorker
import java.io.File

class PlaceImageDownloadJob(
    private val directory: File,
    private val repository: PlaceRepository,
    private val places: Array<out CMPlace>
) {
    suspend fun execute() {
        // The directory exists before any request is built, and each request is given its absolute
        // path.
        val assetsDir = File(directory, "assets")
        if (!assetsDir.exists()) {
            assetsDir.mkdirs()
        }

        val workManager = i4.j.f(repository.context)
        val taskExecutor = workManager.e
        val backgroundTask = r4.b_2(workManager)
        (taskExecutor as t4.b_2).a(backgroundTask)

        val landmarks = places.filterIsInstance<CMLandmark>()
        // Only landmarks count, and only the image URL of the first media item. Landmarks with no
        // media are skipped.
        val imageUrls = landmarks.mapNotNull { it.media.firstOrNull()?.imageUrl }

        // Each URL gets its own request, so a repeated URL is requested again.
        for (imageUrl in imageUrls) {
            val request = (h4.l_2.a_2(ImageDownloadWorker::class.java)
                .apply { d.add("placeImageDownload") }
                .d(androidx.work.b_2.a_2().apply {
                    b("imageUrl", imageUrl)
                    b("fileDirectory", assetsDir.absolutePath)
                }.a())
                .c(h4.b_2(h4.b_2.a_2().apply {
                    a = h4.k_2.CONNECTED
                    b = true
                }))
                .b(30000L) as h4.l_2.a_2)
                .a()

            workManager.b(request)
        }
    }
}
