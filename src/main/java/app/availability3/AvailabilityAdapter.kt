/*
 * Binds a list of Location records to RecyclerView rows, one inflated availability item per
 * location. onCreateViewHolder inflates the row and checks that every required child view exists
 * before wrapping them in a binding and holder. onBindViewHolder then fills the holder from
 * items[position], choosing text, visibility and click listeners by the location's type. Because
 * holders are recycled, each branch resets the views it changes, and the holder keeps the day
 * view's starting color and typeface so later binds can restore them. Click handling goes to
 * separate listener classes that receive the location and the holder.
 */
package app.availability3

import actions.ActionOnClickListener
import analytics.DateUtils.AvailabilityTimeFormatter
import android.content.res.ColorStateList
import android.graphics.Typeface
import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.clicklisteners.DispatchClickListener
import app.ui.actions.ActionMenuClickListener
import app.ui.actions.MultiActionClickListener
import app.navigation.BookingClickListener as AppointmentClickListener
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.jhu.findmyway2.databinding.ViewAvailabilityListItemBinding
import com.prinelio.client.data.model.api.availability.Location
import com.prinelio.client.data.model.api.availability.LocationTypeEnum
import com.prinelio.client.data.model.api.availability.Provider
import com.jhu.findmyway2.R
import app.availability.LocationUtils
import logging.Logger
import androidx.viewbinding.ViewBindings as ViewFinder
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * items is read by position and its size is the row count; showDistance decides whether the
 * distance text is written at all.
 */
