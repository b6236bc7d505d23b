/*
 * Exercises PlaceConverter's stored text forms and the hours-range helpers. A LatLng round-trips,
 * and malformed coordinates fall back to (0, 0). Unparsable list entries are dropped, sets survive
 * being joined, and an HoursRange joins and splits on a dash.
 */
package place

import com.google.android.gms.maps.model.LatLng
import com.prinelio.client.data.model.db.place.HoursRange
import org.junit.Assert.assertEquals
import org.junit.Test

class PlaceConverterTest {
    private val converter = PlaceConverter()

    @Test
    fun latLngRoundTripsAndBadValuesFallBackToZero() {
        val stored = converter.formatLatLng(LatLng(39.29, -76.59))
        assertEquals(LatLng(39.29, -76.59), converter.parseLatLng(stored))
        // A single number with no comma is not a pair, so it falls back to the origin.
        assertEquals(LatLng(0.0, 0.0), converter.parseLatLng("39.29"))
        assertEquals(LatLng(0.0, 0.0), converter.parseLatLng("x,1"))
    }

    @Test
    fun listsAndSetsSurviveTheirStoredForm() {
        // Only the bad entry "x" is skipped; the rest of the list is kept.
        assertEquals(listOf(1, 3), converter.parseIntList("1,x,3"))
        assertEquals(emptyList<Int>(), converter.parseIntList(" "))
        assertEquals(setOf("a", "b"), converter.parseStringSet(converter.joinStrings(setOf("a", "b"))))
    }

    @Test
    fun hoursRangeJoinsAndSplitsOnTheDash() {
        val text = HoursRangeFormatter(HoursRange("08:00", "17:00"))
        assertEquals("08:00-17:00", text)
        // DashSplitter followed by HoursRangeFactory undoes HoursRangeFormatter.
        assertEquals(HoursRange("08:00", "17:00"), HoursRangeFactory(DashSplitter(text)))
    }
}
