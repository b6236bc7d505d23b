/*
 * Builds an HoursRange from the first two list items; fewer throw.
 */
package place

import com.prinelio.client.data.model.db.place.HoursRange

val HoursRangeFactory: (List<String>) -> HoursRange = {
    HoursRange(it[0], it[1])
}
