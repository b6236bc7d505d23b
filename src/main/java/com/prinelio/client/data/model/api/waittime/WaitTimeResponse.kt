/*
 * Holds a list of WaitTime entries together with a ttl number.
 */
package com.prinelio.client.data.model.api.waittime

data class WaitTimeResponse(
    var ttl: Number,
    var places: List<WaitTime>
)
