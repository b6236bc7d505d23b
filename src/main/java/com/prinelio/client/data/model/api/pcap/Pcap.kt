/*
 * Describes a packet capture record read from JSON and written out through PCAPSerializer, plus
 * local upload state and a file path. Identity comes from the server id when present, otherwise
 * from a name built from network and capture time. equals, hashCode and the file path all rely on
 * that identity.
 */
package com.prinelio.client.data.model.api.pcap

import com.fasterxml.jackson.annotation.JsonFormat
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.databind.annotation.JsonSerialize
import com.prinelio.client.data.rest.navis.PCAPSerializer
import java.util.Date
import java.util.Objects

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonSerialize(using = PCAPSerializer::class)
class Pcap(
    @JsonProperty("captured_by") val capturedBy: String,
    @JsonFormat(pattern = "yyyy-MM-dd'T'HH:mm:ssZ", shape = JsonFormat.Shape.STRING)
    @JsonProperty("captured_at") val capturedAt: Date,
    val network: String,
    val site: Int,
    var notes: String,
    @JsonProperty("device_info") val deviceInfo: String,
    @JsonProperty("segments") val segments: List<Any>,
    @JsonProperty("file_uploaded") val fileUploaded: Boolean,
    @JsonProperty("id") val id: String?,
    @JsonProperty("state") var state: PcapState = PcapState.NOT_DOWNLOADED,
    var uploading: Boolean = false,
    var pathString: String? = null,
    var pcapParsedNotes: PcapNotes? = null
) {

    /**
     * Returns the id when it is non-empty; otherwise appends Date.toString() of capturedAt to the
     * network and strips every space.
     */
    fun getFileName(): String {
        return if (!id.isNullOrEmpty()) {
            id
        } else {
            "$network$capturedAt".replace(" ", "")
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }

        if (other == null || other::class.java != Pcap::class.java) {
            return false
        }

        val otherPcap = other as Pcap

        // Ids are compared only when both are non-blank; if either is missing, the derived file
        // names decide.
        return if (!id.isNullOrBlank() && !otherPcap.id.isNullOrBlank()) {
            id == otherPcap.id
        } else {
            getFileName() == otherPcap.getFileName()
        }
    }

    override fun hashCode(): Int {
        return if (!id.isNullOrEmpty()) Objects.hash(id) else Objects.hash(getFileName())
    }

    /**
     * Builds folder/name.pcap, e.g. folder pcaps with id a1 gives pcaps/a1.pcap.
     */
    fun getFullFilePath(pcapsManifestFolder: String): String {
        return "$pcapsManifestFolder/" + getFileName() + ".pcap"
    }
}
