/*
 * Passes the distances of two ExtendedPlaceDetail items to the supplied comparator and returns its
 * result.
 */
package com.prinelio.client.ui.places.map

import com.prinelio.client.data.model.local.place.ExtendedPlaceDetail

class DistanceDelegateComparator<T>(private val delegate: Comparator<Any>) : Comparator<T> {
    override fun compare(a: T, b: T) = delegate.compare((a as ExtendedPlaceDetail).distance, (b as ExtendedPlaceDetail).distance)
}
