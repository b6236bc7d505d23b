/*
 * Loads one manifest file into each Room-backed repository at once, inside the caller's
 * CoroutineScope. Colors are awaited first and gate the rest. Only when every load reports success
 * is the manifest activated and the follow-up steps run. The elapsed time and the outcome go to
 * analytics either way.
 */
package com.prinelio.client.data.repository

import analytics.AnalyticsManager
import com.prinelio.client.data.model.cm.manifest.CMManifest
import com.prinelio.client.data.model.local.data.ManifestSourceInfo
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

/**
 * Loads all manifest data from [file] into Room.
 * Returns true only when colors and every repository load successfully.
 */
class ManifestDataLoader(private val file: File, private val repository: ManifestRepository, private val manifest: CMManifest, private val sourceInfo: ManifestSourceInfo) {

    /**
     * The async loads become children of the caller's scope, so they run alongside this body
     * rather than being tied to it.
     */
    context(coroutineScope: CoroutineScope)
    suspend operator fun invoke(): Boolean {
        timber.log.Timber.d("Loading manifest data into Room from ${file.absolutePath}")
        val startTime = System.currentTimeMillis()

        // Launch colors independently of the other repositories
        val colorsDeferred = coroutineScope.async { repository.colorRepository.get().loadFile(file) }
        val repositories = listOf(
            repository.configRepository,
            repository.curatedPlacesRepository,
            repository.dashboardRepository,
            repository.environmentRepository,
            repository.exploreRepository,
            repository.menuRepository,
            repository.navBarRepository,
            repository.physicianRepository,
            repository.placeRepository,
            repository.typeAheadRepository
        )

        // Launch every repository's loadFile concurrently, then await each in order
        val deployLoads = repositories.map { provider ->
            coroutineScope.async { provider.get().loadFile(file) }
        }

        repository.placeSearchOrchestrator.get().reset(true, true)

        // colorsLoaded is set as soon as colors succeed, even if a later repository then fails and
        // the whole call returns false.
        val colorSuccess = colorsDeferred.await()
        if (colorSuccess) {
            timber.log.Timber.d("Colors loaded into Room successfully")
            repository.colorsLoaded = true
        }
        // If colors fail, the repository deferreds are never awaited; they keep running in the
        // caller's scope and their results are ignored.
        var loaded = colorSuccess
        if (loaded) {
            // Awaiting in list order and breaking on the first false means a configRepository
            // failure returns false without waiting on the nine later providers.
            for (deferred in deployLoads) {
                val success = deferred.await()
                if (!success) {
                    loaded = false
                    break
                }
            }
        }

        // Activation and the steps after it run only on full success, so a failed load skips all
        // of them.
        if (loaded) {
            repository.environmentRepository.get().activateManifest(file, manifest, sourceInfo)
            timber.log.Timber.d("All manifest data loaded into Room successfully")
            repository.mapMarkerManager.get().iconCache.clear()
            repository.pushRepository.get().storeRegistrationPath()
            repository.favoritesRepository.get().migrateLegacyFavorites()
            repository.sharedPreferencesStash.savedDatabaseVersion = 46
            timber.log.Timber.i("Active manifest source: ${sourceInfo.getSourceVersionString()}")
        } else {
            timber.log.Timber.e("Failed to load manifest data into Room")
        }

        // totalTime covers everything from startTime through the awaits and is tracked on both
        // success and failure.
        AnalyticsManager.track("DataLoad", mapOf("dataVersion" to manifest.version, "totalTime" to System.currentTimeMillis() - startTime, "parsedSuccessfully" to loaded))
        return loaded
    }
}
