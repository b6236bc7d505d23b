/*
 * Returns the delegate's verdict when it differs from zero, otherwise the ascending order of the
 * two place names, with null ones first.
 */
package com.prinelio.client.ui.places.map

import com.prinelio.client.data.model.local.place.ExtendedPlaceDetail

class NameTieBreakComparator<T>(private val delegate: Comparator<in T>) : Comparator<T> {
    override fun compare(a: T, b: T): Int {
        val delegated = delegate.compare(a, b)
        if (delegated == 0) {
            return compareValues((a as ExtendedPlaceDetail).place.name, (b as ExtendedPlaceDetail).place.name)
        }
        return delegated
    }
}
