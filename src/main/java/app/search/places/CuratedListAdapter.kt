/*
 * Shows a sectioned place list whose items mix String section titles and ExtendedPlaceDetail
 * places, and supplies headers to StickyHeaderDecoration. getItemViewType gives titles type 0 and
 * places type 1; that type picks the holder in onCreateViewHolder and drives the decoration's
 * header test, while bindHeader fills both title rows and the floating sticky header.
 */
package app.search.places

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import analytics.AnalyticsManager
import androidx.recyclerview.widget.RecyclerView
import app.search.decoration.StickyHeaderDecoration
import com.prinelio.client.data.model.db.place.Place
import com.prinelio.client.data.model.local.place.ExtendedPlaceDetail
import com.jhu.findmyway2.R

class CuratedListAdapter(
	selectable: Boolean,
	onItemClick: (Place) -> Unit
) : PlaceListAdapter<Any>(selectable, onItemClick), StickyHeaderDecoration.HeaderAdapter
{
	override val headerLayoutId: Int
		get() = R.layout.view_curated_list_section_header

	override fun getItemViewType(position: Int): Int
	{
		if(items.isNotEmpty()) {
			val item = items[position]
			if(item is String) {
				return 0
			} else if(item is ExtendedPlaceDetail) {
				return 1
			}
		}

		// Other item kinds, and any call while items is empty, yield -1, which onCreateViewHolder
		// hands to the parent adapter.
		return -1
	}

	override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int)
	{
		if(holder is HeaderViewHolder) {
			bindHeader(holder.itemView, position)
		} else if(holder is PlaceViewHolder) {
			bindPlace(holder, position, items[position] as ExtendedPlaceDetail)
		}
	}

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder
	{
		if(viewType == 0) {
			val view = LayoutInflater.from(parent.context).inflate(R.layout.view_curated_list_section_header, parent, false)
			return HeaderViewHolder(view)
		} else {
			return super.onCreateViewHolder(parent, viewType)
		}
	}

	// Hides a place's divider when it is the first row or directly follows a section title, so
	// dividers only separate two adjacent places.
	override fun bindPlace(holder: PlaceViewHolder, position: Int, placeDetail: ExtendedPlaceDetail)
	{
		// hide extra dividers
		holder.binding.placeDivider.visibility = if(position <= 0 || getItemViewType(position - 1) == 0) View.GONE else View.VISIBLE
		holder.binding.root.setBackgroundColor(Color.WHITE)

		super.bindPlace(holder, position, placeDetail)
	}

	override fun bindHeader(view: View, position: Int)
	{
		if(position < items.size) {
			view.findViewById<TextView>(R.id.title)?.text = items[position] as String
		}
	}

	class HeaderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

	override val sourceName: String
		get() = "curated"

	override fun onPlaceClicked(view: View, place: Place, favorite: Boolean, position: Int)
	{
		val itemPlaces = items.mapNotNull { it as? ExtendedPlaceDetail }
		// Example: items ["A", p1, p2, "B", p3]; clicking p3 at position 4 reports index 2, its
		// rank among places only.
		val itemPlaceIndex = itemPlaces.indexOf(items[position])

		AnalyticsManager.trackSearchResultSelected(
			sourceName, place.name, place.id, itemPlaceIndex, null, favorite
		)
	}
}
