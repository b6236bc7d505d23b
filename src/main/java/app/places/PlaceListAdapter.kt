/*
 * Lists places in a RecyclerView, with each row showing a name, up to three address lines and
 * either a travel time or a distance. Subclasses supply the item type and may override bindPlace.
 * onCreateViewHolder always makes a PlaceViewHolder, and onBindViewHolder passes it only items
 * that are ExtendedPlaceDetail, so rows for other item types are left as inflated.
 */
package app.places

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.prinelio.client.data.model.local.place.ExtendedPlaceDetail
import com.jhu.findmyway2.databinding.ViewPlaceSearchItemBinding as PlaceSearchItemBinding
import com.jhu.findmyway2.R
import formatting.DistanceFormatter
import kotlin.math.ceil
import views.setTextOrHide as bindOptionalText

abstract class PlaceListAdapter<T>(
    private val showTravelTime: Boolean
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    class PlaceViewHolder(val binding: PlaceSearchItemBinding) : RecyclerView.ViewHolder(binding.root)

    /** The flag the adapter was built with (rows show travel time); read by the map search. */
    val selectable: Boolean get() = showTravelTime

    /**
     * The row count comes straight from this list, and rows are read from it by position, so
     * positions refer to its current contents.
     */
    var items = listOf<T>()
    final override fun getItemCount(): Int {
        return items.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return PlaceViewHolder(
            PlaceSearchItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent, false
            )
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (val item = items[position]) {
            is ExtendedPlaceDetail -> bindPlace(holder as PlaceViewHolder, position, item)
        }
    }

    open fun bindPlace(holder: PlaceViewHolder, position: Int, placeDetail: ExtendedPlaceDetail) {
        with(holder.binding) {
            locationThumbnail.clipToOutline = true
            placeName.text = placeDetail.place.name
            locationLine1.bindOptionalText(placeDetail.placeAddress?.first)
            locationLine2.bindOptionalText(placeDetail.placeAddress?.second)
            locationLine3.bindOptionalText(placeDetail.placeAddress?.third)

            with(distanceView) {
                icon.setImageResource(placeDetail.travelIcon)

                // The constructor flag chooses the row's text: travel time from duration, or else
                // distance. Neither value is used as a fallback for the other, so a missing
                // duration shows the double dash even when a distance exists.
                val travelTime =
                    if (showTravelTime)
                        placeDetail.duration?.let {
                            val context = root.context
                            when {
                                // Any duration of 1 minute or less, including 0, reads as one
                                // minute.
                                it <= 1 -> context.getString(R.string.one_minute)
                                it < 60 -> context.getString(R.string.x_minutes, it)
                                it == 60 -> context.getString(R.string.one_hour)
                                else -> {
                                    // Round up to the next quarter hour
                                    val roundedMinutes = ceil(it / 15.0).toInt() * 15

                                    val hours = roundedMinutes / 60
                                    // From 10 hours on, the minutes are dropped: 601 rounds to 615
                                    // and shows as 10 hours.
                                    if (hours < 10) {
                                        val minutes = roundedMinutes % 60
                                        if (minutes > 0) {
                                            if (hours == 1) context.getString(R.string.one_hour_and_minutes, minutes) else
                                                context.getString(R.string.hours_and_minutes, hours, minutes)
                                        }
                                        else {
                                            context.getString(R.string.x_hours, hours)
                                        }
                                    }
                                    else {
                                        context.getString(R.string.x_hours, hours)
                                    }
                                }
                            }
                        }
                    else
                        placeDetail.distance?.let {
                            val context = root.context
                            DistanceFormatter.format(it, context)
                        }

                // A null duration or distance falls back to the double dash.
                text.text = travelTime ?: root.context.getString(R.string.double_dash)
            }
        }
    }
}
