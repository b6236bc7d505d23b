/*
 * Fetches the manifest at a published entry's manifestUrl through the repository's API service,
 * sending the given authorization value with the request.
 */
package com.prinelio.client.data.repository

import com.prinelio.client.data.model.api.discovery.PublishedData
import com.prinelio.client.data.model.cm.manifest.CMManifest

internal class ManifestFetch(
    private val repository: ManifestRepository,
    private val accessToken: String,
    private val publishedData: PublishedData,
) {
  suspend operator fun invoke(): CMManifest =
      repository.apiService.get().fetchManifest(accessToken, publishedData.manifestUrl)
}
