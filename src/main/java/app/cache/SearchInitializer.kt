/*
 * Prepares native search when invoked as a coroutine-scope callback. It sets the manifest
 * directory, with a trailing slash, and registers the repository to receive search events.
 */
package app.cache

import kotlinx.coroutines.CoroutineScope

class SearchInitializer(
    private val searchRepository: SearchRepository
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) = initialize()

    fun initialize() {
        // sync with the current manifest path, including slash!
        searchRepository.searchNative.configure(searchRepository.environmentDataStash.let {
            "${it.manifestPath}/"
        })
        searchRepository.searchNative.addListener(searchRepository)
    }
}
