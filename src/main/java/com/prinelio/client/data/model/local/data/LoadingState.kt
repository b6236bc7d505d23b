/*
 * Tracks a load: in progress, done, or failed.
 */
package com.prinelio.client.data.model.local.data

enum class LoadingState {
    LOADING,
    LOADED,
    ERROR,
}
