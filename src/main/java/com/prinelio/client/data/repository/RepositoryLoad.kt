package com.prinelio.client.data.repository

import app.cache.JsonFileCache
import java.io.File
import dagger.Lazy

/** Calls loadFile on a single Room-backed repository. Delegates to each repo's own suspend implementation. */
class RepositoryLoad(private val provider: Lazy<out JsonFileCache<*>>, private val file: File) {

    /**
     * The result of loadFile passes through unchanged, and the caller handles any failure.
     */
    suspend operator fun invoke() = provider.get().loadFile(file)
}
