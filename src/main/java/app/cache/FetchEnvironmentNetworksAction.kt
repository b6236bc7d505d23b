/*
 * Looks up an environment by label, resolves a bearer value for it, calls its network URL and
 * returns the decoded networks sorted by name. A missing environment, a resolve error, a non-200
 * status or a parse error all give an empty list instead of an exception.
 */
package app.cache

import com.fasterxml.jackson.core.type.TypeReference
import com.fasterxml.jackson.module.kotlin.jacksonObjectMapper
import com.prinelio.client.data.model.api.environment.Network
import logging.Logger

class FetchEnvironmentNetworksAction(private val repository: EnvironmentRepository,
                                     private val environmentName: String) {
    suspend fun fetchNetworks(): List<Network> {
        val environment = repository.getEnvironmentByLabel(environmentName)
        if (environment == null) {
            return listOf();
        }
        // If resolving fails, the error is logged and the call returns early, so no request is
        // sent without the bearer value.
        val accessToken = try {
            repository.resolveDataUrl(environment, repository.environmentDataStash.network)
        } catch (ex: Exception) {
            Logger.error(ex)
            return listOf()
        }

        try {
            val response = repository.apiServiceProvider.get()
                .fetchWithAuth("Bearer $accessToken", environment.networkUrl)
                .execute()
            if (response.code() == 200) {
                val json = response.body()?.string() ?: ""
                val typeRef: TypeReference<List<Network>> = object : TypeReference<List<Network>>() {}
                // Sorting on the lowercased name puts "alpha" before "Beta", which plain string
                // order would reverse.
                return jacksonObjectMapper().readValue(json, typeRef).sortedBy { it.name.lowercase() }
            }
        } catch (ex: Exception) {
            Logger.error(ex)
        }
        return listOf()
    }
}
