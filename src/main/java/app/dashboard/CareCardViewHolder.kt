/*
 * Shows a care card's places as markers on an embedded Google map that cannot be moved by the
 * user. Inflating the binding starts the map loading. MapReadyCallback then stores the map in
 * googleMap, and loadMarkers places one marker per distinct coordinate. It frames the camera on
 * the user and the nearest markers, or on a configured point, and then streams wait times into
 * WaitTimeFilter. The marker maps, the job handles and the map are shared state that onRecycled
 * clears so the holder can be bound again.
 */
package app.dashboard

import android.content.Context
import android.view.LayoutInflater
import app.concurrency.AppEntryPoints
import app.cache.ConfigCache
import app.cache.LocationRepository
import app.cache.PlaceRepository
import app.databinding.CareNearYouBinding
import util.AnimationUtils2
import app.map.marker.MapMarkerInnerIcon
import app.map.marker.MarkerIconFactory
import app.map.marker.PlaceType
import app.polling.WaitTimesRepository
import app.view.CardGroupBinding
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.prinelio.client.data.model.local.dashboard.DashboardCardData
import com.prinelio.client.data.model.local.place.GoogleMapMarkerIcon
import com.jhu.findmyway2.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.ensureActive
import kotlin.coroutines.coroutineContext
import timber.log.Timber

