/*
 * Registers a captured pcap file with a server. doWork parses a Pcap from JSON in the input data
 * and checks that its file exists under PcapManager's capture directory. It then calls
 * createPcapEntry, which takes the pcap URL from the active environment and creates the entry
 * through PcapApi on the IO dispatcher. On success the new id, the file path and the original JSON
 * are returned as output data. A null id means retry, while bad input, a missing file or an
 * exception means failure.
 */
package com.prinelio.client.data.worker.pcap

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import network.api.PcapApi
import app.cache.EnvironmentRepository
import app.cache.PcapManager
import com.fasterxml.jackson.module.kotlin.jacksonObjectMapper
import com.fasterxml.jackson.module.kotlin.readValue
import com.prinelio.client.data.model.api.pcap.Pcap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import logging.Logger
import network.NetworkFactory
import java.io.File

class PcapRegistrationWorker(
    appContext: Context,
    workerParams: WorkerParameters,
    val apiService: PcapApi,
    val environmentRepository: EnvironmentRepository,
    val pcapsRepository: PcapManager,
) : CoroutineWorker(appContext, workerParams) {
    companion object {
        /**
         * Returns the created entry's id. It returns null when there is no active environment, the
         * environment has no pcap URL, or the request throws. Every exception is caught and
         * logged, so callers only ever see a String or null.
         */
        suspend fun createPcapEntry(worker: PcapRegistrationWorker, pcap: Pcap): String? {
            return try {
                Logger.debug("Creating Pcap entry - ${pcap.capturedBy}")

                val env = worker.environmentRepository.getActiveEnvironment() ?: return null
                val apiUrl = env.pcapUrl ?: return null

                // The flag is set on the same object that is passed to createPcap.
                pcap.uploading = true
                // runSuspendCatching wraps the call's outcome, and getOrThrow rethrows any failure
                // into the catch below.
                val createdPcap = NetworkFactory.runSuspendCatching(Dispatchers.IO) {
                    worker.apiService.createPcap(apiUrl, pcap)
                }.getOrThrow()
                Logger.debug("Pcap creation completed")
                createdPcap.id
            } catch (e: Exception) {
                Logger.error("Failed to create pcap entry. $e")
                null
            }
        }
    }

    override suspend fun doWork() = coroutineScope {
        Logger.debug("Attempting to create pcap entry via workManager")

        val pcapJson = inputData.getString("pcapJson")
        if (pcapJson == null) {
            return@coroutineScope Result.failure()
        }
        try {
            val pcap: Pcap = jacksonObjectMapper().readValue<Pcap>(pcapJson)
            // The path is resolved against the absolute capture directory, so the existence check
            // uses the full location.
            val pcapFilePath = pcap.getFullFilePath(pcapsRepository.capturedPcapsDirectory.absolutePath)
            val pcapFileExists = File(pcapFilePath).exists()
            if (!pcapFileExists) {
                Logger.warn("$pcapFilePath not found!")
                return@coroutineScope Result.failure()
            }

            // Any null, whether from missing configuration or a failed request, leads to a retry.
            val newId = createPcapEntry(this@PcapRegistrationWorker, pcap) ?: return@coroutineScope Result.retry()
            return@coroutineScope Result.success(
                workDataOf(
                    "pcapId" to newId,
                    "pcapFilePath" to pcapFilePath,
                    "pcapJson" to pcapJson,
                ),
            )
        } catch (e: Exception) {
            // A Jackson parse error on the input JSON also lands here and fails the work.
            Logger.logException(e)
            return@coroutineScope Result.failure()
        }
    }
}
