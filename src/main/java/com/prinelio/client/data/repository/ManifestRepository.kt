/*
 * Keeps the app's content-manifest data on the device: it queues background download work, fetches
 * a manifest's files, checks them and promotes a finished set to a numbered directory under
 * filesDir/manifest. Downloads take one of two paths. fetchManifestFiles fetches file by file into
 * a tmp directory and reuses unchanged files, and can resume after an interruption.
 * fetchZstFromServer downloads one zst archive instead. loadManifest picks the highest-numbered
 * set, or unpacks the bundled assets into set 1, and loads it through ManifestDataLoader. On
 * failure it blacklists the version, deletes the set and rolls back to the next one. A successful
 * download writes a pending version to preferences, and a successful load clears it.
 */
package com.prinelio.client.data.repository

import android.content.Context
import android.content.SharedPreferences
import android.os.Build
import android.widget.Toast
import androidx.annotation.Keep
import androidx.core.content.edit
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.OutOfQuotaPolicy
import androidx.work.WorkManager
import androidx.work.workDataOf
import app.datasource.GozioDataService
import app.cache.AppConfigStore
import app.cache.ChangedManifestFilter
import app.cache.ColorCache
import app.cache.ConfigCache
import app.cache.CuratedListCache
import app.cache.DashboardCardRepository
import app.cache.EnvironmentPrefs
import app.cache.EnvironmentRepository
import app.cache.ExplorePanelFileCache
import app.cache.FavoritesStore
import app.cache.MenuCache
import app.cache.NavBarCache
import app.cache.PhysicianRepository
import app.cache.PlaceRepository
import app.cache.PushRegistrationManager
import app.cache.TypeAheadCache
import com.fasterxml.jackson.module.kotlin.jacksonObjectMapper
import com.prinelio.client.data.model.api.environment.Network
import com.prinelio.client.data.model.cm.manifest.CMFileData
import com.prinelio.client.data.model.cm.manifest.CMManifest
import com.prinelio.client.data.model.local.data.DownloadReason
import com.prinelio.client.data.model.local.data.DownloadStatus
import com.prinelio.client.data.model.local.data.ManifestSourceInfo
import com.prinelio.client.data.model.local.data.WorkResult
import com.prinelio.client.data.worker.DataDownloadWorker
import com.prinelio.util.GZMZstd
import org.greenrobot.eventbus.EventBus
import dagger.Lazy
import logging.Logger
import app.map.marker.MarkerIconFactory
import net.HttpsClient
import app.places2.PlaceDetailProvider
import analytics.AnalyticsManager
import analytics.DateUtils.AvailabilityTimeFormatter
import java.io.BufferedInputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.util.Locale
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger
import java.util.zip.ZipEntry
import java.util.zip.ZipInputStream
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

/**
 * Helpers such as CheckManifestUpdate, ManifestDataLoader, ChangedManifestFilter and
 * BadDataManifestRefresh receive this repository itself, and internal visibility lets code in the
 * same module read these collaborators; the dagger Lazy wrappers resolve each one only when get()
 * is first called on it.
 */
