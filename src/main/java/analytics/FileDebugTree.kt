/*
 * Writes each Timber log call as a timestamped line to a file in the app's files directory.
 * Construction moves the earlier run's lines into a second file and empties the current one; log
 * appends one line and then trims the oldest lines; readCurrentLogLines reads the file back.
 */
package analytics

import android.content.Context
import android.util.Log
import timber.log.Timber
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class FileDebugTree(context: Context) : Timber.Tree() {

    private val currentLogFile = File(context.filesDir, "current_debug_logs.txt")
    val previousLogFile = File(context.filesDir, "previous_debug_logs.txt")
    private val dateFormat = SimpleDateFormat("HH:mm:ss.SSS", Locale.US)
    val logStartTime = Date()

    init {
        // createNewFile returns false when the file already exists, and only then are the old
        // lines copied over and the current file cleared.
        if (!currentLogFile.createNewFile()) {
            previousLogFile.createNewFile()
            previousLogFile.writeText(currentLogFile.readText())
            currentLogFile.writeText("")
        }
    }

    override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
        try {
            currentLogFile.createNewFile()

            var logLine = dateFormat.format(System.currentTimeMillis()) + " "

            logLine += when (priority) {
                Log.VERBOSE -> "[V] "
                Log.DEBUG -> "[D] "
                Log.INFO -> "[I] "
                Log.WARN -> "[W] "
                Log.ERROR -> "[E] "
                Log.ASSERT -> "[A] "
                else -> ""
            }
            if (tag?.isNotBlank() == true) {
                logLine += "$tag: "
            }
            logLine += message

            currentLogFile.appendText(logLine + "\n")

            // Each pass rewrites the file without its first line, until the file is at most
            // 1,000,000 bytes.
            while (currentLogFile.length() > 1_000_000L) {
                currentLogFile.writeText(
                    currentLogFile.readText()
                        .substringAfter("\n")
                )
            }
        } catch (e: Exception) {
            // Errors are not rethrown; each other planted tree receives them through v.
            for (logTree in Timber.forest())
                if (logTree !== this) logTree.v(e)
        }
    }

    fun readCurrentLogLines(): List<String> {
        // Every written line ends with a newline, so the last element here is an empty string.
        return currentLogFile.readText().split("\n")
    }

}
