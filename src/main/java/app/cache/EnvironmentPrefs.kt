/*
 * Loads the active environment's settings from SharedPreferences once, at construction, and the
 * setters then keep the fields and the stored keys in step. The init block parses the saved
 * network and data channel as JSON. It falls back to built-in defaults and removes any stored
 * value that fails to parse or conflicts with its default. It also moves a legacy map of access
 * tokens into the single active-token key. Tokens for the active label and network go through
 * setActiveAccessToken, which persists them and reports them to analytics. Tokens for other pairs
 * are kept in accessTokens under buildTokenKey.
 */
package app.cache

import analytics.AnalyticsManager
import android.content.SharedPreferences
import androidx.core.content.edit
import com.fasterxml.jackson.module.kotlin.jacksonObjectMapper
import com.fasterxml.jackson.module.kotlin.readValue
import com.prinelio.client.data.model.api.discovery.DataChannelMetadata
import com.prinelio.client.data.model.api.environment.Network
import logging.Logger

class EnvironmentPrefs(val sharedPreferences: SharedPreferences) {
    /**
     * The label defaults to "prod" when none has been saved, and it also picks which entry the
     * legacy token migration in init promotes.
     */
    var environmentLabel = sharedPreferences.getString("activeEnvironmentLabel", null) ?: "prod"
    var dataUrl = sharedPreferences.getString("activeEnvironmentDataUrl", null)
    var network: Network

    var channelMetadata: DataChannelMetadata

    var accessToken: String?
    val accessTokens = mutableMapOf<String, String>()

    @Suppress("JoinDeclarationAndAssignment")
    var manifestVersion: Int
    var manifestLanguage: String
    var autoUpdatesEnabled: Boolean
        private set

    /**
     * Reads the saved preferences once.
     */
    init {
        val networkString = sharedPreferences.getString("activeNetwork", null)
        var network: Network? = null
        if (networkString != null) {
            try {
                val defaultNetwork = defaultNetwork()
                // Malformed JSON makes readValue throw, and the catch then clears the stored key,
                // so a bad value is read only once.
                network = jacksonObjectMapper().readValue<Network>(networkString)
                // Drop saved network prefs that share the default network's name but differ from it
                if (network.name == defaultNetwork.name && network != defaultNetwork) {
                    // Leaving network null makes the assignment after this block fall back to
                    // defaultNetwork(); a saved network with any other name is kept as parsed.
                    network = null
                    // With commit = false the androidx edit helper applies the change
                    // asynchronously, so init does not block on the disk write.
                    sharedPreferences.edit(commit = false) {
                        remove("activeNetwork")
                    }
                }
            } catch (e: Exception) {
                Logger.error("Error loading network from shared preferences: $e");
                network = null
                sharedPreferences.edit(commit = false) {
                    remove("activeNetwork")
                }
            }
        }

        this.network = network ?: defaultNetwork();
        // channelMetadata
        val channelMetadataString = sharedPreferences.getString("activeChannel", null)
        var channelMetadata: DataChannelMetadata? = null
        if (channelMetadataString != null) {
            try {
                val defaultMetadata = DataChannelMetadata(
                    id = "62ddee3fda7402ffd7b954c1",
                    name = "Mobile Live Channel",
                    incubated = false,
                    live = true
                )
                channelMetadata = jacksonObjectMapper().readValue<DataChannelMetadata>(channelMetadataString)
                // Drop saved channel metadata that shares the default channel's id but differs from it
                if (channelMetadata.id == defaultMetadata.id && channelMetadata != defaultMetadata) {
                    channelMetadata = null
                    sharedPreferences.edit(commit = false) {
                        remove("activeChannel")
                    }
                }
            } catch (e: Exception) {
                Logger.error("Error loading network from shared preferences: $e");
                channelMetadata = null
                sharedPreferences.edit(commit = false) {
                    remove("activeChannel")
                }
            }
        }
        this.channelMetadata = channelMetadata ?: DataChannelMetadata(
            id = "62ddee3fda7402ffd7b954c1",
            name = "Mobile Live Channel",
            incubated = false,
            live = true
        )

        // A value of -1 means no manifest has been activated yet; deployComplete treats any value
        // of 0 or more as done.
        manifestVersion = sharedPreferences.getInt("activeManifestVersion", -1);
        autoUpdatesEnabled = sharedPreferences.getBoolean("autoUpdatesEnabled", true);
        manifestLanguage = sharedPreferences.getString("activeManifestLanguage", null) ?: "en";

        accessToken = sharedPreferences.getString("activeAccessToken", null)
        // NOTE: fallback for legacy access token saving (one file for all envs)
        if (accessToken == null) {
            // The legacy key holds a JSON map from environment label to token, and only the entry
            // for the current environmentLabel becomes the active token. The legacy key is removed
            // once the map parses, even if no entry matches.
            sharedPreferences.getString("accessToken", null)?.let {
                var accessTokens: Map<String, String>? = null
                try {
                    accessTokens = jacksonObjectMapper().readValue<Map<String, String>>(it)
                } catch (e: Exception) {
                    Logger.error("Error loading access tokens from shared preferences: $e");
                    sharedPreferences.edit(commit = false) {
                        remove("accessToken")
                    }
                }

                if (accessTokens != null) {
                    accessTokens[environmentLabel]?.let {
                        setActiveAccessToken(it)
                    }

                    sharedPreferences.edit {
                        remove("accessToken")
                    }
                }
            }
        }
    }

