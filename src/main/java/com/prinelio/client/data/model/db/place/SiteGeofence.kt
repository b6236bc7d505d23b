/*
 * Stores a site's geofence circle, converting the content-model center to LatLng and copying the
 * radius.
 */
package com.prinelio.client.data.model.db.place

import com.google.android.gms.maps.model.LatLng
import com.prinelio.client.data.model.cm.map.CMSiteGeofence

/**
 * The circle around a site (Sites.center, Sites.radius).
 */
data class SiteGeofence(
    val center: LatLng,
    val radius: Float,
) {
    constructor(cmSiteGeofence: CMSiteGeofence) : this(cmSiteGeofence.center.toLatLng(), cmSiteGeofence.radius)
}
