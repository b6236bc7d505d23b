/*
 * Orders ExtendedPlaceDetail items by ascending place name, with compareValues putting a null name
 * first.
 */
package com.prinelio.client.ui.places.map

import com.prinelio.client.data.model.local.place.ExtendedPlaceDetail

class NameComparator<T> : Comparator<T> {
    /**
     * Sort in ascending order
     */
    override fun compare(a: T, b: T): Int {
        return compareValues((a as ExtendedPlaceDetail).place.name, (b as ExtendedPlaceDetail).place.name)
    }
}