    fun buildTokenKey(environmentLabel: String, network: Network) =
        "$environmentLabel-${network.loginToken}"

    /**
     * For example, with the active label and network this returns the accessToken field. For label
     * "staging" with the default network, it looks up "staging-" followed by that network's
     * loginToken in accessTokens and returns null if there is no entry.
     */
    fun getAccessToken(environmentLabel: String, network: Network) =
        if (environmentLabel == this.environmentLabel && network == this.network) {
            accessToken
        } else {
            accessTokens[buildTokenKey(environmentLabel, network)]
        }

    /**
     * Routes the same way as getAccessToken, so a token for the active pair is persisted and sent
     * to analytics, while a token for any other pair only goes into accessTokens.
     */
    fun setAccessToken(environmentLabel: String, network: Network, accessToken: String) {
        if (environmentLabel == this.environmentLabel && network == this.network) {
            setActiveAccessToken(accessToken)
        } else {
            accessTokens[buildTokenKey(environmentLabel, network)] = accessToken
        }
    }

    /**
     * Passing null removes the stored key, because putString with a null value acts as a remove,
     * and it skips the analytics identify call.
     */
    fun setActiveAccessToken(accessToken: String?) {
        this.accessToken = accessToken

        sharedPreferences.edit {
            putString("activeAccessToken", accessToken)
        }

        if (accessToken != null) {
            AnalyticsManager.identify(accessToken)
        }
    }


    fun defaultNetwork() = Network(
        name = NETWORK_NAME,
        loginToken = NETWORK_TOKEN
    )

    fun setAutoUpdatesEnabled(enabled: Boolean) {
        this.autoUpdatesEnabled = enabled

        sharedPreferences.edit {
            putBoolean("autoUpdatesEnabled", enabled)
        }
    }

    /** Remembers that data now comes from a data channel (set when a channel download is asked for). */
    fun setUsingChannel(usingChannel: Boolean) {
        sharedPreferences.edit {
            putBoolean("usingChannel", usingChannel)
        }
    }

    /**
     * Read on every call rather than cached, so it reflects whatever was last written to
     * "activeManifestPath".
     */
    fun getManifestPath() = sharedPreferences.getString("activeManifestPath", null)

    /**
     * JvmName gives this getter a JVM name distinct from getManifestPath, which would otherwise
     * clash with the getter generated for the property.
     */
    @get:JvmName("manifestPath")
    val manifestPath: String? get() = getManifestPath()

    val channel: DataChannelMetadata get() = channelMetadata

    /** A data set has been activated at least once (the first run's bundle or a download). */
    val deployComplete: Boolean get() = manifestVersion >= 0

    companion object {
        const val NETWORK_NAME = "examplenetwork"
        const val NETWORK_TOKEN = "am9obnNob3BraW5zOlJzMyMya2RhbA=="
    }
}
