/*
 * Resolves a bearer value for the environment and network, then fetches discovery data on the IO
 * dispatcher. From that data it takes the publish versions the channel lists for the "mobile"
 * client at data spec version 8. Failures in either step are logged and give an empty list. The
 * nested private class wraps the single service call so it can run inside the catching helper.
 */
package app.cache

import com.prinelio.client.data.model.api.discovery.DiscoverDataResult
import com.prinelio.client.data.model.api.environment.Network
import com.prinelio.client.data.model.db.environment.Environment
import kotlinx.coroutines.Dispatchers
import logging.Logger
import network.NetworkFactory
import network.ServerHost

class FetchPublishedVersionsAction(private val repository: EnvironmentRepository,
                                   private val activeConfig: Environment,
                                   private val network: Network,
                                   private val channelId: String) {
    suspend fun fetchPublishedVersions(): List<Int?> {
        val discoveryResult = try {
            val accessToken = repository.resolveDataUrl(activeConfig, network)
            val url = ServerHost.url("https://discovery-${activeConfig.label}.service.example/mobile?channelId=$channelId&dataSpecVersion=8")
            // getOrThrow rethrows any captured failure, so the surrounding catch logs it and
            // returns empty.
            val result = NetworkFactory.runSuspendCatching(Dispatchers.IO) {
                FetchDiscoveryPageAction(repository, accessToken, url).fetch()
            }.getOrThrow()
            result
        } catch (ex: Exception) {
            Logger.error(ex)
            return listOf()
        }

        try {
            val channel = discoveryResult.channels.firstOrNull{ it.id == channelId}
            // A missing channel or a null published list gives an empty list. Entries for other
            // client types or spec versions are dropped, and the result may hold null versions.
            return channel?.published?.filter { it.clientType == "mobile" && it.dataSpecVersion == 8 }?.map {
                it.publishVersion
            } ?: listOf()

        } catch (ex: Exception) {
            Logger.error(ex)
        }
        return listOf()
    }

    private class FetchDiscoveryPageAction(private val repository: EnvironmentRepository,
                                           private val accessToken: String?,
                                           private val url: String) {
        suspend fun fetch(): DiscoverDataResult = repository.apiServiceProvider.get().fetchDiscoverData("Bearer $accessToken", url)
    }
}