@Keep
class ManifestRepository(internal val apiService: Lazy<GozioDataService>,
                         internal val colorRepository: Lazy<ColorCache>,
                         internal val configRepository: Lazy<ConfigCache>,
                         internal val context: Context,
                         internal val curatedPlacesRepository: Lazy<CuratedListCache>,
                         internal val dashboardRepository: Lazy<DashboardCardRepository>,
                         internal val environmentDataStash: Lazy<EnvironmentPrefs>,
                         internal val environmentRepository: Lazy<EnvironmentRepository>,
                         internal val eventBus: Lazy<EventBus>,
                         internal val exploreRepository: Lazy<ExplorePanelFileCache>,
                         internal val favoritesRepository: Lazy<FavoritesStore>,
                         internal val mapMarkerManager: Lazy<MarkerIconFactory>,
                         internal val menuRepository: Lazy<MenuCache>,
                         internal val navBarRepository: Lazy<NavBarCache>,
                         internal val physicianRepository: Lazy<PhysicianRepository>,
                         internal val placeRepository: Lazy<PlaceRepository>,
                         internal val placeSearchOrchestrator: Lazy<PlaceDetailProvider>,
                         internal val pushRepository: Lazy<PushRegistrationManager>,
                         private val sharedPreferences: SharedPreferences,
                         internal val sharedPreferencesStash: AppConfigStore,
                         internal val typeAheadRepository: Lazy<TypeAheadCache>) {
    // Created on first use by any decompress call, so the zstd helper is not built unless a .zst
    // file or bundle is actually handled.
    private val zstd by lazy {
        GZMZstd()
    }

    // Parent of the numbered data-set directories (1, 2, …) and of the tmp directory used while a
    // per-file download is in progress.
    internal val manifestDir by lazy {
        File(context.filesDir, "manifest")
    }

    // Scratch directory where zst bundles are extracted; moveBundleFilesToManifestDir moves its
    // language folders out and then deletes it.
    private val bundleDir by lazy {
        File(context.filesDir, "bundle")
    }
    // The fetchManifest job most recently started by updateManifest; a new updateManifest call
    // cancels it before starting another.
    private var downloadJob: Deferred<WorkResult>? = null
    internal val dataDownloadMutex = Mutex()

    // Held for the whole of loadManifest so two loads cannot run loadManifestData on the same
    // directories at once.
    private val dataLoadMutex = Mutex()

    // Fraction from 0 to 1. The per-file path counts two steps per file (fetch, then decompress),
    // while the bundle path takes the value straight from the download callback.
    var downloadProgress = 0.0f
        internal set
    // Only reset to NONE in this class; other code in the module sets it through the internal
    // setter.
    var downloadStatus = DownloadStatus.NONE
        internal set

    // Adds the set's version string to the blacklist that isDataVersionBlacklisted reads. The
    // stored set is copied with toMutableSet before adding, because the set returned by
    // getStringSet must not be modified in place.
    private fun blacklistDataVersion(manifestSourceInfo: ManifestSourceInfo) {
        val dataVersionString = manifestSourceInfo.getSourceVersionString()
        Logger.info("Blacklisting $dataVersionString")
        val dataVersionBlacklistItems = sharedPreferences.getStringSet("dataVersionBlacklist", null)?.toMutableSet() ?: mutableSetOf()
        dataVersionBlacklistItems.add(dataVersionString)
        val edit = sharedPreferences.edit()
        edit.putStringSet("dataVersionBlacklist", dataVersionBlacklistItems)
        edit.apply()
    }

    // Makes sure cmFile.name exists uncompressed in directory, decompressing name.zst if only that
    // exists, then expands it if it is a zip. It returns false only when the data file is still
    // missing, which fetchManifestFiles treats as an invalid set. Cancellation is checked before
    // and after the zstd work.
    private suspend fun decompress(cmFile: CMFileData, directory: File): Boolean {
        currentCoroutineContext().ensureActive()
        val filename = cmFile.name
        val uncompressedFile = File(directory, filename)
        val compressedFile = File(directory, "${filename}.zst")
        // An already-uncompressed file is left alone, so a resumed download does not decompress it
        // a second time.
        if (!uncompressedFile.exists() && compressedFile.exists()) {
            zstd.decompress(compressedFile, directory, filename)
        }
        currentCoroutineContext().ensureActive()
        // Verify that the uncompressed file (data file) exists
        if (!uncompressedFile.exists()) {
            Logger.info("Missing file ${uncompressedFile.name}")
            return false
        }
        // unzip extracts the archive's entries into the same directory and deletes the archive
        // itself.
        if (isZip(uncompressedFile)) {
            unzip(uncompressedFile, directory)
        }
        return true
    }

    // The directory is listed once, before either loop runs, so files produced by unzipping are
    // not visited by the .zst loop. Each .zst is decompressed to its name without the extension
    // and then deleted.
    private fun decompressFilesInDirectory(manifestDataDirectory: File) {
        val children = manifestDataDirectory.listFiles()
        children?.let {
            for (file in children.asSequence().filter { file -> isZip(file) })
                unzip(file, manifestDataDirectory)
            for (file in children.asSequence().filter { file -> isZst(file) })
                zstd.decompress(file, manifestDataDirectory)
        }
    }

    // The payload is always saved as name.zst, whatever its content. On success the file is marked
    // not loaded in the stash so the data loader treats it as new. A false result becomes
    // FileStatus.FAILED in fetchManifestFiles.
    internal suspend fun download(cmFile: CMFileData, manifestDataDirectory: File): Boolean {
        currentCoroutineContext().ensureActive()
        val success: Boolean
        Logger.info("Downloading: ${cmFile.url} : ${cmFile.etag}")
        val compressedFile = File(manifestDataDirectory, "${cmFile.name}.zst")
        success = HttpsClient.safeDownloadFile(cmFile.url, compressedFile, null)
        currentCoroutineContext().ensureActive()

        if (success) {
            // A newly downloaded file has not been loaded yet
            sharedPreferencesStash.setFileLoaded(cmFile.name, false)
        } else {
            Logger.warn("Error downloading file ${cmFile.url}")
        }
        return success
    }

    // Returns true without downloading when the file is already in the tmp directory, either
    // uncompressed or as .zst, from an earlier interrupted attempt. Otherwise it copies the
    // uncompressed file from the active set when the etag recorded there matches the new one. For
    // example, fileDataMap["a.json"] = "e1" and cmFile.etag = "e1" leads to a copy. With no map or
    // previous directory, the result is false.
    internal fun fetchExisting(cmFile: CMFileData, manifestDataDirectory: File, previousManifestDirectory: File?, fileDataMap: Map<String, String>?): Boolean {
        val uncompressedFile = File(manifestDataDirectory, cmFile.name)
        if (uncompressedFile.exists()) {
            return true
        }
        val compressedFile = File(manifestDataDirectory, "${cmFile.name}.zst")
        if (compressedFile.exists()) {
            return true
        }
        if (previousManifestDirectory != null && fileDataMap?.get(cmFile.name) == cmFile.etag) {
            val existingFile = File(previousManifestDirectory, cmFile.name)
            if (existingFile.exists()) {
                Logger.info("Copying ${cmFile.name} : ${cmFile.etag}")
                // The target was checked above and does not exist, so copyTo without overwrite
                // does not throw here.
                existingFile.copyTo(uncompressedFile)
                return true
            }
        }
        return false
    }

    // reason, environmentLabel, network and channelId must be non-null; the !! assertions throw
    // otherwise. CheckManifestUpdate runs on the IO dispatcher with this coroutine scope passed
    // in.
    internal suspend fun fetchManifest(environmentLabel: String?, network: Network?, channelId: String?, dataVersion: Int?, reason: DownloadReason?, reasonId: String? = "", showUpdatePrompt: Boolean = false, useZst: Boolean = false
    ): WorkResult {
        return withContext(Dispatchers.IO) {
            CheckManifestUpdate(reason!!, this@ManifestRepository, environmentLabel!!, network!!, dataVersion, channelId!!, showUpdatePrompt, useZst, reasonId)(this)
        }
    }

    // Returns SUCCESS when the set was promoted and recorded as pending, or was already pending.
    // RETRY means some file could not be fetched, and the tmp directory is kept so the next run
    // can resume. FAILURE means every file was fetched but one was missing after decompression,
    // and that version is blacklisted.
    internal suspend fun fetchManifestFiles(manifest: CMManifest, sourceInfo: ManifestSourceInfo): WorkResult {
        return withContext(Dispatchers.IO) {
            coroutineScope {
                val sharedPreferences = sharedPreferencesStash

                val pendingManifestVersion = sharedPreferences.preferences.getString(PENDING_MANIFEST_VERSION, null)
                // If the set waiting to be loaded is already this version, nothing needs
                // downloading.
                if (sourceInfo.getSourceVersionString() == pendingManifestVersion) {
                    Logger.info("New files already downloaded.")
                    return@coroutineScope WorkResult.SUCCESS
                }
                // Cleared before any work starts, so a stale pending marker cannot outlive a new
                // attempt; it is written again only when a valid set is promoted.
                sharedPreferences.clearPendingManifestVersion()
                val tmpDirectory = File(manifestDir, "tmp")

                // If previous manifest exists, we will use that to decide which files to download
                // If previous manifest directory exists, we will check for those files and not download if present
                val previousManifestFile = File(tmpDirectory, "manifest.json")
                var previousManifest: CMManifest? = null
                // A manifest.json left in tmp means an earlier run was stopped before its set was
                // promoted, because a successful run renames tmp away.
                val resumedFromInterruption = previousManifestFile.exists()
                if (resumedFromInterruption) {
                    previousManifest = getManifest(previousManifestFile)
                }
                // A missing or unreadable previous manifest means tmp cannot be trusted, so it is
                // wiped and recreated.
                if (previousManifest == null) {
                    tmpDirectory.deleteRecursively()
                    tmpDirectory.mkdirs()
                } else {
                    Logger.info("Previous download was interrupted. Successfully downloaded files will be reused.")
                    val previousFileDataMap = previousManifest.getFileMap(sourceInfo.language)
                    val changedFileDataMap = manifest.getFileMap(sourceInfo.language)
                    // Files accepted by ChangedManifestFilter, built from the new and the previous
                    // file maps, are deleted so fetchExisting does not keep them as already
                    // present.
                    val changedTmpFiles = tmpDirectory.listFiles(ChangedManifestFilter(this@ManifestRepository, changedFileDataMap, previousFileDataMap))
                    changedTmpFiles?.forEach {
                        Logger.info("Deleting temp file ${it.name}")
                        it.delete()
                    }
                }
                // Written before any download, so an interruption from here on leaves the manifest
                // that the next run compares against.
                val manifestFile = File(tmpDirectory, "manifest.json")
                saveManifestFile(manifest, manifestFile)
                // Stored with the set so getSourceInfo can recover language and version once tmp
                // is renamed to a numbered directory.
                saveSourceInfo(sourceInfo, tmpDirectory)
                ensureActive()

                // Compare new manifest to existing manifest data
                val startTime = System.currentTimeMillis()
                val manifestFileData = manifest.getFileList(sourceInfo.language)
                // Two steps per file, one for fetching and one for decompressing. For example, 10
                // files give 20 steps: progress is 0.5 once all are fetched and 1.0 after all are
                // decompressed.
                val totalFiles = (2 * manifestFileData.size).toFloat()
                val fileDownloadCount = AtomicInteger()

                // Build a list of download jobs
                val currentDirectory = environmentDataStash.get().manifestPath?.let { manifestPath -> File(manifestPath) }
                var currentFileDataMap: Map<String, String>? = null
                currentDirectory?.let {
                    readManifestFromDirectory(it)?.let { manifestFromDirectory ->
                        getSourceInfo(it)?.also { sourceInfo ->
                            currentFileDataMap = manifestFromDirectory.getFileMap(sourceInfo.language)
                        }
                    }
                }
                // Each file is handled in its own async child of this coroutineScope, so fetches
                // run concurrently; the AtomicInteger keeps the step count exact even though
                // several children write downloadProgress.
                val deferreds = manifestFileData.map { fileData ->
                    async {
                        // Reuse an unchanged file if possible, otherwise download it
                        when {
                            fetchExisting(fileData, tmpDirectory, currentDirectory, currentFileDataMap) -> {
                                downloadProgress = fileDownloadCount.incrementAndGet() / totalFiles
                                FileStatus.UNCHANGED
                            }
                            download(fileData, tmpDirectory) -> {
                                downloadProgress = fileDownloadCount.incrementAndGet() / totalFiles
                                FileStatus.UPDATED
                            }
                            else -> FileStatus.FAILED
                        }
                    }
                }
                // If a child throws, awaitAll rethrows and the coroutineScope cancels the
                // remaining children.
                val fileStatuses = deferreds.awaitAll()

                // Check for download success
                var success = fileStatuses.find { it == FileStatus.FAILED } == null
                var totalDecompressionTime: Long? = null
                var manifestIsValid = false
                val totalDownloadTime = System.currentTimeMillis() - startTime
                // The chosen path is used only in the analytics event below.
                val directory = if (!success) {
                    Logger.info("Unable to download manifest data")
                    // The tmp directory is left in place so the RETRY run resumes from the files
                    // that did arrive.
                    downloadProgress = 0.0f
                    tmpDirectory.absolutePath
                } else {
                    val totalDecompressionStartTime = System.currentTimeMillis()
                    // Validate manifest data
                    manifestIsValid = true
                    // Sequential, and it stops at the first file still missing after
                    // decompression; each success adds the file's second progress step.
                    for (fileData in manifestFileData) {
                        if (!decompress(fileData, tmpDirectory)) {
                            manifestIsValid = false
                            break
                        }
                        ensureActive()
                        downloadProgress = fileDownloadCount.incrementAndGet() / totalFiles
                    }
                    if (!manifestIsValid) {
                        blacklistDataVersion(sourceInfo)
                    }
                    totalDecompressionTime = System.currentTimeMillis() - totalDecompressionStartTime
                    if (manifestIsValid) {
                        Logger.info("Downloaded Manifest is valid")
                        // Rename folder with name of next manifest number to mark it active
                        val nextManifestNumber = environmentDataStash.get().sharedPreferences.getInt(ACTIVE_MANIFEST_NUMBER_KEY, -1) + 1
                        val nextDirectory = File(manifestDir, nextManifestNumber.toString())
                        // Any leftover directory with that number is removed first, so the rename
                        // of tmp does not collide with it.
                        nextDirectory.deleteRecursively()
                        ensureActive()
                        // After the rename, tmp and its manifest.json are gone, so the next
                        // download starts fresh instead of resuming.
                        tmpDirectory.renameTo(nextDirectory)
                        Logger.info("New manifest data set located: $nextDirectory")
                        nextDirectory.absolutePath
                    } else {
                        tmpDirectory.absolutePath
                    }
                }
                // FAILED files are not counted separately; they are the remainder of fileStatuses.
                val updatedFileCount = fileStatuses.count { it == FileStatus.UPDATED }
                val unchangedFileCount = fileStatuses.count { it == FileStatus.UNCHANGED }
                val eventStats: MutableMap<String, Any> = mutableMapOf(
                    "resumedFromInterruption" to resumedFromInterruption,
                    "totalDownloadTime" to totalDownloadTime,
                    "updatedFileCount" to updatedFileCount,
                    "unchangedFileCount" to unchangedFileCount,
                    "downloadDirectory" to directory,
                    "validSet" to manifestIsValid)
                totalDecompressionTime?.let {
                    eventStats["totalDecompressionTime"] = it
                }
                AnalyticsManager.track("FileDownload", eventStats)
                // The pending version tells later checks that this set is on disk;
                // loadManifestData clears it after a successful load, and lastDataDownload records
                // when it arrived.
                if (manifestIsValid) {
                    val sourceInfoString = sourceInfo.getSourceVersionString()
                    Logger.info("setPendingManifestVersion $sourceInfoString")
                    val sharedPreferences = sharedPreferencesStash
                    val edit = sharedPreferences.preferences.edit()
                    edit.putString(PENDING_MANIFEST_VERSION, sourceInfoString)
                    edit.putLong("lastDataDownload", System.currentTimeMillis())
                    edit.apply()
                    WorkResult.SUCCESS
                } else {
                    // A bad set after a full download returns FAILURE, since fetching it again
                    // would give the same data, while a failed fetch returns RETRY.
                    if (success) WorkResult.FAILURE else WorkResult.RETRY
                }
            }
        }
    }

    // Downloads the whole set as one tar.zst into a wiped bundleDir, reporting progress through
    // the callback, then extracts it and moves it into the next numbered directory. Unlike the
    // per-file path, it writes no pending version and blacklists nothing.
    internal suspend fun fetchZstFromServer(manifest: CMManifest, sourceInfo: ManifestSourceInfo): WorkResult {
        val manifestData = manifest.zstUrl
        Logger.info("Fetching data bundle from $manifestData")
        val tmpDirectory = bundleDir

        tmpDirectory.deleteRecursively()
        tmpDirectory.mkdirs()
        val downloadDestination = File(bundleDir, "bundle.tar.zst")
        val result = HttpsClient.safeDownloadFile(manifestData, downloadDestination) {
            downloadProgress = it
        }

        // Compared with false explicitly; only a false result from safeDownloadFile stops here.
        if (result == false) {
            return WorkResult.FAILURE
        }
        Logger.info("Decompressing downloaded data bundle")
        zstd.decompressAndExtract(downloadDestination.path, bundleDir.path)
        currentCoroutineContext().ensureActive()

        // Uses the same numbering as the per-file path, so the new set is the active number plus
        // one.
        val manifestDataDirectory = moveBundleFilesToManifestDir(environmentDataStash.get().sharedPreferences.getInt(ACTIVE_MANIFEST_NUMBER_KEY, -1) + 1, sourceInfo.language)
        saveSourceInfo(sourceInfo, manifestDataDirectory)
        return WorkResult.SUCCESS
    }

    // Any read or parse error is logged and yields null, which fetchManifestFiles treats as having
    // no usable previous manifest.
    private fun getManifest(manifestFile: File): CMManifest? {
        try {
            val inputStream = BufferedInputStream(FileInputStream(manifestFile))
            return jacksonObjectMapper().readValue(inputStream, CMManifest::class.java)
        } catch (e: Exception) {
            Logger.error(e)
            return null
        }
    }

    // Reads source_info.json from the given set; a missing or unparsable file gives null.
    internal fun getSourceInfo(manifestDir: File): ManifestSourceInfo? {
        try {
            val sourceInfoFile = File(manifestDir, "source_info.json")
            val inputStream = BufferedInputStream(FileInputStream(sourceInfoFile))
            return jacksonObjectMapper().readValue(inputStream, ManifestSourceInfo::class.java)
        } catch (e: Exception) {
            Logger.error(e)
            return null
        }
    }

    // With no blacklist stored yet, every version counts as not blacklisted.
    internal fun isDataVersionBlacklisted(dataVersionString: String): Boolean {
        val dataVersionBlacklistItems = sharedPreferences.getStringSet("dataVersionBlacklist", null)
        return dataVersionBlacklistItems?.contains(dataVersionString) ?: false
    }

    // Stays null until loadManifest(onlyIfNeeded = true) runs, then holds that call's outcome;
    // colorsLoaded is set alongside it.
    internal var manifestValidity: Boolean? = null
        internal set
    internal var colorsLoaded: Boolean? = null
        internal set

    // Chooses the highest-numbered set, falls back to the app bundle when there is none, and loads
    // it into the database. On failure it blacklists the version, deletes the set and calls itself
    // again, so each failed set is removed and the next-lower one, or finally the bundle, is
    // tried. It ends when a set loads or the bundle itself fails.
    private suspend fun loadManifestData(): Boolean {
        return withContext(Dispatchers.IO) {
            Logger.info("loadManifestData starting")
            val startTime = System.currentTimeMillis()
            // Find latest manifest information sets
            val latestManifestNumber = manifestDir.listFiles()?.asSequence()
                    ?.filter { file -> file.isDirectory && !file.name.endsWith(".zst") }
                    ?.mapNotNull { file ->
                        try {
                            file.name.toInt()
                        } catch (e: NumberFormatException) {
                            null
                        }
                    }
                    ?.maxOrNull()
            Logger.info("latestManifestNumber = $latestManifestNumber")
            val latestDirectoryInfo = latestManifestNumber?.let { manifestNumber ->
                val latestDirectory = File(manifestDir, manifestNumber.toString())
                getSourceInfo(latestDirectory)?.let { sourceInfo ->
                    loadManifestFromDirectory(latestDirectory)?.let { manifest ->
                        if (!sourceInfo.isDefaultEnvironment() || manifest.version >= 319 || !environmentDataStash.get().deployComplete) {
                            Triple(latestDirectory, sourceInfo, manifest)
                        } else {
                            // we have an outdated manifest we downloaded in the past, and are running a new release
                            // delete the outdated downloaded file
                            Logger.info("bundled version (319) > downloaded version (${manifest.version}). Deleting downloaded data.")
                            manifestDir.deleteRecursively()
                            null // treat this as if we didn't have any downloaded data
                        }
                    }
                }
            }
            // loadManifestFromBundle wipes manifestDir and rebuilds set 1. Source info is then
            // read back from the file it saved, which is absent if the bundled manifest was
            // invalid.
            val directoryInfo = latestDirectoryInfo ?: run {
                // There is no downloaded data, load data from bundle
                val bundledManifest = loadManifestFromBundle()
                val bundledDirectory = File(manifestDir, "1")
                val sourceInfo = getSourceInfo(bundledDirectory)
                Triple(bundledDirectory, sourceInfo, bundledManifest)
            }
            val (directory, sourceInfo, manifest) = directoryInfo
            ensureActive()
            // A missing source info or manifest counts as a failed load, without calling the
            // loader.
            val result = if (sourceInfo == null || manifest == null) {
                false
            } else {
                Logger.info("Manifest #${directory.name} loaded")
                loadManifestDataIntoRoom(directory, manifest, sourceInfo)
            }
            if (result) {
                // Launched inside withContext, so this call does not return until marker loading
                // has finished as well.
                launch {
                    mapMarkerManager.get().loadMarkers(directory)
                }
                // The pending set has now been loaded, so the marker is no longer needed.
                sharedPreferencesStash.clearPendingManifestVersion()
                val totalTime = System.currentTimeMillis() - startTime
                Logger.info("Loaded manifest data in $totalTime ms.")
                true
            } else {
                // A null number means the bundled set was what failed, so there is nothing older
                // to roll back to.
                if (latestManifestNumber == null) {
                    // This should never happen because data set 1 should always exist in app bundle
                    Logger.warn("Failed to load any manifest data.")
                    return@withContext false
                } else {
                    // Blacklisted only when both files parsed, that is, when the data loader
                    // rejected the set.
                    if (manifest != null && sourceInfo != null) {
                        blacklistDataVersion(sourceInfo)
                    }
                    // Delete data directory and roll back to next most recent set
                    Logger.info("Deleting invalid manifest data and attempting a rollback.")
                    // Deleting the set makes the recursive call below pick the next-lower number,
                    // and clearing the loaded-file flags stops them carrying over to that set.
                    directory.deleteRecursively()
                    sharedPreferencesStash.clearLoadedManifestFiles()
                    ensureActive()
                    sourceInfo?.let {
                        if (!it.isDefaultEnvironment()) {
                            // The rollback toast is shown only outside the default environment,
                            // and on the main thread as Toast requires.
                            withContext(Dispatchers.Main) {
                                Toast.makeText(context, "Failed to load data. Attempting rollback.", Toast.LENGTH_LONG).show()
                            }
                        }
                    }
                    // Calls loadManifestData directly rather than loadManifest, because the
                    // kotlinx Mutex is not reentrant and dataLoadMutex is already held.
                    val loadResult = loadManifestData()
                    // Report the invalid data set
                    launch {
                        // The report runs after the rollback load, and withContext waits for it
                        // before returning loadResult.
                        BadDataManifestRefresh(this@ManifestRepository)()
                    }
                    loadResult
                }
            }
        }
    }

    // Runs ManifestDataLoader on the Default dispatcher and returns its Boolean outcome unchanged.
    private suspend fun loadManifestDataIntoRoom(manifestDataDirectory: File, manifest: CMManifest, sourceInfo: ManifestSourceInfo): Boolean {
        return withContext(Dispatchers.Default) {
            val manifestDataLoader = ManifestDataLoader(manifestDataDirectory, this@ManifestRepository, manifest, sourceInfo)
            manifestDataLoader()
        }
    }

    // Wipes all downloaded and bundle data, extracts the first .zst found under the data assets
    // into bundleDir, and builds set 1 for the chosen language. It then checks the manifest and
    // writes source info taken from the current environment and the bundled manifest's version.
    // Any exception gives null.
    private fun loadManifestFromBundle(): CMManifest? {
        return try {
            val startTime = System.currentTimeMillis()
            // Clear out old data bundle or partially downloaded items
            Logger.info("Started copying bundled assets to internal storage")
            manifestDir.deleteRecursively()
            bundleDir.deleteRecursively()
            val assets = context.assets
            val dataVersions = assets.list("data")
            // Only the first asset name ending in .zst is used, even if several exist.
            dataVersions?.find { it.endsWith(".zst") }?.let { bundledData ->
                // Extract zst data file directly into bundle directory
                zstd.decompressAndExtractAsset(assets, "data/$bundledData", bundleDir.path)
            }
            // Default to English if the bundle has no data for the device language
            val language = if (File(bundleDir, Locale.getDefault().language).exists()) Locale.getDefault().language else "en"
            val manifestDataDirectory = moveBundleFilesToManifestDir(1, language)
            val totalTime = System.currentTimeMillis() - startTime
            Logger.info("Copy bundled assets to internal storage job ran in $totalTime ms.")
            val bundledManifest = loadManifestFromDirectory(manifestDataDirectory)
            if (bundledManifest == null) {
                Logger.warn("Fatal error loading data from app bundle")
            } else {
                val environmentData = environmentDataStash.get()
                val sourceInfo = ManifestSourceInfo(environmentData.environmentLabel, environmentData.network, environmentData.channel, language, bundledManifest.version)
                saveSourceInfo(sourceInfo, manifestDataDirectory)
            }
            // Tracked whether or not the bundled manifest turned out to be usable.
            AnalyticsManager.track("UnbundleData", mapOf("totalTime" to (System.currentTimeMillis() - startTime)))
            bundledManifest
        } catch (e: Exception) {
            Logger.error(e)
            return null
        }
    }

    // Adds a schema check on top of readManifestFromDirectory: an unreadable manifest or any
    // schemaVersion other than 8 gives null.
    private fun loadManifestFromDirectory(manifestDataDir: File): CMManifest? {
        Logger.info("Loading manifest data, Manifest #:${manifestDataDir.name}")
        val manifest = readManifestFromDirectory(manifestDataDir)
        return if (manifest == null) {
            Logger.info("Manifest ${manifestDataDir.name} is invalid")
            null
        } else if (manifest.schemaVersion != 8) {
            Logger.info("Schema version mismatch: ${manifest.schemaVersion} is not supported, 8 is supported.")
            null
        } else {
            manifest
        }
    }

    // The en folder becomes the whole set, and the other language's files are then renamed on top
    // of it, replacing en files with the same name. For example, bundle/es/strings.json replaces
    // the en strings.json. This relies on bundle/en existing; otherwise the rename creates no set
    // directory. Afterwards the bundle is deleted, archives in the set are expanded and
    // loaded-file flags are cleared.
    private fun moveBundleFilesToManifestDir(manifestNumber: Int, language: String): File {
        manifestDir.mkdirs()
        val manifestDataDirectory = File(manifestDir, manifestNumber.toString())
        // Clears any earlier set with this number so the directory rename can take its place.
        manifestDataDirectory.deleteRecursively()
        // Move files from bundle/language directory to a manifest directory
        File(bundleDir, "en").renameTo(manifestDataDirectory)
        if (language != "en") {
            // Copy over files for current language over EN set (this will overwrite EN translation files etc)
            File(bundleDir, language)
                    .listFiles()
                    ?.forEach { file ->
                        file.renameTo(File(manifestDataDirectory, file.name))
                    }
        }
        Logger.info("New manifest data set located: $manifestDataDirectory")
        // Files for languages other than the one chosen are discarded with the rest of the bundle.
        bundleDir.deleteRecursively()
        decompressFilesInDirectory(manifestDataDirectory)
        sharedPreferencesStash.clearLoadedManifestFiles()
        return manifestDataDirectory
    }

    // Parses manifest.json without checking the schema; a missing file or parse error gives null.
    // fetchManifestFiles uses this directly, while loading goes through loadManifestFromDirectory.
    private fun readManifestFromDirectory(manifestDataDir: File): CMManifest? {
        val manifestFile = File(manifestDataDir, "manifest.json")
        return if (manifestFile.exists()) {
            try {
                val objectMapper = jacksonObjectMapper()
                objectMapper.readValue(manifestFile, CMManifest::class.java)
            } catch (e: Exception) {
                Logger.warn("Manifest file contains missing or invalid data! Error:${e}")
                null
            }
        } else {
            Logger.warn("Manifest file: ${manifestFile.absolutePath} does not exist!")
            null
        }
    }

    // Any earlier manifest.json is deleted before Jackson writes the new one.
    private fun saveManifestFile(manifest: CMManifest, manifestFile: File) {
        if (manifestFile.exists()) {
            manifestFile.delete()
        }
        jacksonObjectMapper().writeValue(manifestFile, manifest)
    }

    // Same replace-then-write pattern as saveManifestFile, for source_info.json.
    private fun saveSourceInfo(sourceInfo: ManifestSourceInfo, directory: File) {
        val sourceInfoFile = File(directory, "source_info.json")
        if (sourceInfoFile.exists()) {
            sourceInfoFile.delete()
        }
        jacksonObjectMapper().writeValue(sourceInfoFile, sourceInfo)
    }

    // Streams each non-directory entry into targetDirectory in 4096-byte chunks, skipping any
    // entry whose canonical path falls outside that directory. The archive is deleted only if
    // every step succeeds; any exception is logged and the zip is left on disk.
    private fun unzip(zipFile: File, targetDirectory: File) {
        try {
            val bufferedInputStream = BufferedInputStream(FileInputStream(zipFile))
            val buffer = ByteArray(4096)
            val zipInputStream = ZipInputStream(bufferedInputStream)
            var entry: ZipEntry?
            while (zipInputStream.nextEntry.also { entry = it } != null) {
                if (!entry!!.isDirectory) {
                    Logger.info("Unzipping ${entry!!.name}")
                    val targetFile = File(targetDirectory, entry!!.name)
                    val targetFileCanonicalPath = targetFile.canonicalPath
                    val targetDirectoryCanonicalPath = targetDirectory.canonicalPath
                    // The separator is appended so that a sibling with the same prefix is
                    // rejected. For example, with target /a/m, the entry path /a/m2/x does not
                    // start with /a/m/.
                    if (!targetFileCanonicalPath.startsWith(targetDirectoryCanonicalPath + File.separator)) {
                        Logger.warn("Zip path traversal detected in file ${entry!!.name}. Skipping that file.")
                    } else {
                        // Entries inside subfolders need their parent directories before the
                        // FileOutputStream can open.
                        targetFile.parentFile?.mkdirs()
                        val fileOutputStream = FileOutputStream(targetFile)
                        var bufferCount = zipInputStream.read(buffer)
                        while (bufferCount != -1) {
                            fileOutputStream.write(buffer, 0, bufferCount)
                            bufferCount = zipInputStream.read(buffer)
                        }
                        fileOutputStream.close()
                    }
                }
                zipInputStream.closeEntry()
            }
            zipInputStream.close()
            zipFile.delete()
        } catch (e: Exception) {
            Logger.warn("Failed to unzip file\n$e")
        }
    }

    // Cancels the same unique work name that checkForNewManifest enqueues.
    internal fun cancelPendingDownloads() {
        val workManager = WorkManager.getInstance(context)
        workManager.cancelUniqueWork("cm_data_download")
    }

    // Queues DataDownloadWorker under a unique name, after two gates. Before deploy is complete,
    // only MANUAL, DEBUG and LANGUAGE reasons pass. Unless the call is forced, a check within 5
    // minutes of lastManifestCheck is skipped.
    internal fun checkForNewManifest(reason: DownloadReason, reasonId: String? = "", forced: Boolean = false, expedited: Boolean = false, environmentLabel: String? = null, network: Network? = null, channelId: String? = null, dataVersion: Int? = null, useZst: Boolean = false) {
        val deployComplete = environmentDataStash.get().deployComplete
        val requiredReasons = listOf(DownloadReason.MANUAL, DownloadReason.DEBUG, DownloadReason.LANGUAGE)
        if (!deployComplete && !requiredReasons.contains(reason)) {
            return
        }
        if (!forced) {
            val time = sharedPreferencesStash.preferences.getLong("lastManifestCheck", 0)
            val elapsed = AvailabilityTimeFormatter.hasElapsedMinutes(time, 5L)
            if (!elapsed) {
                // skip if we have just checked
                return
            }
        }

        // Null arguments fall back to the values stored in the environment stash.
        val environmentLabelKey = environmentLabel ?: environmentDataStash.get().environmentLabel
        val networkKey = network ?: environmentDataStash.get().network
        val channelIdKey = channelId ?: environmentDataStash.get().channel.id
        val objectMapper = jacksonObjectMapper()
        val workManager = WorkManager.getInstance(context)
        val data = workDataOf(

                "environment_label" to environmentLabelKey,
                "network" to objectMapper.writeValueAsString(networkKey),
                "channel_id" to channelIdKey,
                "data_version" to dataVersion,
                "reason" to reason.name,
                "reason_id" to reasonId,
                "show_update_prompt" to forced,
                "use_zst" to useZst)

        val constraints = Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build()

        val downloadRequestBuilder = OneTimeWorkRequestBuilder<DataDownloadWorker>()
                .setInputData(data)
                .setConstraints(constraints)
                .setInitialDelay(30000, TimeUnit.MILLISECONDS)
        // Expedited work is requested only on API 31 and above; if the quota is used up, it runs
        // as normal work.
        if (expedited && Build.VERSION.SDK_INT >= 31) {
            downloadRequestBuilder.setExpedited(OutOfQuotaPolicy.RUN_AS_NON_EXPEDITED_WORK_REQUEST)
        }
        val downloadRequest = downloadRequestBuilder.build()
        // REPLACE cancels any queued or running work with this name, so only the latest request
        // runs.
        workManager.enqueueUniqueWork("cm_data_download", ExistingWorkPolicy.REPLACE, downloadRequest)
    }

    // With onlyIfNeeded, a valid stored config skips loading and marks both flags true; otherwise
    // the result of loadManifestData sets them. Without onlyIfNeeded it always loads and leaves
    // manifestValidity and colorsLoaded unchanged.
    suspend fun loadManifest(onlyIfNeeded: Boolean = false): Boolean {
        return dataLoadMutex.withLock {
            if (onlyIfNeeded) {
                // check whether the loaded data is still valid
                val manifestValid = sharedPreferencesStash.isConfigValid()
                Logger.info("Latest manifest valid = $manifestValid")
                if (manifestValid) {
                    colorsLoaded = true
                    manifestValidity = true
                } else {
                    manifestValidity = loadManifestData()
                    colorsLoaded = manifestValidity
                    Logger.info("Loaded manifest valid = ${manifestValidity}")
                }
                manifestValidity == true
            } else {
                // when not checking for valid data, always try to load the most recent manifest
                loadManifestData()
            }
        }
    }

    // With no manifestPath the parent is null, so File treats filename as a path relative to the
    // process's working directory.
    internal fun manifestFileExists(filename: String): Boolean {
        val directory = environmentDataStash.get().manifestPath?.let { manifestPath ->
            File(manifestPath)
        }
        val file = File(directory, filename)
        val exists = file.exists()
        if (exists) {
            Logger.info("File ${file.absolutePath} exists")
        } else {
            Logger.info("File ${file.absolutePath} does not exist")
        }
        return exists
    }

    // Returns both progress fields to their initial values before a new update starts.
    fun resetDownloadStatus() {
        downloadStatus = DownloadStatus.NONE
        downloadProgress = 0.0f
    }

    // Cancels any earlier fetch, resets progress and runs fetchManifest as a child of this
    // withContext, then waits for it. After a successful LANGUAGE update, the
    // pushRegistrationHasRun flag is cleared.
    internal suspend fun updateManifest(environmentLabel: String?, network: Network?, channelId: String?, dataVersion: Int?, reason: DownloadReason?, reasonId: String? = "", forced: Boolean = false,
                                useZst: Boolean = false): WorkResult {
        return withContext(Dispatchers.Default) {
            downloadJob?.cancel()
            resetDownloadStatus()
            downloadJob = async { fetchManifest(environmentLabel, network, channelId, dataVersion, reason, reasonId, forced, useZst) }
            val result = downloadJob?.await() ?: WorkResult.RETRY
            if (result == WorkResult.SUCCESS && reason == DownloadReason.LANGUAGE) {
                // allow push registration to run again after a language change
                sharedPreferences.edit {
                    putBoolean("pushRegistrationHasRun", false)
                }
            }
            result
        }
    }

    // The default target name drops the .zst extension, so a.json.zst becomes a.json. The
    // compressed file is deleted afterwards.
    private fun GZMZstd.decompress(zstFile: File, targetDirectory: File, targetFileName: String = zstFile.nameWithoutExtension) {
        Logger.info("Decompressing ${zstFile.name}")
        this.decompress(zstFile.path, targetDirectory.path, targetFileName)
        zstFile.delete()
    }

    // Key of a manifest file: its name without a .zst extension
    fun File.getManifestKey(): String {
        // For example, a.json.zst gives a.json, and a.json stays a.json.
        return if (isZst(this)) nameWithoutExtension else name
    }

    private fun isZip(file: File): Boolean {
        return file.name.endsWith(".zip")
    }

    private fun isZst(file: File): Boolean {
        return file.name.endsWith(".zst")
    }

    // Outcome of each file in fetchManifestFiles. UNCHANGED means reused from tmp or the active
    // set, UPDATED means downloaded, and FAILED means neither worked.
    enum class FileStatus {
        UNCHANGED,
        UPDATED,
        FAILED
    }

    companion object {
        /**
         * Read from the environment stash's preferences to number new sets; this class reads it
         * but does not write it.
         */
        private const val ACTIVE_MANIFEST_NUMBER_KEY = "activeManifestNumber"
        internal const val PENDING_MANIFEST_VERSION = "pendingManifestVersion"
    }
}
