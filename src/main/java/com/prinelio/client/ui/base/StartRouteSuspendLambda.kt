/*
 * A suspend function object that starts navigation to place through the activity's presenter. It
 * passes routeLabel as the place name and fromCurrentLocation as forceCurrentLocation, and ignores
 * the scope it is given.
 */
package com.prinelio.client.ui.base

import com.prinelio.client.data.model.db.place.Place
import com.prinelio.client.data.model.local.parking.ParkingRouteDetail
import kotlinx.coroutines.CoroutineScope

class StartRouteSuspendLambda(val activity: BaseActivity, val routeLabel: String, val place: Place, val routeDetail: ParkingRouteDetail?, val fromCurrentLocation: Boolean) :
    suspend (CoroutineScope) -> Unit {

    /** Run as the block of a launched coroutine. */
    override suspend fun invoke(scope: CoroutineScope) = start()

    suspend fun start() {
        activity.baseActivityPresenter.startNavigation(
            placeName = routeLabel,
            place = place,
            detail = routeDetail,
            forceCurrentLocation = fromCurrentLocation
        )
    }

}
