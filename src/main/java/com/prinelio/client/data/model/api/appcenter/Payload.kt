package com.prinelio.client.data.model.api.appcenter

/**
 * The body App Center's log ingestion takes: the error log and its attachment, sent together.
 */
data class Payload(val logs: List<Logs>)
