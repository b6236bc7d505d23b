/*
 * Room converters that store int lists, string sets and coordinates as comma-separated text and
 * read them back. Because the class is a provided converter, the database builder must be given an
 * instance.
 */
package place

import androidx.room.ProvidedTypeConverter
import androidx.room.TypeConverter
import com.google.android.gms.maps.model.LatLng

@ProvidedTypeConverter
class PlaceConverter {
    @TypeConverter
    fun parseIntList(value: String?) = value?.run {
        // Blank text maps to an empty list, and non-numeric items are dropped, so "1,x,3" yields
        // [1, 3].
        if (isBlank()) emptyList() else splitToSequence(",").mapNotNull { it.toIntOrNull() }
            .toList()
    }

    @TypeConverter
    fun joinInts(list: List<Int>?) = list?.joinToString(separator = ",")

    @TypeConverter
    fun parseLatLng(value: String?) = value?.run {
        // Anything other than exactly two parts, or an unparsable number, falls back to
        // LatLng(0.0, 0.0); only null input gives null.
        split(",")
            .takeIf { it.size == 2 }?.run {
                try {
                    LatLng(this[0].toDouble(), this[1].toDouble())
                } catch (e: NumberFormatException) {
                    null
                }
            } ?: LatLng(0.0, 0.0)
    }

    @TypeConverter
    fun formatLatLng(lng: LatLng?) = lng?.run { "${latitude},${longitude}" }

    @TypeConverter
    fun parseStringSet(value: String?) = value?.run {
        if (isBlank()) emptySet() else splitToSequence(",").map {
            // Strips the slashes joinStrings adds, so "/a/,/b/" reads back as {a, b}.
            it.replace("/", "")
        }.toSet()
    }

    @TypeConverter
    fun joinStrings(set: Set<String>?) = set?.joinToString(separator = ",", transform = {
        "/${it}/"
    })

    fun splitToList(s: String?): List<String>? = s?.splitToSequence(",")?.toList()
}
