package com.prinelio.client.data.model.local.data

import com.prinelio.client.data.model.api.environment.Network

/**
 * Container for the information necessary to trigger the download and activation of updated data packages.
 *
 * @property reason A description of the reason why this update is being triggered.
 * @property environmentLabel The label of the backend environment hosting the target channel.
 * @property network The network of the organization in the selected environment.
 * @property channelId The ID of the channel whose updated data should be downloaded and activated.
 * @property dataVersion The version of the updated data that should be downloaded & activated. `null` if unknown or defaulting to latest.
 * @property requireNewPushRegistration Indicates whether the client should ensure that a push registration ID has been created for the current data versions of the target channel and language before processing this update.
 * @property useZst Indicates whether the client should download ZST files instead of the usual ZIP archives. `false` by default.
 *
 */
data class DataDownloadTrigger(
    val reason: DownloadReason,
    val environmentLabel: String,
    val network: Network,
    val channelId: String?,
    val dataVersion: Int? = null,
    val requireNewPushRegistration: Boolean = false,
    val useZst: Boolean = false
)
