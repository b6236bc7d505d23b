/*
 * Runs a manifest update as WorkManager background work. doWork reads its parameters from
 * inputData and fails at once when a required key is missing or the network JSON cannot be parsed.
 * It then passes the values to ManifestRepository.updateManifest and maps the returned WorkResult
 * onto WorkManager's success, retry or failure.
 */
package com.prinelio.client.data.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.fasterxml.jackson.module.kotlin.jacksonObjectMapper
import com.prinelio.client.data.model.local.data.DownloadReason
import com.prinelio.client.data.model.local.data.WorkResult
import com.prinelio.client.data.repository.ManifestRepository
import kotlinx.coroutines.coroutineScope

internal class DataDownloadWorker(
    appContext: Context,
    workerParams: WorkerParameters,
    private val manifestRepository: ManifestRepository,
) : CoroutineWorker(
    appContext,
    workerParams,
) {
    override suspend fun doWork(
    ): Result =
        coroutineScope {
            timber.log.Timber.d("Starting data download worker")
            // environment_label, network, channel_id and reason are required; a missing one
            // returns failure, which WorkManager does not retry.
            val environmentLabel = inputData.getString("environment_label") ?: return@coroutineScope Result.failure()
            val network = inputData.getString("network")?.let {
                try{
                    val objectMapper = jacksonObjectMapper()
                    // Any parse error is turned into null, which the elvis below maps to failure.
                    objectMapper.readValue(it, NetworkTypeReference())
                } catch (_: Exception){
                    null
                }
            } ?: return@coroutineScope Result.failure()
            val channelId = inputData.getString("channel_id") ?: return@coroutineScope Result.failure()
            // An absent key reads as -1, and any negative value becomes null, so 0 is kept as a
            // version while -1 means none.
            val dataVersion = inputData.getInt("data_version", -1).takeIf { it >= 0 }
            // valueOf throws IllegalArgumentException for an unknown name, and that is not caught
            // here.
            val reason = DownloadReason.valueOf(inputData.getString("reason") ?: return@coroutineScope Result.failure())
            val reasonId = inputData.getString("reason_id") ?: ""
            val showUpdatePrompt = inputData.getBoolean("show_update_prompt", false)
            val useZst = inputData.getBoolean("use_zst", false)
            // show_update_prompt is passed on as forced.
            val result = manifestRepository.updateManifest(
                environmentLabel = environmentLabel,
                network = network,
                channelId = channelId,
                dataVersion = dataVersion,
                reason = reason,
                reasonId = reasonId,
                forced = showUpdatePrompt,
                useZst = useZst,
            )
            when (result) {
                WorkResult.SUCCESS -> {timber.log.Timber.d("Data download worker returning success");Result.success()}
                WorkResult.RETRY -> {timber.log.Timber.d("Data download worker returning retry");Result.retry()}
                WorkResult.FAILURE -> {timber.log.Timber.d("Data download worker returning failure");Result.failure()}
            }

        }
}
