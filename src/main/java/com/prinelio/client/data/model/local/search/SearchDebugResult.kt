/*
 * Pairs a name with a list of GZMDebugResult entries in one mutable record.
 */
package com.prinelio.client.data.model.local.search

import com.prinelio.search.GZMDebugResult

data class SearchDebugResult(
    var name: String,
    var results: List<GZMDebugResult>,
)
