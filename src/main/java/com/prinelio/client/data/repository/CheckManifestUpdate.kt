/*
 * Checks the discovery service for the newest published mobile manifest of one channel and, when
 * it differs from the stored one, downloads its files. CheckManifestUpdate holds the settings of
 * one check, and invoke runs it. Invoke resolves the environment, then fetches discovery data
 * through DiscoveryFetch and the manifest through ManifestFetch on Dispatchers.IO. It then records
 * analytics, picks an update action and hands the manifest to the repository. Outcomes are
 * reported both as a WorkResult and as events on the repository's event bus.
 */
package com.prinelio.client.data.repository

import analytics.AnalyticsManager
import androidx.core.content.edit
import network.NetworkFactory.runSuspendCatching
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner
import com.prinelio.client.data.model.api.discovery.DataChannelMetadata
import com.prinelio.client.data.model.api.discovery.PublishedData
import com.prinelio.client.data.model.api.environment.Network
import com.prinelio.client.data.model.local.data.DownloadReason
import com.prinelio.client.data.model.local.data.ManifestSourceInfo
import com.prinelio.client.data.model.local.data.WorkResult
import com.jhu.findmyway2.R
import app.map.model.ErrorDetail
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ensureActive
import network.ServerHost
import logging.Logger

/**
 * Holds the settings of one check: silent only changes the chosen action, useZst only picks the
 * download path, and pushId only appears in the analytics event.
 */
