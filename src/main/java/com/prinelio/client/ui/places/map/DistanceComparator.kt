/*
 * Orders ExtendedPlaceDetail items by distance, handing both distances to the given comparator
 * over Any.
 */
package com.prinelio.client.ui.places.map

import com.prinelio.client.data.model.local.place.ExtendedPlaceDetail

class DistanceComparator<T>(private val delegate: Comparator<Any>) : Comparator<T> {
    override fun compare(a: T, b: T) = delegate.compare((a as ExtendedPlaceDetail).distance, (b as ExtendedPlaceDetail).distance)
}
