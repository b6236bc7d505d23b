/*
 * A Logs subtype that fills the shared type, timestamp, id and device fields and adds attachment
 * data, its content type and an error id.
 */
package com.prinelio.client.data.model.api.appcenter

data class AttachmentLog(
    override val type: String,
    override val timestamp: String,
    override val id: String,
    override val device: Device,
    val contentType : String,
    val data : String,
    val errorId : String
) : Logs()
