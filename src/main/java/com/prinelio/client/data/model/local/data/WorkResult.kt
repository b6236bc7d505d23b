/*
 * Names the outcome of background work: success, failure, or retry.
 */
package com.prinelio.client.data.model.local.data

enum class WorkResult {
    SUCCESS,
    FAILURE,
    RETRY,
}
