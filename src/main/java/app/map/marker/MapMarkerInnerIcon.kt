/*
 * Holds a marker's inner icon bitmap under a key, with an optional tint.
 */
package app.map.marker

import android.graphics.Bitmap

data class MapMarkerInnerIcon(
    val key: String,
    val icon: Bitmap,
    val tint: Int?
)
