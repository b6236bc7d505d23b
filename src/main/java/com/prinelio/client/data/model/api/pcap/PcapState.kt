package com.prinelio.client.data.model.api.pcap

/**
 * Where a path capture stands on this device.
 */
enum class PcapState {
    NOT_DOWNLOADED,
    DOWNLOADED,
    ACTIVE,
}
