/*
 * Defers to the delegate, falling back to ascending place name only when the delegate returns
 * zero; a null name sorts first.
 */
package com.prinelio.client.ui.places.map

import com.prinelio.client.data.model.local.place.ExtendedPlaceDetail

class PlaceNameTieBreakComparator<T>(private val delegate: Comparator<in T>) : Comparator<T> {
    override fun compare(a: T, b: T): Int {
        val delegated = delegate.compare(a, b)
        if (delegated == 0) {
            return compareValues((a as ExtendedPlaceDetail).place.name, (b as ExtendedPlaceDetail).place.name)
        }
        return delegated
    }
}
