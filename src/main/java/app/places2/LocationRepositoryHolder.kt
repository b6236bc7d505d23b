/*
 * Holds one LocationRepository as its only property.
 */
package app.places2

import app.cache.LocationRepository

class LocationRepositoryHolder(
    val locationRepository: LocationRepository
)
