package app.cache

import kotlinx.coroutines.CoroutineScope

/**
 * Stops the repository from receiving native search events (the counterpart of SearchInitializer).
 */
class ReleaseSearchListener(
    private val searchRepository: SearchRepository
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        searchRepository.searchNative.removeListener(searchRepository)
    }
}
