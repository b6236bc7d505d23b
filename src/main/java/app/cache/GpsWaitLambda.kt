/*
 * Suspends until the repository's latest location has a timestamp, then returns that location.
 */
package app.cache

import kotlinx.coroutines.delay

import checks.LocationChecks

import com.prinelio.ips.GZMLocation

import kotlinx.coroutines.CoroutineScope

import logging.Logger

/** Waits up to 20 seconds for the first location fix, polling every 100 ms. */
class GpsWaitLambda(private val service: LocationRepository) : suspend (CoroutineScope) -> GZMLocation? {
    override suspend fun invoke(scope: CoroutineScope): GZMLocation? {
        // Returns null at once when location is disabled, without waiting.
        if (!LocationChecks.isLocationEnabled(service.context)) {
            return null
        }
        val currentTimeMillis = System.currentTimeMillis()
        // Stops as soon as either timestamp is non-zero; after 20000 ms it still returns
        // latestLocation, which may have both timestamps at zero.
        while (service.latestLocation.coreTimeStamp == 0L && service.latestLocation.timeStamp == 0L && System.currentTimeMillis() - currentTimeMillis < 20000L) {
            delay(100L)
        }
        // Integer division truncates, so a 2500 ms wait logs as 2s.
        val currentTimeMillis2 = (System.currentTimeMillis() - currentTimeMillis) / 1000
        Logger.debug("Location update wait: " + currentTimeMillis2 + "s")
        return service.latestLocation
    }
}
