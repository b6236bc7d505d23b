/*
 * Uploads a captured pcap file in a WorkManager background job that takes three input strings: the
 * pcap JSON, its id and the file path. doWork checks the inputs and parses the JSON. uploadPcap
 * then posts the file text to the active environment's pcap URL and deletes the file once the
 * upload succeeds. Only after that does logPcap write a copy of the pcap to the file log tree.
 */
package com.prinelio.client.data.worker.pcap

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.fasterxml.jackson.module.kotlin.jacksonObjectMapper
import com.prinelio.client.data.model.api.pcap.Pcap
import app.cache.EnvironmentRepository
import analytics.FileDebugTree
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import network.api.PcapApi
import logging.Logger
import java.io.File
import java.nio.charset.Charset
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext

class PcapUploadWorker @AssistedInject constructor(
    @Assisted appContext: Context,
    @Assisted workerParams: WorkerParameters,
    private val apiService: PcapApi,
    private val environmentRepository: EnvironmentRepository,
    private val logTree: FileDebugTree
) : CoroutineWorker(
    appContext,
    workerParams,
) {

    override suspend fun doWork(): Result = coroutineScope {
        Logger.debug("Attempting to upload pcap via workManager")

        val pcapJson = inputData.getString(PCAP_JSON_KEY)
        val pcapId = inputData.getString(PCAP_ID_KEY)
        val pcapFilePath = inputData.getString(PCAP_FILE_PATH_KEY)

        // Rerunning cannot supply missing input, so this returns failure rather than retry.
        if (pcapJson == null || pcapId == null || pcapFilePath == null) {
            return@coroutineScope Result.failure()
        }

        try {
            // The JSON is parsed before uploading, so malformed JSON ends in failure without
            // sending anything.
            val pcap = jacksonObjectMapper().readValue(pcapJson, PcapTypeReference())
            val file = File(pcapFilePath)
            val isPcapDataUploadSuccessful = uploadPcap(pcapId, file)

            if (isPcapDataUploadSuccessful) {
                logPcap(pcap, pcapId)
                return@coroutineScope Result.success()
            } else {
                // uploadPcap turns any error into false, so network problems lead to a retry with
                // the same input.
                return@coroutineScope Result.retry()
            }
        } catch (e: Exception) {
            Logger.logException(e)
            return@coroutineScope Result.failure()
        }
    }

    private suspend fun uploadPcap(pcapId: String, file: File): Boolean {
        try {
            val endpoint = this.environmentRepository.getActiveEnvironment()?.pcapUrl
            // With endpoint "E" and id "42", the URL is "E/42/data".
            val url = "$endpoint/$pcapId/data"

            val fileData = file.readBytes().toString(Charset.defaultCharset())
            // The id follows a '#', so the body for id "42" ends in "#42".
            val multiData = "$fileData#$pcapId"

            withContext(Dispatchers.IO) {
                // runCatching holds the error inside the IO context, and getOrThrow rethrows it so
                // the catch below sees it.
                runCatching { apiService.uploadPcap(url, multiData) }
            }.getOrThrow()

            Logger.debug("Upload PCAP data completed")
            // The file is deleted only after the call returns, so a retry still finds it.
            file.delete()

            return true
        } catch (e: Exception) {
            Logger.error("Failed to upload pcap data. $e")
            return false
        }

    }

    private fun logPcap(pcap: Pcap, pcapId: String) {
        // Fields after the id keep the constructor defaults
        val p = Pcap(
            pcap.capturedBy,
            pcap.capturedAt,
            pcap.network,
            pcap.site,
            pcap.notes,
            pcap.deviceInfo,
            arrayListOf(),
            true,
            pcapId
        )
        logTree.i("Pcap\n${jacksonObjectMapper().writerWithDefaultPrettyPrinter().writeValueAsString(p)}")
    }

    companion object {
        /**
         * The enqueuer must set all three keys in the input data, or the work fails.
         */
        const val PCAP_JSON_KEY = "pcapJson"
        const val PCAP_ID_KEY = "pcapId"
        const val PCAP_FILE_PATH_KEY = "pcapFilePath"
    }

}
