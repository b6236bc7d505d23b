package com.prinelio.client.data.repository

import com.prinelio.util.GZMZstd

// Lazy initializer for the Zstd instance
private val zstdInstance: GZMZstd by lazy {
    // Built on first read of zstdInstance, then the same instance is returned every time.
    GZMZstd()
}
