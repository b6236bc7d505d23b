package app.cache

import android.content.Context
import app.datasource.GozioDataService

/**
 * Holds the services that VersionCheckTask reads; it has no behaviour of its own.
 */
class VersionChecker(
    val apiService: GozioDataService,
    val context: Context,
    val environmentDataStash: EnvironmentDataStash,
    val environmentRepository: EnvironmentRepository,
)
