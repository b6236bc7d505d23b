/*
 * Shows a list of locations in a RecyclerView using two row layouts chosen by location type.
 * URGENT and ER rows use a card with a wait time and action buttons, and every other type uses a
 * row holding a horizontal list of appointments. getItemViewType returns the type code,
 * onCreateViewHolder inflates the matching binding, and onBindViewHolder fills the type-specific
 * views first and the shared title, distance and icon views last. Appointment taps reach
 * appointmentClickListener through the nested AppointmentListAdapter.
 */
package app.availability

import actions.LocationSelectionListener
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jhu.findmyway2.databinding.ViewAvailabilitySheetWithTimesBinding as AvailabilitySheetWithTimesBinding
import com.jhu.findmyway2.databinding.ViewAvailabilitySheetWithoutTimesBinding as AvailabilitySheetWithoutTimesBinding
import com.bumptech.glide.Glide
import com.prinelio.client.data.model.api.availability.Location
import com.prinelio.client.data.model.api.availability.LocationAppointment
import com.prinelio.client.data.model.api.availability.LocationTypeEnum
import com.jhu.findmyway2.R

/**
 * locations and showCity are public and mutable, and they are read again on every count and bind
 * call, so a new value shows in rows as they are bound again.
 */
class AvailabilityAdapter(
    var locations: List<Location>,
    val bookingAndSaveSpotClickListener: LocationSelectionListener,
    var showCity: Boolean,
    private val appointmentClickListener: (LocationAppointment) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Exposes the five views both layouts share, so onBindViewHolder can set the title, distance
     * and icon without knowing which concrete holder it has.
     */
    abstract class BaseLocationViewHolder<T>(itemView: View) : RecyclerView.ViewHolder(itemView) {
        abstract val iconView: ImageView
        abstract val titleView: TextView
        abstract val typeView: TextView
        abstract val waitLabelView: TextView
        abstract val distanceView: TextView
    }

    /**
     * Holder for view type 1 (URGENT and ER), adding the wait-time number and the save-spot and
     * directions buttons.
     */
    class LocationCardViewHolder(binding: AvailabilitySheetWithoutTimesBinding): BaseLocationViewHolder<AvailabilitySheetWithoutTimesBinding>(binding.root) {
        override val iconView: ImageView = binding.availabilitySheetTypeIcon
        override val titleView: TextView = binding.availabilitySheetLocationTitle
        override val typeView: TextView = binding.availabilitySheetLocationType
        override val waitLabelView: TextView = binding.availabilitySheetWaitLabel
        override val distanceView: TextView = binding.availabilitySheetDistance

        val waitTimeView: TextView = binding.availabilitySheetWaitTime
        val saveSpotView: TextView = binding.availabilitySheetSaveMySpot
        val directionsView: TextView = binding.availabilitySheetDirections

    }

    /**
     * Declared inner, so each instance keeps a reference to its adapter; nearbyList is the nested
     * horizontal appointment list.
     */
    inner class NearbyListViewHolder(binding: AvailabilitySheetWithTimesBinding): BaseLocationViewHolder<AvailabilitySheetWithTimesBinding>(binding.root) {
        override val iconView: ImageView = binding.availabilitySheetTypeIcon
        override val titleView: TextView = binding.availabilitySheetLocationTitle
        override val typeView: TextView = binding.availabilitySheetLocationType
        override val waitLabelView: TextView = binding.availabilitySheetWaitLabel
        override val distanceView: TextView = binding.availabilitySheetDistance

        val nearbyList: RecyclerView = binding.viewNearbyLocationCardTimeList

    }

    // Create new views (invoked by the layout manager)
    override fun onCreateViewHolder(parent: ViewGroup,
                                    viewType: Int): RecyclerView.ViewHolder {

        // Type 1 comes from getItemViewType for URGENT and ER. Any other code, including 0, gets
        // the appointment-list layout. Inflating with attachToRoot false leaves attaching to the
        // RecyclerView.
        if (viewType == 1) {
            val binding = AvailabilitySheetWithoutTimesBinding.inflate(LayoutInflater.from(parent.context), parent, false)

            return LocationCardViewHolder(binding)
        } else {
            val binding =  AvailabilitySheetWithTimesBinding.inflate(LayoutInflater.from(parent.context), parent, false)

            return NearbyListViewHolder(binding)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        // Both holders built in onCreateViewHolder extend BaseLocationViewHolder, so this cast
        // holds for every row.
        val baseViewHolder = holder as BaseLocationViewHolder<*>

        val params: RecyclerView.LayoutParams =
            baseViewHolder.itemView.layoutParams as RecyclerView.LayoutParams

        // Both branches set the margin because holders are recycled, and a holder first bound at
        // position 0 would otherwise keep the larger first-row margin.
        if (position == 0) {
            params.topMargin =
                baseViewHolder.itemView.context.resources.getDimensionPixelSize(R.dimen.availability_list_item_top_margin_first_position)
        } else {
            params.topMargin =
                baseViewHolder.itemView.context.resources.getDimensionPixelSize(R.dimen.availability_list_item_top_margin)
        }

        val item = locations.get(position)

        // itemViewType is the code onCreateViewHolder received for this holder, so the cast below
        // always matches the inflated layout.
        if (baseViewHolder.itemViewType == 1) {
            with(holder as LocationCardViewHolder) {
                waitLabelView.text = titleView.context.getString(R.string.wait)
                val waitTime = item.waitTime
                // -1 means no wait time: for example, waitTime 15 shows "15", while -1 shows the
                // double-dash string.
                if (waitTime != -1) {
                    waitTimeView.text = waitTime.toString()
                } else {
                    waitTimeView.text = waitTimeView.context.getString(R.string.double_dash)
                }
                // ER hides save-spot and gets a DebugClickListener on directions. The other branch
                // sets save-spot back to VISIBLE, which a recycled holder needs after it has shown
                // an ER row.
                if (item.type == LocationTypeEnum.ER) {
                    typeView.text = titleView.context.getString(R.string.emergency_room)
                    saveSpotView.visibility = View.GONE
                    directionsView.setOnClickListener(DebugClickListener(this@AvailabilityAdapter, item, 0))
                } else {
                    typeView.text = String.format(
                        titleView.context.getString(R.string.availability_string_care),
                        item.type.title
                    )
                    directionsView.setOnClickListener(ActionClickListener(this@AvailabilityAdapter, item, 0))
                    saveSpotView.visibility = View.VISIBLE
                    saveSpotView.setOnClickListener(DispatchingClickListener(this@AvailabilityAdapter, item, 0))
                }
            }
        } else {
            with (holder as NearbyListViewHolder) {
                // Both branches set up the appointment list. QUICKCARE differs only in its type
                // format string and in using the save-my-spot label instead of available
                // appointments.
                when (item.type) {
                    LocationTypeEnum.QUICKCARE ->  {
                        setupAppointmentList(holder, item)
                        typeView.text = String.format(
                            titleView.context.getString(R.string.availability_string_care_no_space),
                            item.type.title
                        )
                        waitLabelView.text = titleView.context.getString(R.string.save_my_spot_all_caps)
                    }
                    else -> {
                        setupAppointmentList(holder, item)
                        typeView.text = String.format(
                            titleView.context.getString(R.string.availability_string_care),
                            item.type.title
                        )
                        waitLabelView.text = titleView.context.getString(R.string.available_appointments)
                    }
                }
            }
        }


        // The listener sits on the title's parent and looks up the row by adapterPosition at click
        // time, not by the bound position, which can shift after binding.
        holder.titleView.parent.let {
            it as View
            it.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    locations.get(baseViewHolder.adapterPosition)
                }
            })
        }



        holder.titleView.text = item.name

        // With showCity the distance field holds only the city. Otherwise the miles format string
        // combines LocationUtils.helper.formatDistance(item) with the city.
        if (showCity) {
            holder.distanceView.text = item.city
        } else {
            holder.distanceView.text = String.format(
                holder.titleView.context.getString(R.string.availability_miles_string),
                LocationUtils.helper.formatDistance(item),
                item.city
            )
        }

        // Glide's into() on the same ImageView replaces any load still pending from the holder's
        // earlier row.
        Glide.with(holder.titleView.context)
            .load(
                LocationUtils.helper.getLocationIcon(
                    holder.titleView.context,
                    item
                )
            )
            .into(holder.iconView)
    }

    /**
     * Each bind creates a new horizontal LinearLayoutManager and AppointmentListAdapter over
     * item.sortedAppointmentList, so a recycled nested list never keeps a previous location's
     * appointments.
     */
    private fun setupAppointmentList(
        viewHolder: NearbyListViewHolder,
        item: Location
    ) {
        with( viewHolder) {
            nearbyList.apply {
                layoutManager = LinearLayoutManager(context).apply {
                    orientation = LinearLayoutManager.HORIZONTAL
                }
                adapter =
                    AppointmentListAdapter(item.sortedAppointmentList, appointmentClickListener)
            }
        }
    }



    override fun getItemCount() = locations.size


    /**
     * Only URGENT and ER map to 1, the card layout; every other type maps to 0, the
     * appointment-list layout.
     */
    override fun getItemViewType(position: Int): Int {
        return when (locations.get(position).type) {
            LocationTypeEnum.URGENT -> 1
            LocationTypeEnum.ER -> 1
            else -> 0
        }
    }

}
