/*
 * Gets the version list for the active environment, falling back to the copy saved by an earlier
 * run, and posts at most one ErrorDetail on the default EventBus. run first tries the download
 * and, on a successful response, writes the body to version.json and parses it with Jackson. When
 * that yields no list, it parses the saved file instead. A not-supported match takes precedence,
 * and end-of-life entries are checked only when endOfLife is true.
 */
package app.cache

import app.map.model.ErrorDetail
import com.fasterxml.jackson.core.type.TypeReference
import com.fasterxml.jackson.module.kotlin.jacksonObjectMapper
import com.prinelio.client.data.model.api.version.VersionList
import logging.Logger
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject
import java.io.BufferedInputStream
import java.io.BufferedWriter
import java.io.File
import java.io.FileInputStream
import java.io.FileWriter

/**
 * Downloads the version file of the active environment, keeps a copy of it on disk and posts a
 * notice when this app version is no longer supported or has reached its end of life.
 */
class VersionCheckTask(
    private val checker: VersionChecker,
    private val endOfLife: Boolean,
) {
    /**
     * The TypeReference subclass gives Jackson the full VersionList type for readValue.
     */
    class VersionListTypeRef : TypeReference<VersionList>()

    suspend fun run() {
        val startTime = System.currentTimeMillis()
        var versions: VersionList? = null
        Logger.info("Starting version file check")

        // Download the version file from the server
        val environment = checker.environmentRepository.getActiveEnvironment()
        /**
         * With no active environment or no versionUrl, nothing is downloaded and only the saved
         * file is tried.
         */
        if (environment != null) {
            environment.versionUrl?.let {url ->
                Logger.info("Updating version file")
                try {
                    val network = checker.environmentDataStash.network
                    val response = checker.apiService.checkVersion(url, network.name).execute()
                    if (response.isSuccessful) {
                        val folder = File(checker.context.filesDir, "data/versionFile")
                        folder.mkdirs()
                        val file = File(folder, "version.json")
                        // The body must parse as a JSONObject before anything is written;
                        // otherwise the exception is logged, versions stays null and the saved
                        // copy is used. The file gets the re-serialized JSON, while Jackson reads
                        // the original text.
                        response.body()?.string()?.let { data ->
                            JSONObject(data).let { json ->
                                BufferedWriter(FileWriter(file)).apply {
                                    write(json.toString())
                                    close()
                                }
                            }
                            val mapper = jacksonObjectMapper()
                            versions = mapper.readValue(data, VersionListTypeRef())
                        }
                    }
                } catch (e: Exception) {
                    Logger.error(e)
                }
            }
        }
        /**
         * versions is still null after a missing environment or URL, an unsuccessful response, an
         * empty body or any exception.
         */
        if (versions == null) {
            // Couldn't get it from the server, check previous download
            try {
                // If the file is missing or its content does not parse, the error is ignored and
                // no notice is posted.
                val file = File(checker.context.filesDir, "data/versionFile/version.json")
                val stream = BufferedInputStream(FileInputStream(file))
                val mapper = jacksonObjectMapper()
                versions = mapper.readValue(stream, VersionListTypeRef())
            } catch (_: Exception) {
            }
        }
        versions?.let { versions ->
            var notice: ErrorDetail? = null
            // Not supported check over-rides end of life
            for (entry in versions.notSupported) {
                // Every entry is checked, so when several match, the message of the last match is
                // the one posted.
                if (entry.doesMatch("2.0.1.7163")) {
                    notice = ErrorDetail("appNotSupported", entry.message)
                }
            }
            // Check for end of life
            if (notice == null && endOfLife) {
                for (entry in versions.endOfLife) {
                    if (entry.doesMatch("2.0.1.7163")) {
                        notice = ErrorDetail("appEndOfLife", entry.message)
                    }
                }
            }

            notice?.let { notice ->
                EventBus.getDefault().post(notice)
            }
        }

        /**
         * The logged time covers the download, the file writes and reads, and the checks.
         */
        val endTime = System.currentTimeMillis()
        Logger.info("Version file check ran in ${endTime - startTime} ms")
    }
}
