/*
 * Uses the delegate unless it reports zero; equal items are then ordered by ascending place name,
 * and compareValues places a null name first.
 */
package com.prinelio.client.ui.places.map

import com.prinelio.client.data.model.local.place.ExtendedPlaceDetail

class PlaceNameFallbackComparator<T>(private val delegate: Comparator<in T>) : Comparator<T> {
    override fun compare(a: T, b: T): Int {
        val delegated = delegate.compare(a, b)
        if (delegated == 0) {
            return compareValues((a as ExtendedPlaceDetail).place.name, (b as ExtendedPlaceDetail).place.name)
        }
        return delegated
    }
}
