package app.cache

import android.content.Context
import app.datasource.DataService

/**
 * Holds the services that VersionCheckTask reads; it has no behaviour of its own.
 */
class VersionChecker(
    val apiService: DataService,
    val context: Context,
    val environmentDataStash: EnvironmentDataStash,
    val environmentRepository: EnvironmentRepository,
)
