/*
 * Runs one manifest check for ManifestRepository while holding its dataDownloadMutex, so callers
 * sharing that mutex run one at a time. It resets the shared downloadProgress and downloadStatus,
 * awaits fetchManifest, then stores the status derived from the returned WorkResult and returns
 * that result.
 */
package com.prinelio.client.data.repository

import com.prinelio.client.data.model.api.environment.Network
import com.prinelio.client.data.model.local.data.DownloadReason
import com.prinelio.client.data.model.local.data.DownloadStatus
import com.prinelio.client.data.model.local.data.WorkResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.sync.withLock

internal suspend fun ManifestRepository.ManifestUpdateLambda(
    environmentLabel: String,
    network: Network,
    channelId: String,
    dataVersion: Int?,
    reason: DownloadReason,
    reasonId: String,
    showUpdatePrompt: Boolean,
    useZst: Boolean,
    scope: CoroutineScope,
): WorkResult {
    // The lock spans the suspending fetch, so the next caller starts only after the previous
    // caller's status is final.
    dataDownloadMutex.withLock {
        timber.log.Timber.d("Checking for new manifest")

        // Reset download progress
        downloadProgress = 0f
        downloadStatus = DownloadStatus.IN_PROGRESS

        val result: WorkResult = fetchManifest(
            environmentLabel,
            network,
            channelId,
            dataVersion,
            reason,
            reasonId,
            showUpdatePrompt,
            useZst,
        )
        // Check if the coroutine scope is still active before updating the download status
        scope.ensureActive()

        // Reached only if scope is still active; otherwise ensureActive throws and the status
        // stays IN_PROGRESS.
        downloadStatus = DownloadStatus.fromWorkResult(result)

        return result
    }
}
