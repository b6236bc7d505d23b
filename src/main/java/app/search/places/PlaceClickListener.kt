/*
 * Forwards a cell click to its adapter: onPlaceClicked for analytics, then onItemClick, with
 * values captured at bind time.
 */
package app.search.places

import android.view.View
import com.prinelio.client.data.model.db.place.Place

class PlaceClickListener(
    val adapter: PlaceListAdapter<*>,
	val view: View, val place: Place, val favorite: Boolean, val position: Int
) : View.OnClickListener
{
	override fun onClick(view: View)
	{
		adapter.onPlaceClicked(this.view, place, favorite, position)
		adapter.onItemClick(place)
	}
}
