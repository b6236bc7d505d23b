/*
 * Serializes a Pcap into one JSON object with snake_case field names through Jackson's streaming
 * generator. The id, file_uploaded and state fields are added only when uploading is false, so a
 * payload for an upload in progress carries just the descriptive fields.
 */
package com.prinelio.client.data.rest.navis

import androidx.annotation.Keep
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.JsonSerializer
import com.fasterxml.jackson.databind.SerializerProvider
import com.prinelio.client.data.model.api.pcap.Pcap
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Locale

/*
 * Custom serializer for [Pcap]. Writes capturedAt with a fixed date format and
 * segments as an empty array.
 */
@Keep
class PCAPSerializer : JsonSerializer<Pcap>() {
    override fun serialize(
        value: Pcap,
        gen: JsonGenerator,
        serializers: SerializerProvider,
    ) {
        gen.writeStartObject()
        // Created on each call because SimpleDateFormat is not thread-safe; Z writes the offset
        // without a colon, such as +0000, in the default time zone.
        val formateDate: DateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.US)
        gen.writeStringField("captured_by", value.capturedBy)
        gen.writeStringField("captured_at", formateDate.format(value.capturedAt))
        gen.writeStringField("network", value.network)
        gen.writeNumberField("site", value.site)
        gen.writeStringField("notes", value.notes)
        gen.writeStringField("device_info", value.deviceInfo)
        gen.writeArrayFieldStart("segments")
        gen.writeEndArray()
        if (!value.uploading) {
            gen.writeBooleanField("file_uploaded", value.fileUploaded)
            gen.writeStringField("id", value.id)
            // The enum's ordinal is sent, so reordering its constants changes the numbers written.
            gen.writeNumberField("state", value.state.ordinal)
        }
        gen.writeEndObject()
    }
}
