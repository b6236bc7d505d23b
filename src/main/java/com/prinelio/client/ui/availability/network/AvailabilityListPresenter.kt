/*
 * Presenter for the location list. It holds a mutable list of locations and builds action labels,
 * falling back to the plain label when the location or its type is null.
 */
package com.prinelio.client.ui.availability.network

import actions.LocationActionListener
import app.availability.LocationUtils
import app.cache.LocationRepository
import app.cache.PlaceRepository
import com.prinelio.client.data.model.api.availability.Location
import com.prinelio.client.ui.base.BasePresenter
import dagger.Lazy

class AvailabilityListPresenter(val locationRepository: LocationRepository, val placesRepository: Lazy<PlaceRepository>) : BasePresenter<LocationActionListener>() {
    val locations: ArrayList<Location> = arrayListOf()
    fun getLocationLabel(location: Location?, label: String): String {
        return location?.type?.let { LocationUtils.helper.buildActionLink(it, label, 0) } ?: label
    }
}
