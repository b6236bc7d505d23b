/*
 * Adds search-specific binding to the shared place list adapter: hides thumbnails, shows an
 * open-status indicator, and wires each cell to a PlaceClickListener that reports analytics under
 * the subclass's sourceName before calling onItemClick. setItems swaps the list and logs the
 * update only when contents differ.
 */
package app.search.places

import android.annotation.SuppressLint
import android.view.View
import analytics.AnalyticsManager
import app.concurrency.AppEntryPoints
import com.prinelio.client.data.model.db.place.Place
import com.prinelio.client.data.model.local.place.ExtendedPlaceDetail
import com.prinelio.client.data.model.local.search.SearchListSource
import com.jhu.findmyway2.R

abstract class PlaceListAdapter<T>(
	selectable: Boolean,
	val onItemClick: (Place) -> Unit
): app.places.PlaceListAdapter<T>(selectable)
{
	override fun bindPlace(holder: PlaceViewHolder, position: Int, placeDetail: ExtendedPlaceDetail)
	{
		super.bindPlace(holder, position, placeDetail)

		// hide thumbnail
		holder.binding.locationThumbnail.visibility = View.GONE

		// show open status
		val openStatus = placeDetail.placeStatus
		val open = openStatus.first
		val openRes = openStatus.second

		// The indicator appears only for non-blank status text; its icon additionally needs a
		// non-null open flag.
		holder.binding.openIndicator.root.visibility = if (openRes.isNotBlank()) View.VISIBLE else View.GONE
		holder.binding.openIndicator.openText.text = openRes

		// tint open icon
		AppEntryPoints.colorManager(holder.binding.openIndicator.root.context).apply {
			tintImageView(
				holder.binding.openIndicator.openIcon, when (open)
				{
					null -> R.color.white
					true -> R.color.open_indicator
					false -> R.color.closed_indicator
				}
			)
		}
		holder.binding.openIndicator.openIcon.visibility = if (open != null) View.VISIBLE else View.GONE

		// set on click listener for cell
		val cell = holder.binding.placeCell
		val place = placeDetail.place
		val favorite = placeDetail.isFavorite
		cell.setOnClickListener(PlaceClickListener(
			this, cell, place, favorite, position
		))
	}

	@SuppressLint("NotifyDataSetChanged")
	fun setItems(items: List<T>, source: SearchListSource): Boolean
	{
		// Lists are compared with equals, so an equal new list skips the refresh and the analytics
		// event.
		if(items != this.items) {
			this.items = items
			notifyDataSetChanged()

			AnalyticsManager.trackSearchListUpdate(source, itemCount)
			return true
		} else {
			// Returns true after any change and for an unchanged empty list, false for an
			// unchanged non-empty one.
			return items.isEmpty()
		}
	}

	open fun onPlaceClicked(view: View, place: Place, favorite: Boolean, position: Int)
	{
		AnalyticsManager.trackSearchResultSelected(
			sourceName, place.name, place.id, position, null, favorite
		)
	}

	abstract val sourceName: String
}
