/*
 * Lists plain search results of places: every row's divider is hidden before the shared binding
 * runs, and click analytics report the constructor's searchType as the source name.
 */
package app.search.places

import android.view.View
import com.prinelio.client.data.model.db.place.Place
import com.prinelio.client.data.model.local.place.ExtendedPlaceDetail

class PlaceSearchAdapter(
	val searchType: String,
	selectable: Boolean,
	onItemClick: (Place) -> Unit
) : PlaceListAdapter<ExtendedPlaceDetail>(selectable, onItemClick)
{
	override fun bindPlace(
		holder: PlaceViewHolder,
		position: Int,
		placeDetail: ExtendedPlaceDetail
	)
	{
		holder.binding.placeDivider.visibility = View.GONE
		super.bindPlace(holder, position, placeDetail)
	}

	override val sourceName: String
		get() = searchType
}
