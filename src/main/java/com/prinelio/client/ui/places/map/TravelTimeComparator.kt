/*
 * Orders ExtendedPlaceDetail items by duration, handing both durations to the given comparator
 * over Any.
 */
package com.prinelio.client.ui.places.map

import com.prinelio.client.data.model.local.place.ExtendedPlaceDetail

class TravelTimeComparator<T>(private val delegate: Comparator<Any>) : Comparator<T> {
    override fun compare(a: T, b: T) = delegate.compare((a as ExtendedPlaceDetail).duration, (b as ExtendedPlaceDetail).duration)
}
