/*
 * Keeps the list of environments from a JSON array, stores it through the DAO, and serves it from
 * an in-memory list filled on first read. importData, called by the JSON file cache base, replaces
 * the stored set, and every lookup by label goes through getEnvironments. activateManifest saves
 * the chosen environment, network, channel and manifest details in the prefs object and its shared
 * preferences, and clears saved access tokens. getChannels resolves a token for an environment and
 * network and asks the discovery service for its channels.
 */
package app.cache

import com.fasterxml.jackson.module.kotlin.jacksonObjectMapper
import com.prinelio.client.data.model.api.discovery.DataChannelMetadata
import com.prinelio.client.data.model.api.environment.Network
import com.prinelio.client.data.model.cm.environment.CMEnvironment
import com.prinelio.client.data.model.cm.manifest.CMManifest
import com.prinelio.client.data.model.db.environment.Environment
import com.prinelio.client.data.model.local.data.ManifestSourceInfo
import app.datasource.AccessTokenManager
import app.datasource.GozioDataService
import network.ServerHost
import app.place.db.EnvironmentDao
import network.NetworkFactory.runSuspendCatching
import dagger.Lazy
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logging.Logger
import java.io.File

/**
 * Responsible for storing and retrieving environments.
 */
class EnvironmentRepository(
    private val accessTokenProvider: Lazy<AccessTokenManager>,
    val apiServiceProvider: Lazy<GozioDataService>,
    private val environmentDao: EnvironmentDao,
    val environmentDataStash: EnvironmentPrefs,
    sharedPreferencesStash: AppConfigStore
) : JsonFileCache<Array<CMEnvironment>>(sharedPreferencesStash) {

    override val fileName: String = "environments.json"
    override val modelClass: Class<Array<CMEnvironment>> = Array<CMEnvironment>::class.java

    /**
     * Null means the list is not loaded yet; storeEnvironments resets it and getEnvironments
     * refills it from the DAO.
     */
    private var cachedEnvironments: List<Environment>? = null

    override suspend fun importData(data: Array<CMEnvironment>, file: File) {
        storeEnvironments(data)
    }

    suspend fun activateManifest(dir: File, manifest: CMManifest, manifestSourceInfo: ManifestSourceInfo) {
        // If no stored environment has this label, the saved data URL is null.
        val activeDataUrl = getEnvironmentByLabel(manifestSourceInfo.environmentLabel)?.dataUrl
        environmentDataStash.environmentLabel = manifestSourceInfo.environmentLabel
        environmentDataStash.dataUrl = activeDataUrl
        environmentDataStash.network = manifestSourceInfo.network
        environmentDataStash.channelMetadata = manifestSourceInfo.channel
        environmentDataStash.manifestVersion = manifestSourceInfo.dataVersion
        environmentDataStash.manifestLanguage = manifestSourceInfo.language
        // Tokens belong to the previous environment and network, so the active token and the saved
        // map are both cleared.
        environmentDataStash.setActiveAccessToken(null)  // Clear the active access token
        environmentDataStash.accessTokens.clear()
        // A directory named "12" gives 12; a non-numeric name is logged and stored as 0.
        val versionInt = try {
            dir.name.toInt()  // The directory name is the manifest number
        } catch (e: Exception) {
            Logger.debug(e)
            0
        }
        // The same selection is also written to shared preferences under fixed keys, with network
        // and channel serialized to JSON; apply writes asynchronously.
        environmentDataStash.sharedPreferences.edit()
            .putString("activeEnvironmentLabel", manifestSourceInfo.environmentLabel)
            .putString("activeEnvironmentDataUrl", activeDataUrl)
            .putString("activeNetwork", jacksonObjectMapper().writeValueAsString(manifestSourceInfo.network))
            .putString("activeChannel", jacksonObjectMapper().writeValueAsString(manifestSourceInfo.channel))
            .putInt("activeManifestVersion", manifestSourceInfo.dataVersion)
            .putString("activeManifestLanguage", manifestSourceInfo.language)
            .putString("activeManifestPath", dir.absolutePath)
            .putInt("activeManifestNumber", versionInt)
            .putStringSet("supportedManifestLanguages", manifest.supportedLanguages)
            .apply()
    }

    /**
     * Returns an empty list when no environment has the label, or when the token lookup or the
     * request throws.
     */
    suspend fun getChannels(environmentLabel: String, network: Network): List<DataChannelMetadata> {
        return getEnvironmentByLabel(environmentLabel)?.let { environment ->
            return@let withContext(Dispatchers.IO) {
                try {
                    val dataUrl = resolveDataUrl(environment, network)
                    val authorization = "Bearer $dataUrl"
                    val discoverChannelsUrl = ServerHost.url("https://discovery-${environment.label}.vendor.example/mobile/channels")
                    // A failed result is rethrown by getOrThrow below and caught by the
                    // surrounding catch.
                    val discoverChannelsResponse = runSuspendCatching(Dispatchers.IO) {
                        apiServiceProvider.get().fetchDiscoverChannels(
                            authorization,
                            discoverChannelsUrl
                        )
                    }
                    discoverChannelsResponse.getOrThrow().availableChannels
                } catch (e: Exception) {
                    Logger.debug(e)
                    emptyList()
                }
            }
        } ?: emptyList()
    }

    suspend fun resolveDataUrl(environment: Environment, channel: Network): String? {
        // A token already saved for this label and channel is used first; only on a miss does the
        // access token manager fetch one.
        return environmentDataStash.getAccessToken(environment.label, channel) ?:
            accessTokenProvider.get().fetchAccessToken(environment, channel)
    }

    suspend fun getActiveEnvironment(): Environment? {
        return getEnvironmentByLabel(environmentDataStash.environmentLabel)
    }

    suspend fun getEnvironmentByLabel(label: String): Environment? {
        return getEnvironments().firstOrNull { it.label == label }
    }

    suspend fun storeEnvironments(environments: Array<CMEnvironment>) {
        // If the DAO calls throw, the cache stays null and the next read reloads from the
        // database.
        cachedEnvironments = null
        environmentDao.clearEnvironments()
        val environmentEntries = environments
            .map { Environment(it) }
        environmentDao.insertEnvironments(environmentEntries)
        cachedEnvironments = environmentEntries
    }

    suspend fun getEnvironments(): List<Environment> {
        // On a miss, the DAO result is copied into a list and kept for later calls.
        return cachedEnvironments ?: run {
            val environments = environmentDao.getEnvironments().toList()
            cachedEnvironments = environments
            environments
        }
    }
}
