/*
 * Builds a two-page ViewPager: page 0 lists appointment slots and, for quick care and urgent care
 * locations, adds a scrolling day calendar, while page 1 shows the accepted insurance text.
 * instantiateItem inflates a page, stores the page-0 views in nullable fields and adds the page to
 * the container, and destroyItem removes it again. setAppointmentsVisible and the calendar wiring
 * use those stored views, so they have nothing to act on until page 0 has been built. A date
 * picked on the calendar reaches the layout manager's listener, which passes it to the external
 * OnCalendarListener and then moves the day adapter's selection.
 */
package app.availability2

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.PagerAdapter
import app.availability.AppointmentListAdapter
import app.availability.LocationHolderClickListener
import app.availability.LocationUtils
import com.prinelio.client.data.model.api.availability.LocationAppointment
import com.prinelio.client.data.model.api.availability.LocationTypeEnum
import com.prinelio.client.ui.widget.CalendarSliderLayoutManager
import com.jhu.findmyway2.R
import databinding.ViewListTagBinding
import logging.Logger
import androidx.viewbinding.ViewBindings as ViewFinder
import widgetbinding.AppointmentCalendarBinding
import java.util.Calendar

class AppointmentPagerAdapter(
    context: Context,
    private var locationType: LocationTypeEnum,
    private var pageTitle: String?,
    private var daysWithAppointments: List<Int>,
    private var calendarDays: List<Calendar>?,
    private var appointments: List<LocationAppointment>,
    private var insuranceAccepted: String,
    private val appointmentClickListener: (locationAppointment: LocationAppointment) -> Unit
) : PagerAdapter() {

    /**
     * Its size of two sets getCount, so page positions are 0 and 1, and getPageTitle indexes it
     * directly.
     */
    private var tabTitles = mutableListOf<String>()
    /**
     * Set only when page 0 is built for a quick care or urgent location that has calendar days,
     * and null otherwise.
     */
    var titleText: TextView? = null
    private var noSpotsText: TextView? = null
    var daysList: RecyclerView? = null
    /**
     * Assigned on every page-0 build, and shown or hidden opposite noSpotsText.
     */
    var availableSpotsList: RecyclerView? = null
    /**
     * May stay null, and then a date pick only moves the calendar selection.
     */
    var listener: OnCalendarListener? = null

    /**
     * Index 0 must be the appointment page title and index 1 the insurance page title, to match
     * the positions in instantiateItem.
     */
    init {
        tabTitles.add(context.getString(R.string.save_my_spot))
        tabTitles.add(context.getString(R.string.insurance))
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val view = when (position) {
            0 -> {
                val content = LayoutInflater.from(container.context)
                        .inflate(R.layout.view_provider_capabilities_save_my_spot_page, container, false)
                val binding = ViewListTagBinding.bind(content)

                availableSpotsList = binding.availableSpotsList
                noSpotsText = binding.noAvailableSpotsText

                // Only QUICKCARE and URGENT get their own no-spots message and the calendar; other
                // types are logged and still get the list below.
                when (locationType) {
                    LocationTypeEnum.QUICKCARE, LocationTypeEnum.URGENT ->  {

                        noSpotsText?.text = content.context.getString(R.string.quick_care_no_available_spots)
                        // With null calendarDays, titleText and daysList stay null.
                        if (calendarDays != null) {
                            // Show calendar, for quick care and urgent care
                            titleText = binding.appointmentCalendar.titleText
                            daysList = binding.appointmentCalendar.daysList
                            setDateRecyclerView(daysList!!, content.context, daysWithAppointments, calendarDays!!,
                                    binding.appointmentCalendar)
                            titleText?.text = pageTitle
                        }
                    }
                    else -> { Logger.log("Incorrect location type, this shouldn't occur")}
                }

                availableSpotsList?.layoutManager = LinearLayoutManager(content.context).apply {
                    orientation = LinearLayoutManager.VERTICAL
                }
                availableSpotsList?.adapter = AppointmentListAdapter(appointments, appointmentClickListener)

                // Without appointments, hide the appointment list and show the "no available spots" text
                if (appointments.isEmpty()) {
                    setAppointmentsVisible(false)
                }

                content
            }
            1 -> {
                val content = LayoutInflater.from(container.context)
                        .inflate(R.layout.view_provider_capabilities_insurance_page, container, false)
                // A missing view fails at once, and the error names its resource id.
                val insurersText = ViewFinder.findChildViewById(content, R.id.providerInsurersText) as TextView?
                        ?: throw NullPointerException("Missing required view with ID: "
                                + content.resources.getResourceName(R.id.providerInsurersText))
                // Empty or whitespace-only text shows the fallback string instead.
                if (insuranceAccepted.isBlank()) {
                    insurersText.text = content.context.getString(R.string.insurance_accepted_not_available)
                } else {
                    insurersText.text = insuranceAccepted
                }
                content
            }
            else -> throw UnsupportedOperationException("Required method instantiateItem was not overridden")
        }

        // The returned root view is the key that isViewFromObject later compares.
        container.addView(view)
        return view
    }

    /**
     * Shows the list or the no-spots text, never both; before page 0 exists, both fields are null
     * and nothing changes.
     */
    fun setAppointmentsVisible(isVisible: Boolean){
        availableSpotsList?.visibility = if (isVisible) View.VISIBLE else View.GONE
        noSpotsText?.visibility = if (isVisible) View.GONE else View.VISIBLE
    }

    override fun isViewFromObject(v: View, `object`: Any): Boolean {
        // Each page is keyed by its own root view, so only the same instance matches.
        return v == `object`
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as View)
    }

    override fun getPageTitle(position: Int): CharSequence {
        return tabTitles[position]
    }

    override fun getCount(): Int = tabTitles.size

    private fun setDateRecyclerView(daysList: RecyclerView, context: Context,
                                    daysWithAppointments: List<Int>, calendarDays: List<Calendar>,
                                    binding: AppointmentCalendarBinding){

        // DaysListScroller lets the day adapter scroll the list to a position.
        val calendarDayAdapter = CalendarDayAdapter(calendarDays, daysWithAppointments, DaysListScroller(daysList))
        val layoutManager = CalendarSliderLayoutManager(context)
        // The external listener hears the pick first, then the adapter's selected position moves
        // to the picked index.
        layoutManager.dateSelectedListener = object: CalendarSliderLayoutManager.DateSelectedListener {
            override fun onDateSelected(position: Int, calendarDate: Calendar) {
                listener?.onDateSelected(calendarDate)
                calendarDayAdapter.selectedPosition = position
            }
        }

        daysList.layoutManager = layoutManager
        daysList.adapter = calendarDayAdapter

        // Calendar padding depends on whether the first day of the month shown has two digits
        val isTwoDigit = calendarDays[0].get(Calendar.DAY_OF_MONTH).toString().length > 1
        // For example, a first day of 9 gives "9", which has length 1, so isTwoDigit is false; a
        // first day of 12 gives true. calendarDays must hold at least one entry.
        LocationUtils.setCalendarPadding(context, daysList, isTwoDigit)

        // Both buttons get a handler built from this adapter and the day adapter, with 1 passed
        // for previous and 0 for next.
        binding.previousButton.setOnClickListener(LocationHolderClickListener(this, calendarDayAdapter, 1))
        binding.nextButton.setOnClickListener(ClickDispatcher(this, calendarDayAdapter, 0))

        //Scroll calendar to position after it is created
        calendarDayAdapter.selectedPosition = 5
        // The same index 5 is used for the selection and the scroll, so the highlighted day is the
        // one brought into view.
        daysList.scrollToPosition(5)
    }
    /**
     * The host implements this; in this class, only onDateSelected is called.
     */
    interface OnCalendarListener {
        fun onMonthChanged(year: Int, month: Int)
        fun onDateSelected(calendarDate: Calendar)
    }
	/**
	 * Given to CalendarDayAdapter as a function, so calling it with a position jumps the day list
	 * there without animation.
	 */
	private class DaysListScroller(private val recyclerView: RecyclerView) : (Int) -> Unit {
        override fun invoke(position: Int) {
            recyclerView.scrollToPosition(position)
        }
    }
}
