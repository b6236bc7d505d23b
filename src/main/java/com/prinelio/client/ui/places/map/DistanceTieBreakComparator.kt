/*
 * Compares with the delegate first, and only when it reports a tie orders the two
 * ExtendedPlaceDetail items by distance through the backup comparator.
 */
package com.prinelio.client.ui.places.map

import com.prinelio.client.data.model.local.place.ExtendedPlaceDetail

class DistanceTieBreakComparator<T>(private val delegate: Comparator<in T>, private val backup: Comparator<Any>) : Comparator<T> {
    override fun compare(a: T, b: T): Int {
        val delegated = delegate.compare(a, b)
        if (delegated == 0) {
            return backup.compare((a as ExtendedPlaceDetail).distance, (b as ExtendedPlaceDetail).distance)
        }
        return delegated
    }
}
