package com.prinelio.client.data.model.local.notification

import com.fasterxml.jackson.annotation.JsonAlias

/**
 * Whether a geofenced message is shown inside or outside its area.
 */
enum class NotificationGeofenceType {
    @JsonAlias("inside")
    INSIDE,

    @JsonAlias("outside")
    OUTSIDE
}
