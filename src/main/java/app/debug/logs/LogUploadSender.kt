/*
 * Builds a log payload through the presenter and stores it as JSON in shared preferences under a
 * fresh random key. It then schedules a one-time LogUploadWorker, passing only the numeric id as
 * input. The work waits at least 30 seconds and needs a connected network.
 */
package app.debug.logs

import androidx.core.content.edit
import androidx.work.Constraints
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.workDataOf
import com.fasterxml.jackson.module.kotlin.jacksonObjectMapper
import com.prinelio.client.data.worker.LogUploadWorker
import com.prinelio.client.ui.debug.logs.LogUploadPresenter
import java.util.concurrent.TimeUnit
import kotlin.random.Random

class LogUploadSender(
  private val presenter: LogUploadPresenter,
  private val logSource: String
) {
  fun sendLogs() {
    // LogUploadDialog passes the text of its notes field as logSource.
    val payload = presenter.buildPayload(logSource)
    val prefs = presenter.sharedPreferencesStash.preferences
    // Pick a random id that no stored payload uses yet
    val id = generateSequence { Random.nextInt() }.first { !prefs.contains("uploadLogs$it") }
    // The payload is stored before the work is enqueued, so the key is written by the time the
    // worker can run. androidx edit applies the change asynchronously by default.
    prefs.edit {
      putString("uploadLogs$id", jacksonObjectMapper().writeValueAsString(payload))
    }
    WorkManager.getInstance(presenter.context)
        .enqueue(
            OneTimeWorkRequestBuilder<LogUploadWorker>()
                .setInputData(
                    workDataOf(
                        "logPayloadId" to id
                    )
                )
                .setConstraints(
                    Constraints.Builder()
                        .setRequiredNetworkType(NetworkType.CONNECTED)
                        .build()
                )
                .setInitialDelay(30000, TimeUnit.MILLISECONDS)
                .build()
        )
    // Runs right after enqueueing, so the view closes at once rather than when the upload ends.
    presenter.view?.onUploadComplete()
  }
}
