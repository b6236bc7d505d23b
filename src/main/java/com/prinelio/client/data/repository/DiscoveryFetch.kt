/*
 * Fetches discovery data from the repository's API service, passing the caller's authorization
 * value and the full discovery URL as given.
 */
package com.prinelio.client.data.repository

import com.prinelio.client.data.model.api.discovery.DiscoverDataResult

internal class DiscoveryFetch(
    private val repository: ManifestRepository,
    private val accessToken: String,
    private val discoveryUrl: String,
) {
  suspend operator fun invoke(): DiscoverDataResult =
      repository.apiService.get().fetchDiscoverData(accessToken, discoveryUrl)
}
