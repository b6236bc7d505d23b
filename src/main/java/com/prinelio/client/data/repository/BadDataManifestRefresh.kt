package com.prinelio.client.data.repository

import com.prinelio.client.data.model.local.data.DownloadReason

/**
 * Fetches the latest manifest in response to a [DownloadReason.BAD_DATA] signal.
 *
 * Delegates directly to [ManifestRepository.checkForNewManifest].
 */
class BadDataManifestRefresh(private val repository: ManifestRepository) {

    suspend operator fun invoke() {
        // The reason and force flag are fixed, so callers cannot choose another reason here.
        repository.checkForNewManifest(DownloadReason.BAD_DATA, forced = true)
    }
}
