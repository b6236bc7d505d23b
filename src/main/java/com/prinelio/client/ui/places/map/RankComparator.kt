/*
 * Orders by rank, highest first: swapped arguments make ranks 5 and 2 compare as compareValues(2,
 * 5), placing 5 first.
 */
package com.prinelio.client.ui.places.map

import com.prinelio.client.data.model.local.place.ExtendedPlaceDetail

class RankComparator<T> : Comparator<T> {
    /**
     * Sort in descending order
     */
    override fun compare(a: T, b: T): Int {
        return compareValues((b as ExtendedPlaceDetail).rank, (a as ExtendedPlaceDetail).rank)
    }
}
