/*
 * Wraps a native routing service to find parking and compute travel info. refreshParkingPois
 * points the service at the manifest directory and registers every stored map location as a
 * parking POI, and the nearest-parking lookups choose among what it registered. Routing results
 * with a non-empty key become MapLocation values. These are resolved to Poi records through the
 * places repository. The travel and distance methods convert map locations to place map ids and
 * delegate to the same service instance.
 */
package app.cache

import app.cache.EnvironmentPrefs as EnvironmentDataStash
import app.cache.PlaceRepository as PlacesRepository
import com.prinelio.client.data.model.db.place.MapLocation
import com.prinelio.client.data.model.db.place.Poi
import com.prinelio.ips.GZMLocation
import com.prinelio.map.GZMGeoLocationData
import com.prinelio.map.GZMPlaceMapId
import com.prinelio.map.GZMPoiDistance
import com.prinelio.map.GZMRoutingService

/**
 * Finds parking POIs through the routing service and resolves them
 * to POIs and places of the places repository.
 */
class MapParkingFinder(
    val environmentDataStash: EnvironmentDataStash,
    val placesRepository: PlacesRepository
) {

    val routingService = GZMRoutingService()

    suspend fun refreshParkingPois() {
        // The directory ends with a slash, the same form SearchInitializer passes to native
        // search.
        val dataDirectory = "${environmentDataStash.manifestPath}/"
        routingService.configure(4, dataDirectory)

        // Every map location in the place DAO is registered, not only parking lots, so any of them
        // can be returned as the nearest parking.
        val placesMapLocations = placesRepository.placeDao.getAllMapLocations()
        for (mapLocation in placesMapLocations) {
            routingService.setParkingPoi(
                mapLocation.mapSiteId,
                mapLocation.mapBuildingId,
                mapLocation.mapFloorId,
                mapLocation.mapKey
            )
        }
    }

    fun findNearestParkingLocation(location: GZMLocation): MapLocation? {
        val retn = routingService.getNearestParking(location)
        // A null result or an empty key both mean no parking. A null retn gives a null key, so
        // MapLocation is never built from null.
        return if (retn?.key.isNullOrEmpty()) null else MapLocation(retn)
    }

    suspend fun findParkingPoi(
        siteId: Int,
        buildingId: Int,
        floorId: Int,
        localX: Float,
        localY: Float
    ): Poi? {
        timber.log.Timber.d("Get parking POI near s=${siteId} b=${buildingId} f=${floorId} x=${localX} y=${localY}")
        // Same lookup as findNearestParkingLocation, but from explicit map ids and local floor
        // coordinates instead of a GZMLocation.
        val parkingLocation =
            routingService.getNearestParking(siteId, buildingId, floorId, localX, localY)

        if (parkingLocation == null) {
            timber.log.Timber.d("no parking found")
            return null
        }

        val parkingSiteId = parkingLocation.siteId
        val parkingBuildingId = parkingLocation.buildingId
        val parkingFloorId = parkingLocation.floorId
        val parkingKey = parkingLocation.key
        timber.log.Timber.d("Parking POI location found: s=${parkingSiteId} b=${parkingBuildingId} f=${parkingFloorId} key=${parkingKey}")
        // A result without a key cannot be matched to a POI, so it falls through to null even
        // though a location was found.
        if (!parkingKey.isNullOrEmpty()) {
            val parkingMapLocation = MapLocation(parkingLocation)
            val parkingPoi = placesRepository.getPoiByLocation(parkingMapLocation)
            timber.log.Timber.d("Found parking POI from map location: id=${parkingPoi?.id}")
            return parkingPoi
        }

        return null
    }

    suspend fun resolveParkingPoi(startingLocation: GZMLocation): Poi? {
        // check for parking lot poi's associated with floor
        val floor = placesRepository.getFloorByLocation(
            startingLocation.siteId,
            startingLocation.buildingId,
            startingLocation.floorId
        )

        // An unknown floor leaves parkingPOIs null, which goes to the nearest-parking branch
        // below.
        val parkingPOIs = floor?.let {
            floor.parkingPoiIds
        }

        // Exactly one parking POI on the floor is used directly. Zero, several or an unknown floor
        // fall back to the routing service. For example, ids [12] route to place 12, while [12,
        // 15] use the nearest parking to the start.
        val destinationPoiMapLocation = when {
            parkingPOIs?.size == 1 -> {
                // only one parking lot poi is associated with this floor, route there
                placesRepository.getPlaceById(parkingPOIs.first(), false)?.mapLocation
            }

            else -> {
                findNearestParkingLocation(startingLocation)
            }
        }

        // Either branch can yield null, and then no POI lookup is made.
        val destinationPoi =
            destinationPoiMapLocation?.let { placesRepository.getPoiByLocation(it) }

        return destinationPoi
    }

    fun getParkingTravelInfo(
        latitude: Double,
        longitude: Double,
        userLocation: GZMLocation,
        destinationMapLocation: MapLocation?
    ): GZMPoiDistance {

        // With no destination, null is passed as the place map id.
        return routingService.getTravelInfo(
            latitude,
            longitude,
            userLocation,
            destinationMapLocation?.toPlaceMapId()
        )
    }

    /** Route from the user to a place on the map, by way of [currentPlaceMapId] (the parking) when driving. */
    fun getTravelInfo(
        destination: GZMPlaceMapId,
        userLocation: GZMLocation,
        currentPlaceMapId: GZMPlaceMapId?
    ): GZMPoiDistance = routingService.getTravelInfo(destination, userLocation, currentPlaceMapId)

    /** The outdoor point where the route to the POI at these map ids leaves the building, and its distance. */
    fun getGeoLocationForRouteToPOI(siteId: Int, buildingId: Int, floorId: Int, mapKey: String): GZMGeoLocationData? =
        routingService.getGeoLocationForRouteToPOI(GZMPlaceMapId(siteId, buildingId, floorId, mapKey))

    fun hasDistanceToPoi(location: GZMLocation, mapLocation: MapLocation): Boolean {
        val distance =
            routingService.getDistanceToPOI(location, mapLocation.toPlaceMapId())
        // The two entries use -1.0 to mean no value. The method is true if either is known, so
        // [-1.0, 35.0] gives true and [-1.0, -1.0] gives false.
        return distance[0] != -1.0 ||  distance[1] != -1.0
    }
}
