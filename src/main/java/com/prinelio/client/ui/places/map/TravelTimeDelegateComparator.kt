/*
 * Passes the durations of two ExtendedPlaceDetail items to the supplied comparator and returns its
 * result.
 */
package com.prinelio.client.ui.places.map

import com.prinelio.client.data.model.local.place.ExtendedPlaceDetail

class TravelTimeDelegateComparator<T>(private val delegate: Comparator<Any>) : Comparator<T> {
    override fun compare(a: T, b: T) = delegate.compare((a as ExtendedPlaceDetail).duration, (b as ExtendedPlaceDetail).duration)
}
