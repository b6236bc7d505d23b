/*
 * Works out one manifest file's status: UNCHANGED if fetchExisting succeeds, otherwise UPDATED if
 * download succeeds, else FAILED. On every path, and only while the scope is active, the job bumps
 * the shared completed counter. It then sets the repository's downloadProgress to the counter's
 * fraction of total.
 */
package com.prinelio.client.data.repository

import com.prinelio.client.data.model.cm.manifest.CMFileData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ensureActive
import java.io.File
import java.util.concurrent.atomic.AtomicInteger

internal class DownloadFileJob(
    private val repository: ManifestRepository,
    private val data: CMFileData,
    private val file: File,
    private val tempFile: File,
    private val headers: Map<String, String>,
    private val completed: AtomicInteger,
    private val total: Float,
) {
  suspend operator fun invoke(scope: CoroutineScope): ManifestRepository.FileStatus {
    val status =
        when {
          repository.fetchExisting(data, file, tempFile, headers) -> ManifestRepository.FileStatus.UNCHANGED
          repository.download(data, file) -> ManifestRepository.FileStatus.UPDATED
          else -> ManifestRepository.FileStatus.FAILED
        }
    scope.coroutineContext.ensureActive()
    // With total 4f and the counter reaching 3, progress becomes 0.75. The atomic counter means
    // jobs sharing it never lose an increment.
    repository.downloadProgress = completed.incrementAndGet() / total
    return status
  }
}
