/*
 * Holds the state of a place search screen and turns places into result rows. That state is the
 * category filter, search hits, curated list, query, selection and sort, and it can be mutated
 * from outside. buildPlaceDetail combines a place's address, open status and favourite flag with a
 * routed distance and duration. The route comes from fetchDistance, which first has
 * resolveDestinationPlace walk to a place that can be routed to. It then asks the parking finder
 * for a coordinate route or a map-id route, depending on that place's type. matchesSearch,
 * hasFilter and hasResults read the stored state, and reset clears it.
 */
package app.places2

import app.cache.FavoritesStore
import app.cache.LocationRepository
import app.cache.MapParkingFinder
import app.cache.ParkingStore
import app.cache.PlaceRepository as PlacesRepository
import com.prinelio.client.data.model.cm.place.detail.PlacePresence
import com.prinelio.client.data.model.cm.search.SortType
import com.prinelio.client.data.model.db.place.Building
import com.prinelio.client.data.model.db.place.Landmark
import com.prinelio.client.data.model.db.place.MapLocation
import com.prinelio.client.data.model.db.place.Place
import com.prinelio.client.data.model.db.place.Poi
import com.prinelio.client.data.model.db.place.Site
import com.prinelio.client.data.model.local.place.CareListPlace
import com.prinelio.client.data.model.local.place.CuratedListWrapper
import com.prinelio.client.data.model.local.place.ExtendedPlaceDetail
import com.prinelio.client.data.model.local.place.PlaceCategoryList
import com.prinelio.ips.GZMLocation
import com.prinelio.map.GZMPoiDistance


import dagger.Lazy

import kotlin.math.roundToInt

