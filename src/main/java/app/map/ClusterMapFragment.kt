/*
 * Shows items on a Google map, either grouped by a ClusterManager or as plain markers in a
 * separate marker collection, and tracks at most one selected item (by position) and one selected
 * cluster. Items are indexed by position in itemsByPosition, so clicks and selection changes can
 * find an item and its marker wherever it is drawn. The lateinit manager, renderer and collection
 * are set only in onMapReady, so addItem, cluster, clearItems and the selection methods throw if
 * called before it. A selection change redraws only the old and new markers, and the inner
 * renderer carries the selected cluster across re-clustering and stops clustering at zoom 15 and
 * above.
 */
package app.map

import android.content.Context
import androidx.fragment.app.FragmentManager
import app.map.marker.MarkerIconFactory
import app.map.marker.PlaceType
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.maps.android.clustering.Cluster
import com.google.maps.android.clustering.ClusterManager
import com.google.maps.android.clustering.algo.NonHierarchicalViewBasedAlgorithm
import com.google.maps.android.clustering.view.DefaultClusterRenderer
import com.google.maps.android.collections.MarkerManager
import com.prinelio.client.data.model.local.place.GoogleMapMarkerIcon
import display.getInitialScreenHeight
import display.getInitialScreenWidth
import timber.log.Timber

