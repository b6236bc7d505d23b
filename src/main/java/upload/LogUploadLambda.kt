/*
 * Posts a log payload through the worker's service and reports the outcome as a Boolean.
 */
package upload

import com.prinelio.client.data.model.api.appcenter.Payload
import com.prinelio.client.data.worker.LogUploadWorker
import com.microsoft.appcenter.AppCenter
import logging.Logger
import java.util.UUID

internal class LogUploadLambda(
    private val worker: LogUploadWorker,
    private val payload: Payload) {

    suspend operator fun invoke(): Boolean {
        // Falls back to a random UUID when no install id is available.
        val installId =
            AppCenter.getInstallId().get()?.toString() ?: UUID.randomUUID().toString()
        return try {
            worker.appCenterService.postLogs("APP_SECRET_PLACEHOLDER", installId, payload)
                .execute()
                .isSuccessful
        } catch (exception: Exception) {
            Logger.debug(exception)
            false
        }
    }
}
