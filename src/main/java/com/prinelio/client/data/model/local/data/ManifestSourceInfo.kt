package com.prinelio.client.data.model.local.data

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.prinelio.client.data.model.api.discovery.DataChannelMetadata
import com.prinelio.client.data.model.api.environment.Network

/**
 * Serializable information obtained from a data package manifest about the source of the data
 * (environment, network, channel, language, and data version) in that package.
 *
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class ManifestSourceInfo(
    val environmentLabel: String,
    val network: Network,
    val channel: DataChannelMetadata,
    val language: String,
    val dataVersion: Int
) {

    /**
     * @return A string that describes the source of the content in a human-readable manner: `{env}-{network}-{channel}-{lang}-{version}`.
     *
     */
    internal fun getSourceVersionString(): String {
        // Fields are joined with hyphens and nothing is escaped, so a label or id containing a
        // hyphen makes the string ambiguous to split. Env "dev", network "north", channel id "c1",
        // language "en", version 7 gives "dev-north-c1-en-7".
        return "${environmentLabel}-${network.name}-${channel.id}-$language-${dataVersion}"
    }

    /**
     * @return `true` if the original environment, network and channel for the data match the app's defaults, `false` otherwise.
     *
     */
    internal fun isDefaultEnvironment() = environmentLabel == "prod" &&
            network.name == "examplenetwork" &&
            channel.id == "62ddee3fda7402ffd7b954c1"
}
