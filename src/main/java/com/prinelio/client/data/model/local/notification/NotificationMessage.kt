package com.prinelio.client.data.model.local.notification

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

/**
 * The "notification" object of a message push: what the notification shows, the link it opens and
 * the optional area it is limited to. Every field has a default, so Jackson can build it field by
 * field.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class NotificationMessage(
    var title: String? = null,
    var body: String? = null,
    var imageUrl: String? = null,
    var actionUrl: String? = null,
    var geofence: NotificationGeofence? = null
)

/**
 * A circle in meters around a center; [type] says whether the user must be inside or outside it.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class NotificationGeofence(
    var centerLatitude: Double = 0.0,
    var centerLongitude: Double = 0.0,
    var radius: Float = 0f,
    var type: NotificationGeofenceType = NotificationGeofenceType.INSIDE
)
