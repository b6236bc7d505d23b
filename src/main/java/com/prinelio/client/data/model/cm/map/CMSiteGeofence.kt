/*
 * Describes a circular geofence as a center coordinate and a float radius.
 */
package com.prinelio.client.data.model.cm.map

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
data class CMSiteGeofence(
    val center: CMGeoCoordinate,
    val radius: Float
)