/*
-> Clustering
    -> Initial setup
-> Clustered vs Non-clustered fragment setup
-> Data source
*/
class ClusterMapFragment<T>(
    context: Context,
    fragmentManager: FragmentManager,
    private val clusterType: PlaceType,
    private val mapMarkerManager: MarkerIconFactory,
    private val onItemClickListener: (clusterItem: ClusterItem<T>?) -> Unit,
    private val onClusterClickListener: (cluster: Cluster<ClusterItem<T>>) -> Unit
) : BaseMapController(
    context = context,
    fragmentManager = fragmentManager,
) {

    // Base
    lateinit var clusterManager: ClusterManager<ClusterItem<T>>
    lateinit var clusterRenderer: ItemRenderer
    /**
     * Made from the cluster manager's MarkerManager, so its markers get click handling through
     * that manager while staying outside clustering.
     */
    lateinit var unclusteredMarkerCollection: MarkerManager.Collection

    // Selected
    var selectedPosition: LatLng? = null
    /**
     * Compared with == against clusters from the renderer; onClustersChanged swaps in the matching
     * new cluster after each re-cluster.
     */
    var selectedCluster: Cluster<ClusterItem<T>>? = null

    /**
     * Keyed by LatLng: an item added at a position already present replaces the earlier entry
     * here, though the earlier one stays in the cluster manager.
     */
    private val itemsByPosition = mutableMapOf<LatLng, ClusterItem<T>>()

    fun addItem(
        clusterItem: ClusterItem<T>,
        isSelected: Boolean = false,
        cluster: Boolean = true
    ) {
        val position = clusterItem.position

        itemsByPosition[position] = clusterItem

        // Set before the marker is built, so getItemIcon draws this item as selected; the
        // previously selected marker is not redrawn here.
        if (isSelected) {
            selectedPosition = position
        }

        if (cluster) {
            // The item shows on the map only after the next cluster() or camera-idle re-cluster.
            clusterManager.addItem(clusterItem)
        } else {
            val markerIcon = getItemIcon(clusterItem)
            // z-index 1 puts these markers above markers at the default z-index 0.
            unclusteredMarkerCollection.addMarker(MarkerOptions()
                .position(clusterItem.position)
                .icon(markerIcon.bitmapDescriptor)
                .anchor(markerIcon.anchorU, markerIcon.anchorV)
                .zIndex(1.0f)
            )
        }
    }

    private fun updateClusterMarker(cluster: Cluster<ClusterItem<T>>) {
        // getMarker returns null for a cluster that is not drawn right now, and then nothing
        // changes.
        clusterRenderer.getMarker(cluster)?.apply {
            setIcon(getClusterDescriptor(cluster))
            toggleMarkerInfoWindow(this, cluster == selectedCluster)
        }
    }

    /**
     * The marker is either one the renderer drew for the item or one in the unclustered collection
     * at the same position; any exception is logged at debug level and dropped.
     */
    private fun updateItemMarker(position: LatLng) {
        try {
            itemsByPosition[position]?.let { item ->
                val marker = clusterRenderer.getMarker(item)
                    ?: unclusteredMarkerCollection.markers.find { it.position == position }

                marker?.apply {
                    val markerIcon = getItemIcon(item)
                    setIcon(markerIcon.bitmapDescriptor)
                    setAnchor(markerIcon.anchorU, markerIcon.anchorV)
                    toggleMarkerInfoWindow(marker, item.position == selectedPosition)
                }
            }
        } catch (e: Exception) {
            Timber.d(e)
        }
    }

    private var clusteringEnabled: Boolean = true

    override fun onCameraSettled() {
        // With no map the zoom counts as 0, which keeps clustering on.
        val zoom = map?.cameraPosition?.zoom ?: 0f
        // For example zoom 14.9 keeps clustering on and zoom 15 turns it off.
        clusteringEnabled = zoom < 15f

        // Must follow the flag update, since the re-render this triggers reads clusteringEnabled
        // through shouldRenderAsCluster.
        clusterManager.onCameraIdle()
    }

    override fun onMapRefresh() {
        clearSelection()
        // Null tells the listener that nothing is selected any more.
        onItemClickListener.invoke(null)
    }

    override fun setInfoWindowAdapter(adapter: GoogleMap.InfoWindowAdapter) {
        // Only the manager's own item marker collection gets the adapter; markers in
        // unclusteredMarkerCollection do not.
        clusterManager.markerCollection.setInfoWindowAdapter(adapter)
    }

    override fun onMapReady(map: GoogleMap) {
        // Basic setup
        clusterManager = ClusterManager(mapFragment.requireContext(), map)
        unclusteredMarkerCollection = clusterManager.markerManager.newCollection()

        mapFragment.activity?.let {
            val initialScreenWidth = it.getInitialScreenWidth()
            val initialScreenHeight = it.getInitialScreenHeight()
            // The algorithm is sized to the initial screen; when activity is null the manager
            // keeps its default algorithm.
            clusterManager.setAlgorithm(NonHierarchicalViewBasedAlgorithm(initialScreenWidth, initialScreenHeight))
            // Runs inside the let, so it is set only when the view-based algorithm was installed
            // just above.
            clusterManager.algorithm.maxDistanceBetweenClusteredItems = 100
        }

        clusterRenderer = ItemRenderer(
            context = mapFragment.requireContext(),
            map = map,
            clusterManager = clusterManager
        )

        // Groups of two or more items may be drawn as one cluster marker; a single item always
        // gets its own marker.
        clusterRenderer.minClusterSize = 2
        clusterManager.setRenderer(clusterRenderer)

        // Click Listeners
        // TODO: Do we need to do this?
        unclusteredMarkerCollection.setOnMarkerClickListener(unclusteredClickListener)
        // Both listeners return true, which consumes the click so the map does not run its default
        // marker click handling.
        clusterManager.setOnClusterItemClickListener(clusterItemClickListener)
        clusterManager.setOnClusterClickListener(clusterClickListener)

        // Runs last, once the manager, renderer and listeners exist.
        super.onMapReady(map)
    }

    /** Adds the map fragment if it is not there yet, then sets the map up once it is ready. */
    suspend fun awaitMap() {
        if (!mapFragment.isAdded) addMapFragment()
        setupMap()
    }

    /** Clusters the items added since the last call. */
    fun cluster() {
        // Unlike refreshMarkers, this does not check for a map and needs onMapReady to have run.
        clusterManager.cluster()
    }

    /** Draws the markers again, once the map is set up. */
    fun refreshMarkers() {
        if (map != null) clusterManager.cluster()
    }

    fun moveTo(latLng: LatLng, zoom: Float) = moveToLatLng(latLng, zoom, shouldZoomIn = false)

    fun animateTo(latLng: LatLng, zoom: Float, saveLatLng: Boolean, duration: Int) =
        moveToLatLng(latLng, zoom, shouldZoomIn = true, duration = duration, saveLatLng = saveLatLng)

    /**
     * Clustered markers leave the map only at the next cluster() call; unclustered ones go at
     * once.
     */
    fun clearItems(){
        unclusteredMarkerCollection.clear()
        clusterManager.clearItems()
        // Runs before itemsByPosition is cleared, so the previous selection still resolves to its
        // item for the redraw.
        clearSelection()
        itemsByPosition.clear()
    }

    fun clearSelection() {
        // With null arguments neither call moves the camera, since the camera steps run only for a
        // non-null target.
        selectItem(null, false)
        selectCluster(null, false)
    }

    fun getClusterDescriptor(cluster: Cluster<ClusterItem<T>>): BitmapDescriptor {
        val isSelected = (cluster == selectedCluster)
        // The badge counts item sizes, not items: three items of sizes 1, 2 and 4 give a siteCount
        // of 7.
        val count = cluster.items.sumOf { it.getSize() }
        // Every cluster uses this fragment's clusterType, whatever place types its items have.
        return mapMarkerManager.createIcon(
            placeType = clusterType,
            selected = isSelected,
            siteCount = count
        ).bitmapDescriptor
    }

    /**
     * Any item whose position equals selectedPosition is drawn as selected.
     */
    private fun getItemIcon(item: ClusterItem<T>): GoogleMapMarkerIcon {
        return mapMarkerManager.createIcon(
            placeType = item.getMarkerType(),
            selected = (item.position == selectedPosition),
            siteCount = item.getSize()
        )
    }

    // Click Listeners
    private val unclusteredClickListener: GoogleMap.OnMarkerClickListener =
        GoogleMap.OnMarkerClickListener { marker ->
            itemsByPosition[marker?.position]
                ?.let { clusterItemClickListener.onClusterItemClick(it); true }
                ?: false
        }

    private val clusterItemClickListener = ClusterManager.OnClusterItemClickListener<ClusterItem<T>> {
        // Selects without zooming in, then hands the item to the caller.
        selectItem(it.position, false)
        onItemClickListener.invoke(it)
        true
    }

    private val clusterClickListener = ClusterManager.OnClusterClickListener<ClusterItem<T>> {
        // Selects without recentering, then hands the cluster to the caller.
        selectCluster(it, false)
        onClusterClickListener.invoke(it)
        true
    }

    // Selections
    /** Recenter camera to specified [latLng] using [zoom]. **Does not fully update state!** */
    fun animateTo(latLng: LatLng, zoom: Float) {
        updateCamera(latLng, zoom, shouldSetLatLng = false)
        lastLatLng = latLng
    }

    /**
     * Select a specific cluster. Selecting a cluster also clears the current selected item and can
     * recenter the camera. Call with a null `cluster` argument to clear the current selected
     * cluster.
     */
    fun selectCluster(cluster: Cluster<ClusterItem<T>>?, recenter: Boolean) {
        // Updates the field before redrawing, so updateClusterMarker draws the old cluster as
        // unselected and the new one as selected.
        if (cluster != selectedCluster) {
            val previousSelectedCluster = selectedCluster
            selectedCluster = cluster
            previousSelectedCluster?.let { updateClusterMarker(it) }
            cluster?.let { updateClusterMarker(it) }
        }

        cluster?.let {
            if (recenter) {
                val position = it.position
                updateCamera(latLng = position, shouldSetLatLng = true, moveCamera = true)
            }
            // selectItem(null) skips its own non-null block, so these mutual calls end after one
            // step.
            selectItem(null, false)
        }
    }

    /**
     * Select a specific place. Selecting a place also clears the current selected cluster and
     * moves the camera to it, zooming in when [recenter] is set. Call with a null `position`
     * argument to clear the current selected place.
     */
    fun selectItem(position: LatLng?, recenter: Boolean) {
        if (position != selectedPosition) {
            val previousSelectedPosition = selectedPosition
            selectedPosition = position
            // Old marker first, then new; both read the already updated selectedPosition.
            previousSelectedPosition?.let { updateItemMarker(it) }
            position?.let { updateItemMarker(it) }
        }

        position?.let {
            updateCamera(
                latLng = it,
                zoom = if (recenter) 15f else null,
                shouldSetLatLng = true,
                moveCamera = true
            )
            // Clears the cluster selection; with null selectCluster does not call back into
            // selectItem.
            selectCluster(null, false)
        }
    }

    fun hasSelection() = (selectedPosition != null) || (selectedCluster != null)

    inner class ItemRenderer(
        context: Context,
        map: GoogleMap,
        clusterManager: ClusterManager<ClusterItem<T>>
    ) : DefaultClusterRenderer<ClusterItem<T>>(context, map, clusterManager) {

        // Clusters are rebuilt on each re-cluster, so the selection is carried over to the new
        // cluster with the same position and size, or cleared with a null report to the item
        // listener when none matches.
        override fun onClustersChanged(clusters: Set<Cluster<ClusterItem<T>>>?) {
            selectedCluster?.let { previousSelectedCluster ->
                val newSelectedCluster = clusters?.find { it.position == previousSelectedCluster.position && it.size == previousSelectedCluster.size }
                selectCluster(newSelectedCluster, false)
                if (newSelectedCluster == null) {
                    onItemClickListener.invoke(null)
                }
            }
            // Runs after the selection update, so the new cluster markers get icons with the right
            // selected state.
            super.onClustersChanged(clusters)
        }

        override fun getDescriptorForCluster(cluster: Cluster<ClusterItem<T>>): BitmapDescriptor {
            return this@ClusterMapFragment.getClusterDescriptor(cluster)
        }

        override fun onBeforeClusterItemRendered(item: ClusterItem<T>, markerOptions: MarkerOptions) {
            // Sets the icon before the marker is made, so a selected item appears selected from
            // its first frame.
            val markerIcon = getItemIcon(item)
            markerOptions.icon(markerIcon.bitmapDescriptor)
            markerOptions.anchor(markerIcon.anchorU, markerIcon.anchorV)
        }

        override fun onClusterItemRendered(item: ClusterItem<T>, marker: Marker) {
            // The info window state can only be set once the Marker exists.
            toggleMarkerInfoWindow(marker, item.position == selectedPosition)
        }

        override fun onClusterItemUpdated(
            item: ClusterItem<T>,
            marker: Marker
        ) {
            // Reused markers keep their old icon, so icon, anchor and info window are set again
            // here; any exception is logged and dropped.
            try {
                val markerIcon = getItemIcon(item)
                marker.apply {
                    setIcon(markerIcon.bitmapDescriptor)
                    setAnchor(markerIcon.anchorU, markerIcon.anchorV)
                }
                toggleMarkerInfoWindow(marker, item.position == selectedPosition)
            } catch (e: Exception) {
                Timber.d(e)
            }
        }

        // At zoom 15 or more, groups are drawn as single item markers; below it, the default rule
        // with minClusterSize 2 decides.
        override fun shouldRenderAsCluster(cluster: Cluster<ClusterItem<T>>) =
            clusteringEnabled && super.shouldRenderAsCluster(cluster)
    }

}
