package com.prinelio.client.data.model.api.appcenter

/**
 * The fields every App Center log entry carries.
 */
abstract class Logs {
    abstract val type: String
    abstract val timestamp: String
    abstract val id: String
    abstract val device: Device
}