class AvailabilityAdapter(val items: List<Location>, val showDistance: Boolean, val onDirectionsClick: (Location) -> Unit) : RecyclerView.Adapter<AvailabilityAdapter.AvailabilityViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AvailabilityViewHolder {
        // Inflated with attachToRoot false, since RecyclerView attaches the row itself.
        val view = LayoutInflater.from(parent.context).inflate(
            R.layout.view_availability_list_item,
            parent,
            false
        )
        // Each required child view is looked up in turn; the first missing one is reported.
        var missingId = R.id.availabilityContainer
        val availabilityContainer = ViewFinder.findChildViewById(view, R.id.availabilityContainer) as LinearLayout?
        if (availabilityContainer != null) {
            missingId = R.id.availabilityItemAddress
            val addressView = ViewFinder.findChildViewById(view, R.id.availabilityItemAddress) as TextView?
            if (addressView != null) {
                missingId = R.id.availabilityItemDay
                val dayView = ViewFinder.findChildViewById(view, R.id.availabilityItemDay) as TextView?
                if (dayView != null) {
                    missingId = R.id.availabilityItemDistance
                    val distanceView = ViewFinder.findChildViewById(view, R.id.availabilityItemDistance) as TextView?
                    if (distanceView != null) {
                        missingId = R.id.availabilityItemDivider
                        val dividerView = ViewFinder.findChildViewById(view, R.id.availabilityItemDivider) as View?
                        if (dividerView != null) {
                            missingId = R.id.availabilityItemIcon
                            val iconView = ViewFinder.findChildViewById(view, R.id.availabilityItemIcon) as ImageView?
                            if (iconView != null) {
                                missingId = R.id.availabilityItemTime
                                val timeView = ViewFinder.findChildViewById(view, R.id.availabilityItemTime) as TextView?
                                if (timeView != null) {
                                    missingId = R.id.availabilityItemTitle
                                    val titleView = ViewFinder.findChildViewById(view, R.id.availabilityItemTitle) as TextView?
                                    if (titleView != null) {
                                        missingId = R.id.detailContainer
                                        val detailContainer = ViewFinder.findChildViewById(view, R.id.detailContainer) as LinearLayout?
                                        if (detailContainer != null) {
                                            return AvailabilityViewHolder(
                                                ViewAvailabilityListItemBinding(
                                                    view as LinearLayout,
                                                    availabilityContainer,
                                                    addressView,
                                                    dayView,
                                                    distanceView,
                                                    dividerView,
                                                    iconView,
                                                    timeView,
                                                    titleView,
                                                    detailContainer
                                                )
                                            )
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null; missingId then holds the ID assigned just
        // before that lookup, and getResourceName turns it into the full resource name for the
        // message.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    /**
     * Runs for each visible position on a fresh or recycled holder, so anything an earlier
     * location set on these views must be overwritten here.
     */
    override fun onBindViewHolder(holder: AvailabilityViewHolder, position: Int) {
        val location: Location = items[position]
        holder.titleView.text = location.name
        // When showDistance is false the distance text is not written; otherwise the formatted
        // distance fills the placeholder of the miles_with_numbers string.
        if (showDistance) {
            holder.distanceView.text = holder.detailContainer.context.getString(
                R.string.miles_with_numbers,
                LocationUtils.formatDistance(location)
            )
        }
        holder.addressView.text = location.street1
        // Each listed type sets its own time text, day visibility and two click listeners; any
        // other type falls to the empty else branch and changes none of them.
        when (location.type) {
            LocationTypeEnum.URGENT -> {
                holder.timeView.text = holder.detailContainer.context.getString(R.string.save_spot)
                val context = holder.detailContainer.context
                // A location with null hours counts as closed; because && short-circuits,
                // isLocationOpen is only called when hours are present.
                if (location.hours != null && location.isLocationOpen(context)) {
                    holder.dayView.visibility = View.GONE
                } else {
                    holder.dayView.visibility = View.VISIBLE
                    holder.dayView.text = holder.itemView.context.getString(R.string.closed)
                    holder.dayView.setTextColor(
                        ContextCompat.getColor(
                            holder.itemView.context,
                            R.color.availability_closed_text
                        )
                    )
                    // Keeps the current typeface family and asks for its italic style.
                    holder.dayView.setTypeface(holder.dayView.getTypeface(), Typeface.ITALIC)
                }
                // The unqualified name resolves to this package's BookingClickListener; the
                // app.navigation class of the same name is imported under the alias
                // AppointmentClickListener, which the PRIMARY and QUICKCARE branch uses.
                holder.availabilityContainer.setOnClickListener(BookingClickListener(location, this, holder))
                holder.detailContainer.setOnClickListener(
                    ActionMenuClickListener(
                        holder,
                        location,
                        3
                    )
                )
            }
            LocationTypeEnum.PRIMARY, LocationTypeEnum.QUICKCARE -> {
                val provider: Provider? = location.soonestProvider
                val appointmentDate: Date? = LocationUtils.getSoonestTime(location)
                // With no soonest time, the time and day are cleared and the row gets no click listeners.
                if (appointmentDate != null) {
                    // The day label starts as formatDay's text and is replaced when the date is
                    // near: the today or tomorrow string, or the weekday name when it is under
                    // five days ahead.
                    var dayString = AvailabilityTimeFormatter.formatDay(appointmentDate)
                    if (DateUtils.isToday(appointmentDate.time)) {
                        dayString = holder.detailContainer.context.getString(R.string.today)
                    } else if (DateUtils.isToday(appointmentDate.time - 86400000L)) {
                        dayString = holder.detailContainer.context.getString(R.string.tomorrow)
                    } else if (appointmentDate.getTime() - Date().getTime() < 432000000L) {
                        val cal: Calendar = Calendar.getInstance()
                        cal.setTime(appointmentDate)
                        // EEEE gives the full weekday name in the device's default locale.
                        val sdf = SimpleDateFormat("EEEE", Locale.getDefault())
                        try {
                            dayString = sdf.format(cal.getTime())
                        } catch (e: Exception) {
                            // On a formatting failure the error is logged and the day label is
                            // left empty instead of falling back to formatDay's text.
                            Logger.debug(e)
                            dayString = ""
                        }
                    }
                    holder.timeView.text = AvailabilityTimeFormatter.formatTime(appointmentDate)
                    holder.dayView.visibility = View.VISIBLE
                    // This recycled holder may still carry the closed color and italic style from
                    // an earlier URGENT binding, so the defaults captured when the holder was
                    // built are put back.
                    holder.dayView.setTextColor(holder.dayDefaultColors)
                    holder.dayView.typeface = holder.dayDefaultTypeface
                    holder.dayView.text = dayString
                    // Tapping the availability area passes the soonest provider, which may be
                    // null, together with the same date shown in this row.
                    holder.availabilityContainer.setOnClickListener(
                        AppointmentClickListener(
                            provider,
                            this,
                            location,
                            appointmentDate,
                            holder,
                            1
                        )
                    )
                    holder.detailContainer.setOnClickListener(ActionOnClickListener(holder, location, 1))
                } else {
                    holder.timeView.text = ""
                    holder.dayView.visibility = View.GONE
                    // Listeners are cleared so a recycled row keeps no click action from a
                    // previous location.
                    holder.availabilityContainer.setOnClickListener(null)
                    holder.detailContainer.setOnClickListener(null)
                }
            }
            LocationTypeEnum.ER -> {
                holder.dayView.visibility = View.GONE
                // ER rows show a directions label in place of a time and hide the day view.
                holder.timeView.text = holder.detailContainer.context.getString(R.string.directions)
                holder.availabilityContainer.setOnClickListener(null)
                holder.detailContainer.setOnClickListener(DispatchClickListener(holder, location, 3))
                // The listener set last wins, so the availability area ends up with this one.
                holder.availabilityContainer.setOnClickListener(MultiActionClickListener(this, location, 2))
            }
            else -> {}
        }
        // Only the row at position 3 hides its divider; setting VISIBLE in every other case undoes
        // a GONE left by an earlier binding of the same holder.
        if (position == 3) {
            holder.dividerView.visibility = View.GONE
        } else {
            holder.dividerView.visibility = View.VISIBLE
        }
        // The icon source comes from LocationUtils for this location, and Glide loads it into the
        // icon view using that view's context.
        Glide.with(holder.iconView.context)
            .load(LocationUtils.getLocationIcon(holder.iconView.context, location))
            .into(holder.iconView)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Holds the row's views, taken from the binding's fields (each already of its widget type) when
     * the holder is created.
     */
    class AvailabilityViewHolder(binding: ViewAvailabilityListItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        var availabilityContainer: LinearLayout
        var detailContainer: LinearLayout
        var dayView: TextView
        var distanceView: TextView
        var dividerView: View
        var iconView: ImageView
        var timeView: TextView
        var titleView: TextView
        var addressView: TextView
        val dayDefaultColors: ColorStateList
        val dayDefaultTypeface: Typeface?

        init {
            iconView = binding.availabilityItemIcon
            titleView = binding.availabilityItemTitle
            distanceView = binding.availabilityItemDistance
            addressView = binding.availabilityItemAddress
            timeView = binding.availabilityItemTime
            dayView = binding.availabilityItemDay
            // Captured right after inflation, before any bind changes them, so these hold the
            // layout's own color and typeface for onBindViewHolder to restore.
            dayDefaultColors = dayView.textColors
            dayDefaultTypeface = dayView.typeface
            detailContainer = binding.detailContainer
            availabilityContainer = binding.availabilityContainer
            dividerView = binding.availabilityItemDivider
        }
    }
}
