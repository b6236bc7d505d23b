package download

import java.io.File
import java.net.HttpURLConnection
import java.net.URL

/**
 * Downloads files into the app's storage.
 */
object FileCache {
    /**
     * Saves [url] to [destination], sending [headers] with the request. The file is written to a
     * temporary name first and moved into place only when complete. Returns false for any answer
     * other than 200.
     */
    fun download(url: String, destination: File, headers: Map<String, String>?): Boolean {
        val connection = URL(url).openConnection() as HttpURLConnection
        try {
            headers?.forEach { (name, value) -> connection.setRequestProperty(name, value) }
            if (connection.responseCode != HttpURLConnection.HTTP_OK) return false
            val partial = File(destination.parentFile, destination.name + ".part")
            connection.inputStream.use { input -> partial.outputStream().use { input.copyTo(it) } }
            return partial.renameTo(destination)
        } finally {
            connection.disconnect()
        }
    }
}
