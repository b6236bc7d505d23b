/*
 * Lets Jackson read JSON into a Pcap through a type token.
 */
package com.prinelio.client.data.worker.pcap

import com.fasterxml.jackson.core.type.TypeReference
import com.prinelio.client.data.model.api.pcap.Pcap

class PcapTypeReference : TypeReference<Pcap>() {}
