package net

import java.io.File
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * Downloads a file of the published data (a manifest file or the data bundle) as served, without
 * decoding it; ManifestRepository decompresses it afterwards.
 */
object HttpsClient {
    private val client by lazy { OkHttpClient() }

    /**
     * Saves the body at url to destination and reports the share read so far (0..1) when the
     * length is known. Never throws: any failure leaves no file behind and returns false.
     */
    fun safeDownloadFile(url: String, destination: File, onProgress: ((Float) -> Unit)?): Boolean {
        val partial = File(destination.path + ".part")
        return try {
            client.newCall(Request.Builder().url(url).build()).execute().use { response ->
                if (!response.isSuccessful) return false
                val body = response.body ?: return false
                val total = body.contentLength()
                destination.parentFile?.mkdirs()
                partial.outputStream().use { output ->
                    body.byteStream().use { input ->
                        val buffer = ByteArray(64 * 1024)
                        var done = 0L
                        while (true) {
                            val read = input.read(buffer)
                            if (read < 0) break
                            output.write(buffer, 0, read)
                            done += read
                            if (total > 0) onProgress?.invoke(done.toFloat() / total)
                        }
                    }
                }
            }
            destination.delete()
            partial.renameTo(destination)
        } catch (e: Exception) {
            partial.delete()
            false
        }
    }
}