class CareCardViewHolder(
    val cardBinding: CardGroupBinding,
    val scope: CoroutineScope
) : CardViewHolderBase(cardBinding.root) {

    interface Dependencies {
        val careRepository: ConfigCache
        val locationProvider: LocationRepository
        val iconFactory: MarkerIconFactory
        val placeRepository: PlaceRepository
        val careLoader: WaitTimesRepository
    }

    // ---------------- DI ----------------

    private val dependencies = AppEntryPoints.entryPoint(cardBinding.root.context, Dependencies::class)

    private val careRepository = dependencies.careRepository
    private val locationProvider = dependencies.locationProvider
    private val markerIconFactory = dependencies.iconFactory
    private val placeRepository = dependencies.placeRepository
    private val careLoader = dependencies.careLoader

    // ---------------- State ----------------

    lateinit var googleMap: GoogleMap

    /**
     * Inner icons keyed by a group's iconImageUrl. toMarkerIcon looks a key up here and gets null
     * when the key is absent.
     */
    val markersByKey = mutableMapOf<String, MapMarkerInnerIcon?>()
    /**
     * Markers placed by loadMarkers, keyed by the care card id.
     */
    val markersByGroup = mutableMapOf<String, List<Marker>>()
    /**
     * Jobs keyed by string, which onRecycled cancels.
     */
    val markerHandles = mutableMapOf<String, Job>()

    /**
     * Read by MapReadyCallback as the map's top padding, resolved on first access.
     */
    val paddingTop by lazy {
        cardBinding.root.resources.getDimensionPixelSize(R.dimen.map_card_padding_top)
    }

    val markerTextWidth by lazy {
        cardBinding.root.resources.getDimensionPixelSize(
            R.dimen.map_marker_wait_time_multiple_text_width
        )
    }

    // ---------------- Binding ----------------

    val binding = CareNearYouBinding.inflate(
        LayoutInflater.from(cardBinding.root.context),
        cardBinding.root,
        true
    ).also { b ->
        val callback = MapReadyCallback(this)

        // A MapView must receive onCreate before it can produce a map. The null argument means no
        // saved state is restored.
        b.mapView.onCreate(null)
        b.mapView.getMapAsync(callback)
    }

    // ---------------- Cleanup ----------------

    override fun onRecycled() {
        Timber.d("clear view")

        // Clearing the map would not stop a job, so each one is cancelled before its handle is
        // dropped.
        markerHandles.values.forEach { it.cancel(null) }
        markerHandles.clear()

        markersByKey.clear()
        markersByGroup.clear()

        // googleMap is only set once MapReadyCallback has run.
        if (::googleMap.isInitialized) {
            googleMap.clear()
            // MAP_TYPE_NONE stops drawing tiles until loadMarkers sets MAP_TYPE_NORMAL again.
            googleMap.mapType = GoogleMap.MAP_TYPE_NONE
        }

        binding.mapView.onStop()
    }

    // ---------------- Map Loading ----------------

    suspend fun loadMarkers(
        map: GoogleMap,
        context: Context,
        care: DashboardCardData.Care
    ) {
        map.mapType = GoogleMap.MAP_TYPE_NORMAL
        AnimationUtils2.configureMap(map, context)
        // Throws CancellationException if the job was cancelled, for example by onRecycled, so the
        // map is not touched again.
        coroutineContext.ensureActive()

        // Turns each group into (placeId, iconImageUrl) pairs. Group [1,2] with url A and group
        // [3] with url B give (1,A), (2,A) and (3,B).
        val allPlacesWithWaitTimes = care.groups
            .flatMap { g ->
                g.placeIds.map { it to g.iconImageUrl }
            }

        val placesToRender = allPlacesWithWaitTimes

        val markerGroups = mutableListOf<Marker>()

        // Places that share coordinates become one marker. Places whose lookup returns null share
        // the null key and get no marker.
        placesToRender
            .groupBy { placeRepository.getCoordinatesById(it.first, true) }
            .forEach { (latLng, placesAtLocation) ->

                var item: Marker? = null

                if (latLng != null) {
                    // singleOrNull gives the place's icon URL only when exactly one place sits at
                    // the location. Two or more places give null, so that marker has no inner
                    // icon.
                    item = CareMarkerGroup(
                        placeIds =
                            placesAtLocation.map { it.first },
                        iconKey =
                            placesAtLocation.singleOrNull()?.second
                    )
                        .let {
                            val icon = it.toMarkerIcon()

                            // The marker is tagged with its group. A null result from addMarker is
                            // skipped below.
                            AnimationUtils2.addMarker(map, icon, latLng, 0f)?.also { marker ->
                                marker.tag = it
                            }
                        }
                }

                if (item != null) markerGroups.add(item)
            }

        // Replaces any earlier marker list for the same card id.
        markersByGroup[care.id] = markerGroups
        coroutineContext.ensureActive()

        val location = locationProvider.latestLocation

        if (location.validCore) {
            // Collects the six marker positions nearest the user plus the user's own position.
            // With 10 markers this gives 7 points, with 2 markers 3 points.
            val points = markerGroups
                .map { it.position }
                .sortedWith(DistanceComparator(location))
                .take(6)
                .toMutableList()

            points.add(
                LatLng(location.coreLatitude, location.coreLongitude)
            )

            // If boundsOf returns null, the camera instead centres on the user at zoom 11.
            AnimationUtils2.boundsOf(points)
                ?.let {
                    map.moveCamera(
                        CameraUpdateFactory.newLatLngBounds(
                            it,
                            binding.root.resources.getDimensionPixelSize(
                                R.dimen.map_card_bounding_box_padding
                            )
                        )
                    )
                }
                ?: run {
                    map.moveCamera(
                        CameraUpdateFactory.newLatLngZoom(
                            LatLng(location.coreLatitude, location.coreLongitude),
                            11f
                        )
                    )
                }

        } else {
            // Without a valid location, the camera centres on the point from careRepository at
            // zoom 11.
            map.moveCamera(
                CameraUpdateFactory.newLatLngZoom(
                    careRepository.getLatLng(),
                    11f
                )
            )
        }

        coroutineContext.ensureActive()

        // getWaitTimes may return null, in which case nothing is collected. Otherwise collect
        // suspends while the flow emits values to WaitTimeFilter.
        careLoader
            .getWaitTimes()
            ?.collect(WaitTimeFilter(this, care))
    }

    // ---------------- Marker Model ----------------

    inner class CareMarkerGroup(
        val placeIds: List<Int>,
        val iconKey: String?,
        val waitMins: Set<Int> = emptySet(),
    ) {
        /**
         * Builds a SITE icon whose count is the number of places, for example 3 for three
         * co-located places. The wait times default to an empty set.
         */
        fun toMarkerIcon(): GoogleMapMarkerIcon {
            return markerIconFactory.createIcon(
                placeType = PlaceType.SITE,
                innerIcon = iconKey?.let { markersByKey[it] },
                siteCount = placeIds.size,
                waitTimeMins = waitMins,
            )
        }
    }
}
