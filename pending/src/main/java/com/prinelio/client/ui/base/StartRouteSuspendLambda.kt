package com.prinelio.client.ui.base

import com.prinelio.client.data.model.db.place.Place
import com.prinelio.client.data.model.local.parking.ParkingRouteDetail

/**
 * Holds the navigation arguments so startNavigation can run later. start must be called from a
 * coroutine.
 */
class StartRouteSuspendLambda(val activity: BaseActivity, val routeLabel: String?, val place: Place?, val routeDetail: ParkingRouteDetail, val fromCurrentLocation: Boolean) {

    suspend fun start() {
        activity.getBaseActivityPresenter().startNavigation(
            routeLabel = routeLabel,
            place = place,
            routeDetail = routeDetail,
            fromCurrentLocation = fromCurrentLocation
        )
    }

}
