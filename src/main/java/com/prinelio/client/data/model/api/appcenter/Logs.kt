package com.prinelio.client.data.model.api.appcenter

import com.fasterxml.jackson.annotation.JsonSubTypes
import com.fasterxml.jackson.annotation.JsonTypeInfo

/**
 * The fields every App Center log entry carries. Its type names the kind of entry, so a stored
 * payload reads back into the same classes.
 */
@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.EXISTING_PROPERTY, property = "type", visible = true)
@JsonSubTypes(
    JsonSubTypes.Type(ManagedLog::class, name = "managedError"),
    JsonSubTypes.Type(AttachmentLog::class, name = "errorAttachment"),
)
abstract class Logs {
    abstract val type: String
    abstract val timestamp: String
    abstract val id: String
    abstract val device: Device
}