class PlaceDetailProvider(
    val favoritesRepository: Lazy<FavoritesStore>,
    val locationRepository: LocationRepository,
    val parkingRepository: ParkingStore,
    val placesRepository: Lazy<PlacesRepository>,
    val routingRepository: MapParkingFinder,
) {
    /**
     * When non-null, hasFilter and hasResults report true even if no search was run.
     */
    var categoryList: PlaceCategoryList? = null
    /**
     * When non-null, matchesSearch checks only these hits, and the curated list is ignored.
     */
    var details: List<ExtendedPlaceDetail>? = null
    var curatedList: CuratedListWrapper? = null
    /**
     * setSortType turns this on for TRAVEL_TIME but never turns it off for another sort; only
     * reset clears it.
     */
    var travelTimeSort = false
    /** How result rows read: travel time when true, else distance. */
    val displayMode get() = travelTimeSort
    /**
     * The JVM setter is renamed so it does not clash with the explicit setQuery(String) below; the
     * same holds for sortType and setSortType.
     */
    @set:JvmName("assignQuery")
    var query: String = ""
    /**
     * -1 means no row is selected.
     */
    var selectedIndex = -1

    @set:JvmName("assignSortType")
    var sortType = SortType.RANK

    /** The map site id the user is on; -1 when unknown. */
    val siteId: Int get() = locationRepository.latestLocation.siteId

    /**
     * Always drops results, filters and the travel-time flag; query and selection are kept unless
     * asked for, and sortType is never touched.
     */
    fun reset(
        resetQuery: Boolean = false,
        resetSelection: Boolean = false
    ) {
        categoryList = null
        details = null
        curatedList = null
        travelTimeSort = false
        if (resetQuery) query = ""
        if (resetSelection) selectedIndex = -1
    }

    /**
     * Returns null when the repository finds no place for the id; otherwise the row has rank 0 and
     * a fetched address.
     */
    suspend fun getCareListPlace(
        item: Int,
        placeId: Int,
        location: GZMLocation?,
        parkingLocation: MapLocation?
     ): CareListPlace? {
        return placesRepository.get().getPlaceById(placeId, true)?.let { place ->
            val detail = buildPlaceDetail(place, fetchAddress = true, location = location, parkingLocation = parkingLocation)
            CareListPlace(item, detail)
        }
    }

    suspend fun buildPlaceDetail(
        place: Place,
        rank: Float = 0.0f,
        fetchAddress: Boolean = true,
        location: GZMLocation? = null,
        parkingLocation: MapLocation? = null
    ): ExtendedPlaceDetail {
        // The address lookup is skipped when fetchAddress is false, leaving placeAddress null.
        val placeAddress = if (fetchAddress) {
            placesRepository.get().getAddressTriple(place)
        }
        else null

        val navigationInfo = fetchDistance(place, location, parkingLocation)
        // A negative value from routing is treated as no distance rather than passed on.
        val distance = navigationInfo?.distance?.takeIf { it >= 0.0 }
        // Divides by 60 and rounds to the nearest whole number, so 150 gives 3 and 89 gives 1; a
        // negative value becomes null.
        val duration = navigationInfo?.duration?.takeIf { it >= 0.0 }?.let { (it / 60).roundToInt() }
        val travelMode = navigationInfo?.travelMode
        val placeStatus = placesRepository.get().getOpenStatus(place)
        return ExtendedPlaceDetail(
            place = place,
            rank = rank,
            placeAddress = placeAddress,
            travelMode = travelMode,
            distance = distance,
            duration = duration,
            placeStatus = placeStatus,
            isFavorite = favoritesRepository.get().isFavoritePlace(place)
        )
    }

    /** A search hit with its rank, routed from the location given (the search results' form). */
    suspend fun buildPlaceDetail(
        place: Place,
        rank: Float,
        location: GZMLocation?,
        parkingLocation: MapLocation?
    ): ExtendedPlaceDetail = buildPlaceDetail(place, rank, true, location, parkingLocation)

    /**
     * A Site or Building with coordinates is its own destination; otherwise its default
     * destination id is looked up and resolved again. The result is null when that id is absent or
     * not found.
     */
    suspend fun resolveDestinationPlace(place: Place): Place? {
        return when (place) {
            is Site -> if (place.destinationCoordinates != null) place
                       else place.defaultDestinationPlaceId
                           ?.let { placesRepository.get().getPlaceById(it.toInt(), false) }
                           ?.let { resolveDestinationPlace(it) }

            is Building -> if (place.destinationCoordinates != null) place
                           else place.defaultDestinationPlaceId
                               ?.let { placesRepository.get().getPlaceById(it.toInt(), false) }
                               ?.let { resolveDestinationPlace(it) }

            is Poi -> if (place.mapLocation != null) place else {
                // A Poi without a map location falls back to its parent, but only one level up and
                // only when that parent is a Site or Building with coordinates.
                when (val parent = placesRepository.get().getPlaceById(place.parentId, false)) {
                    is Site -> parent.takeIf { it.destinationCoordinates != null }
                    is Building -> parent.takeIf { it.destinationCoordinates != null }
                    else -> null
                }
            }

            is Landmark -> if (place.mapLocation != null) place else null

            else -> null
        }
    }

    suspend fun fetchDistance(
        place: Place,
        location: GZMLocation? = null,
        parkingLocation: MapLocation? = null
    ): GZMPoiDistance? {
        // A caller-supplied location takes precedence over the repository's latest fix.
        val userLocation = location ?: locationRepository.latestLocation
        // No usable position yet
        if (userLocation.coreLatitude == 0.0 && userLocation.coreLongitude == 0.0) return null

        // The parked spot is the caller's parking location if given, else the stored parking
        // record's location, or null.
        val poiLocation = parkingLocation ?: parkingRepository.loadParking()?.poiLocation

        // Sites and Buildings are routed by latitude and longitude with parking info; Poi and
        // Landmark need a map location that converts to a map id, else no distance.
        return when (val destination = resolveDestinationPlace(place)) {
            is Site -> destination.destinationCoordinates?.let {
                routingRepository.getParkingTravelInfo(
                    latitude = it.latitude,
                    longitude = it.longitude,
                    userLocation,
                    poiLocation
                )
            }
            is Building -> destination.destinationCoordinates?.let {
                routingRepository.getParkingTravelInfo(
                    latitude = it.latitude,
                    longitude = it.longitude,
                    userLocation,
                    poiLocation
                )
            }
            is Poi, is Landmark -> destination.mapLocation?.let { mapLocation ->
                mapLocation.toPlaceMapId()?.let { destinationPlaceMapId ->
                    routingRepository.getTravelInfo(
                        destination = destinationPlaceMapId,
                        userLocation = userLocation,
                        currentPlaceMapId = poiLocation?.toPlaceMapId()
                    )
                }
            }
            else -> null
        }
    }

    /**
     * Only ONSITE depends on where the user is; the other two values are fixed.
     */
    fun isVisibleOnMap(place: Place): Boolean = when (place.visibleOnMap) {
        PlacePresence.ALWAYS -> true
        PlacePresence.ONSITE -> locationRepository.isOnSiteFor(place)
        PlacePresence.NEVER -> false
    }

    /** The sort the results are shown in, as the sort sheet's callers name it. */
    fun updateSortType(value: SortType) = setSortType(value)

    fun setSortType(value: SortType) {
        sortType = value
        if (value == SortType.TRAVEL_TIME) travelTimeSort = true
    }

    /**
     * Whether the place is among the current results: the search hits when there are some, else
     * the curated list's places; every place matches while nothing is searched or filtered.
     */
    fun matchesSearch(place: Place): Boolean {
        // A non-null but empty hit list matches nothing and does not fall through to the curated
        // list.
        details?.let { results -> return results.any { it.place.id == place.id } }
        curatedList?.let { list -> return list.sections.any { section -> section.places.any { it.place.id == place.id } } }
        return true
    }

    fun hasFilter(): Boolean {
        return categoryList != null || curatedList != null
    }

    /**
     * An empty hit list still counts as results because only nullness is checked.
     */
    fun hasResults(): Boolean {
        return details != null || hasFilter()
    }

    fun setQuery(value: String) {
        query = value
    }
}