class CheckManifestUpdate constructor(
    private val reason: DownloadReason,
    private val repository: ManifestRepository,
    private val environmentLabel: String,
    private val network: Network,
    private val publishVersion: Int?,
    private val channelId: String,
    private val silent: Boolean,
    private val useZst: Boolean,
    private val pushId: String?
) {
    /**
     * Returns FAILURE where a retry would not help: unknown environment, no matching manifest or a
     * blacklisted version. Returns RETRY when the token is missing or a step throws. Otherwise it
     * returns SUCCESS when nothing is new, or the repository's download result.
     */
    suspend operator fun invoke(scope: CoroutineScope): WorkResult {
        // Language changes announce a forced download before any lookup, so the event is posted
        // even if the check later fails.
        if (reason == DownloadReason.LANGUAGE) repository.eventBus.get().post(ErrorDetail("forceDownload", ""))

        val environmentRepository = repository.environmentRepository.get()
        val environment = environmentRepository.getEnvironmentByLabel(environmentLabel)
        if (environment == null) return WorkResult.FAILURE

        // A null value here is treated as transient and asks for a retry, unlike the unknown
        // environment above.
        val accessToken = repository.environmentRepository.get().resolveDataUrl(environment, network)
        if (accessToken == null) {
            Logger.error("Unable to retrieve access token for ${environment.label} ${network.name}")
            return WorkResult.RETRY
        }

        return try {
            val authorizationHeader = "Bearer $accessToken"
            // A null publishVersion asks discovery for the latest one.
            val discoveryUrl =
                ServerHost.url("https://discovery-${environment.label}.provider.example/mobile?channelId=${channelId}&dataSpecVersion=8&publishVersion=${publishVersion ?: "latest"}")
            Logger.debug("discoveryUrl = $discoveryUrl")
            val discoverData =
                runSuspendCatching(Dispatchers.IO) {
                    DiscoveryFetch(repository, authorizationHeader, discoveryUrl).invoke()
                }.getOrThrow()
            // ensureActive throws once the scope is no longer active, so no later step runs; such
            // throws, like fetch errors from getOrThrow, end in the catch below.
            scope.ensureActive()

            // Picks the highest publishVersion among this channel's mobile entries with data spec
            // 8, so matching versions 3, 5 and 4 give 5; a missing channel also yields null.
            val channel = discoverData.channels.find { it.id == channelId }
            val newestVersion: PublishedData? =
                channel?.published
                    ?.filter { it.clientType == "mobile" && it.dataSpecVersion == 8 }
                    ?.maxByOrNull { it.publishVersion }
            if (newestVersion == null) {
                Logger.error("No matching manifest")
                return WorkResult.FAILURE
            }

            val environmentStash = repository.environmentDataStash.get()
            val oldDataVersion = environmentStash.manifestVersion
            // Null when no manifest path is stored or no source info is read from it.
            val oldSourceVersion = repository.environmentDataStash.get().getManifestPath()
                ?.let { repository.getSourceInfo(File(it))?.getSourceVersionString() }

            val sourceInfo = run {
                val dc = DataChannelMetadata(channel)
                // The stored API language, defaulting to en, is part of the source info and so
                // flows into the version string compared below.
                val apiLang = repository.sharedPreferencesStash.sharedPreferences.getString("apiLang", "en") ?: "en"
                ManifestSourceInfo(environmentLabel, network, dc, apiLang, newestVersion.publishVersion)
            }
            val sourceVersion = sourceInfo.getSourceVersionString()
            // An unchanged source version string means the stored manifest is current, so no
            // manifest is fetched.
            if (sourceVersion == oldSourceVersion) {
                Logger.debug("No new manifest version")
                return WorkResult.SUCCESS
            }

            Logger.debug("Manifest URL: ${newestVersion.manifestUrl}")
            val manifest =
                runSuspendCatching(Dispatchers.IO) { ManifestFetch(repository, authorizationHeader, newestVersion).invoke() }
                    .getOrThrow()
            scope.ensureActive()

            // The check time is stored once a manifest has been fetched and before the blacklist
            // test, so a blacklisted result still counts as a check.
            repository.sharedPreferencesStash.sharedPreferences.edit {
                putLong("lastManifestCheck", System.currentTimeMillis())
            }

            val application = ProcessLifecycleOwner.get().lifecycle
            val isDataVersionBlackListed = repository.isDataVersionBlacklisted(sourceVersion)
            // Tracked before the blacklist exit, so every fetched manifest is reported. appState
            // is foreground when the process lifecycle is at least STARTED, and the optional keys
            // are added only when present.
            AnalyticsManager
                .track("CheckManifestVersion", mutableMapOf<String, Any?>().apply {
                    put("appState", if (application.currentState.isAtLeast(Lifecycle.State.STARTED)) "foreground" else "background")
                    put("trigger", reason.text)
                    put("currentDataVersion", oldDataVersion)
                    put("newDataVersion", manifest.version)
                    put("blacklisted", isDataVersionBlackListed)
                    if (reason == DownloadReason.PUSH) put("push_id", pushId)
                    newestVersion.lastUrgentPublishVersion?.let { put("lastUrgentVersion", it) }
                    newestVersion.minPublishVersion?.let { put("minVersion", it) }
                })
            if (isDataVersionBlackListed) {
                Logger.debug("$sourceVersion is blacklisted. Download will not proceed.")
                return WorkResult.FAILURE
            }

            // A local version newer than the published one or below the minimum has to be replaced.
            val mustUpdate = oldDataVersion > newestVersion.publishVersion || oldDataVersion < (newestVersion.minPublishVersion ?: 0)
            // For example, local 5 with last urgent version 6 sets shouldUpdate; a missing urgent
            // version counts as 0.
            val shouldUpdate = oldDataVersion < (newestVersion.lastUrgentPublishVersion ?: 0)
            val isSpecial = reason in listOf(DownloadReason.DEBUG, DownloadReason.MANUAL, DownloadReason.LANGUAGE)
            // Special reasons skip this event, and LANGUAGE already posted it at the start.
            if (mustUpdate && !isSpecial) repository.eventBus.get().post(ErrorDetail("forceDownload", ""))
            // For example, a PUSH trigger with no forced or urgent update and silent false yields
            // silentUpdate; silent true would yield softUpdate.
            val action =
                if (mustUpdate || isSpecial) "forceUpdate"
                else if (shouldUpdate || silent) "softUpdate"
                else "silentUpdate"
            // Both paths receive the fetched manifest and the new source info. The result is
            // returned unchanged.
            val result = if (useZst) repository.fetchZstFromServer(manifest, sourceInfo) else repository.fetchManifestFiles(manifest, sourceInfo)
            scope.ensureActive()
            // Only a successful download posts the action event, and only LANGUAGE checks attach
            // the language-data message.
            if (result == WorkResult.SUCCESS) {
                repository.eventBus.get().post(
                    ErrorDetail(action).apply {
                        if (reason == DownloadReason.LANGUAGE) {
                            message = repository.context.getString(R.string.language_data_available)
                        }
                    })
            }
            result
        } catch (e: Exception) {
            Logger.logException(e)
            WorkResult.RETRY
        }
    }
}
