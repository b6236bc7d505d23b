package com.prinelio.client.data.worker

import com.fasterxml.jackson.core.type.TypeReference
import com.prinelio.client.data.model.api.environment.Network

/**
 * Type reference used to read a [Network] from JSON with Jackson.
 */
class NetworkTypeReference : TypeReference<Network>()
