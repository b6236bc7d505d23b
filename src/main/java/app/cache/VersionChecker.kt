package app.cache

import android.content.Context
import app.datasource.GozioDataService
import app.cache.EnvironmentPrefs as EnvironmentDataStash

/**
 * Holds the services that VersionCheckTask reads.
 */
class VersionChecker(
    val apiService: GozioDataService,
    val context: Context,
    val environmentDataStash: EnvironmentDataStash,
    val environmentRepository: EnvironmentRepository,
) {
    /** Checks the version file; [endOfLife] says whether an end-of-life notice may be posted. */
    suspend fun runVersionCheck(endOfLife: Boolean) = VersionCheckTask(this, endOfLife).run()
}
