/*
 * Wraps data as a clustering item with null title, snippet and z-index; subclasses supply size and
 * place type.
 */
package app.map

import app.map.marker.PlaceType

abstract class ClusterItem<T>(val data: T) : com.google.maps.android.clustering.ClusterItem {
    override fun getTitle(): String? = null
    override fun getSnippet(): String? = null
    override fun getZIndex(): Float? = null
    abstract fun getSize(): Int
    abstract fun getMarkerType(): PlaceType
}
