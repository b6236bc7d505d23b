/*
 * Selects a practice location's name, which may be null.
 */
package app.mivitor

import com.prinelio.client.data.model.db.physician.PracticeLocation

object LocationNameSelector : Function1<PracticeLocation, String?> {
    override fun invoke(pl: PracticeLocation): String? = pl.name
}
