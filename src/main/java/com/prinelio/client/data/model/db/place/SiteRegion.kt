package com.prinelio.client.data.model.db.place

import com.google.android.gms.maps.model.LatLng

/**
 * The positioning region of a mapped site with a geofence.
 */
data class SiteRegion(
    val mapSiteId: Int,
    val outdoorNavigationEnabled: Boolean,
    val center: LatLng,
    val radius: Float,
    val geoTranslation: GeoTranslation,
)
