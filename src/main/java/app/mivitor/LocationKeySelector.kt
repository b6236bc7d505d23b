/*
 * Gives a practice location's key: its place id, or its formatted address when there is no place
 * id.
 */
package app.mivitor

import com.prinelio.client.data.model.db.physician.PracticeLocation

object LocationKeySelector : Function1<PracticeLocation, Any?> {
    override fun invoke(pl: PracticeLocation): Any? = pl.placeId ?: pl.formattedAddress
}
