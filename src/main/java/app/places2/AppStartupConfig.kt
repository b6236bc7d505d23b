/*
 * Holds the passed-in startup dependencies, an analytics tracker, a JsonLogic evaluator and the
 * app version, which the initializer computes once from a dotted version string.
 */
package app.places2

import analytics.PreferenceComponent
import app.cache.LocationRepository
import app.clicklisteners.ContextChecker
import com.prinelio.client.data.model.jsonlogic.AppVersionData
import io.github.jamsesso.jsonlogic.JsonLogic
import logging.Logger
import analytics.AnalyticsManager as EventTracker

class AppStartupConfig(
    val dynamicFeatureManager: PreferenceComponent,
    val ehrManager: ContextChecker,
    val locationRepository: LocationRepository
){
    val tracker = EventTracker()

    /** Evaluates the dashboard cards' visibility rules (JsonLogic). */
    val jsonLogic = JsonLogic()
    val appVersion: AppVersionData

    init {
        appVersion = try {
            // "2.0.1" splits into [2, 0, 1]; a non-numeric part or fewer than three parts throws,
            // so the catch builds 0.0.0 with the same fourth value.
            val version = "2.0.1".split(".").map { it.toInt() }
            AppVersionData(
                    version[0],
                    version[1],
                    version[2],
                    7163,
            )
        } catch (e: Exception) {
            Logger.debug(e)
            AppVersionData(
                    0,
                    0,
                    0,
                    7163
            )
        }
    }

}
