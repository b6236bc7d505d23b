/*
 * Shows the detail screen for one care location and acts as the presenter's view. onCreate builds
 * the binding by hand from the inflated layout, attaches the presenter, then reads the location
 * passed as JSON in the intent extras and sets up the screen by its type: calendar and provider
 * list for primary care, schedule and insurance for quick and urgent care, and wait time and about
 * text for the ER. After that the presenter drives the screen through the show methods, which
 * write into the shared binding, the calendar binding and the description dialog. The binding
 * fields must be assigned before the presenter is attached and before any view method runs.
 */
package com.prinelio.client.ui.availability.details

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.app.Dialog
import android.os.Bundle
import android.telephony.PhoneNumberUtils
import android.text.Spanned
import android.text.format.DateUtils
import android.text.method.ScrollingMovementMethod
import android.view.GestureDetector
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import androidx.viewpager.widget.ViewPager
import app.availability.AppointmentListAdapter
import app.availability.LocationUtils
import app.availability2.AppointmentPagerAdapter
import app.availability2.AvailabilityView
import app.availability2.CalendarDayAdapter
import app.availability2.ProviderListAdapter
import calendar.CalendarBinding
import com.fasterxml.jackson.module.kotlin.jacksonObjectMapper
import com.fasterxml.jackson.module.kotlin.readValue
import com.google.android.gms.maps.model.LatLng
import com.google.android.material.tabs.TabLayout
import com.prinelio.client.data.model.api.availability.AvailabilityWeeklySchedule
import com.prinelio.client.data.model.api.availability.Location
import com.prinelio.client.data.model.api.availability.LocationAppointment
import com.prinelio.client.data.model.api.availability.LocationTypeEnum
import com.prinelio.client.data.model.api.availability.LocationTypeEnum.ER
import com.prinelio.client.data.model.api.availability.LocationTypeEnum.PRIMARY
import com.prinelio.client.data.model.api.availability.LocationTypeEnum.QUICKCARE
import com.prinelio.client.data.model.api.availability.LocationTypeEnum.URGENT
import com.prinelio.client.data.model.api.availability.Provider
import com.prinelio.client.ui.widget.CalendarSliderLayoutManager
import com.prinelio.client.ui.widget.toolbar.BasicToolbar
import com.jhu.findmyway2.R
import analytics.AnalyticsManager
import analytics.DateUtils.AvailabilityTimeFormatter as DateFormatter
import dagger.hilt.android.AndroidEntryPoint
import app.view.AvailabilityDetailBinding
import description.LocationDescriptionBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.sheet.DescriptionScrollListener
import app.availability2.NavigationCheckLambda
import com.prinelio.client.util.extensions.fromHtmlToSpanned
import layout.LayoutUtils
import viewutils.ScreenUtils
import java.util.Calendar
import java.util.Locale
import javax.inject.Inject

/**
 * Hilt injects presenter during super.onCreate, so presenter can be used only after that call.
 */
@AndroidEntryPoint
class AvailabilityDetailActivity : Hilt_AvailabilityDetailActivity(), AvailabilityView {
    /**
     * onCreate calls both presenter methods and presenter.view, which is this activity once
     * attachView has run.
     */
    @Inject
    lateinit var presenter: AvailabilityDetailPresenter
    /**
     * Assigned in onCreate just before attachView; any view method called before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: AvailabilityDetailBinding
    /**
     * The included calendar layout's binding, taken from
     * binding.providerAppointmentCalendarLayout; showDates, showCalendarMonth and scrollToDay
     * write through it.
     */
    private lateinit var calendarBinding: CalendarBinding
    /**
     * Null until the first showDescription; each call replaces it, and showEmptyState2,
     * dismissDescriptionDialog and onDestroy only dismiss it, so the last dialog stays referenced.
     */
    private var dialog: Dialog? = null
    /**
     * Holds the location parsed from the intent; showWebsite falls back to an empty title and
     * showSchedule to no open time when it is null.
     */
    var location: Location? = null
    /**
     * Filled by showExtras during onCreate and sent with every screen-tracking call in onResume;
     * stays empty when no location extra arrives.
     */
    private var analyticsParams: Map<String, Any> = emptyMap()

    companion object {
        const val DEFAULT_FLAG = 0
        @JvmStatic
        fun animateSheetOffset(activity: AvailabilityDetailActivity, startOffset: Float, endOffset: Float) {
            // Any view animation on the container is cleared before the new value animation
            // starts.
            activity.binding.providerDescriptionContainer.clearAnimation()
            ValueAnimator.ofFloat(startOffset, endOffset).apply {
                addUpdateListener {
                    val layoutParams = activity.binding.providerDescriptionText.layoutParams as ConstraintLayout.LayoutParams
                    // Each frame's float is truncated to whole pixels: for 0 to 300, a frame value
                    // of 149.7 becomes a height of 149.
                    layoutParams.height = (it.animatedValue as Float).toInt()
                    // Setting the params back is what requests a new layout; changing the height
                    // field alone would not redraw the view.
                    activity.binding.providerDescriptionText.layoutParams = layoutParams
                }
                duration = activity.resources.getInteger(R.integer.animation_duration).toLong()
                // With a factor of 2 the progress follows time to the fourth power, so at half the
                // duration only about 6 percent of the distance is covered.
                interpolator = AccelerateInterpolator(2f)
                start()
            }
        }
    }

    /** The screen's navigator (BaseActivity's action handler). */
    private val deepLinkHandler get() = actionHandler

    /** Folds the description away while the providers list scrolls down, and back at its top. */
    class FragmentHours(val activity: AvailabilityDetailActivity) : DescriptionScrollListener()

    /**
     * Instance form of the companion function, for callers that already hold the activity.
     */
    fun animateSheetOffset(startOffset: Float, endOffset: Float) = animateSheetOffset(this, startOffset, endOffset)

    /**
     * showCount and onCreate write the same title view, so the last call decides the text.
     */
    override fun showLocationName(name: String) {
        binding.providerTitle.text = name
    }

    /** The location has a map position: the indoor map button is offered. */
    override fun hideEmptyState() = showIndoorMapButton()

    /** The description was open: it closes. */
    override fun showEmptyState2() = dismissDescriptionDialog()

    /**
     * The presenter hands over the number; dialing is left to the action handler.
     */
    override fun showPhone(phone: String) {
        deepLinkHandler.dialNumber(this, phone)
    }

    override fun showWebsite(website: String) {
        // Without a parsed location the deep link gets an empty title.
        deepLinkHandler.handleDeepLink(this, website, location?.name ?: "")
    }

    override fun showMessage(message: String) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show()
    }

    /**
     * For error code 503 the toast reads the network error title followed by " (503)".
     */
    override fun showErrorCode(errorCode: Int) = showMessage(getString(R.string.network_error_dialog_title) + " ($errorCode)")

    override fun showCount(locationName: String, count: Int) {
        // A location with three providers shows its name followed by " (3)".
        binding.providerTitle.text = "$locationName ($count)"
    }

    /** An empty provider list: the no-providers message shows instead. */
    override fun setButtonEnabled(enabled: Boolean) = showNoAvailableProviders(enabled)

    /**
     * Out-of-range positions are dropped without scrolling: with 65 days, both -1 and 65 are
     * ignored, while 0 through 64 scroll the calendar.
     */
    override fun showDayPosition(currentDay: Int, dayCount: Int) {
        if (currentDay in 0 until dayCount) scrollToDay(currentDay)
    }

    /** The appointments have loaded: the loading overlay goes. */
    override fun dismissDialog() = setRefreshing(false)

    override fun setDisplayedTab(tabIndex: Int) {
        // Selects the pager page; the tabs follow, because showCalendar linked them to the pager.
        binding.providerCapabilitiesPager.currentItem = tabIndex
    }

    // Finds a child view that the layout requires, failing with the missing view's resource name
    private fun <T : View> requireChildView(root: View, id: Int): T =
        ViewBindings.findChildViewById<T>(root, id)
            ?: throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(id)))

    /**
     * The booking is recorded for analytics with provider, URL and start time before the URL
     * opens, so it is logged even if opening fails.
     */
    override fun showBookingConfirmation(bookingURL: String, title: String, appointment: LocationAppointment) {
        AnalyticsManager.trackAppointmentScheduled(appointment.providerID, bookingURL, appointment.startTime)
        deepLinkHandler.handleDeepLink(this, bookingURL, title)
    }

    /**
     * Nothing happens until showCalendar has set the pager adapter and that adapter has built its
     * spots list.
     */
    override fun showAppointments(appointments: List<LocationAppointment>) {
        binding.providerCapabilitiesPager.adapter?.let { adapter ->
            val pagerAdapter = adapter as AppointmentPagerAdapter
            pagerAdapter.availableSpotsList?.adapter?.let {
                val listAdapter = it as AppointmentListAdapter
                // An empty list only hides the appointments section; the list adapter keeps its
                // previous appointments.
                if (appointments.isNotEmpty()) {
                    pagerAdapter.setAppointmentsVisible(true)
                    listAdapter.appointments = appointments
                    // The list is swapped wholesale, so every row is rebound.
                    listAdapter.notifyDataSetChanged()
                } else {
                    pagerAdapter.setAppointmentsVisible(false)
                }
            }
        }
    }

    override fun showTitle(month: String) {
        // Writes the pager adapter's title, which is separate from the calendar month text that
        // showCalendarMonth sets.
        binding.providerCapabilitiesPager.adapter?.let {
            (it as AppointmentPagerAdapter).titleText?.text = month
        }
    }

    override fun setRefreshing(enable: Boolean) {
        // GONE also drops the overlay from the layout, so it stops taking touches.
        binding.loadingOverlay.visibility = if (enable) View.VISIBLE else View.GONE
    }

    /**
     * The touch listener below does not call performClick, which this lint warning is about.
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun showDescription(description: Spanned) {
        // A dialog that is still open is closed first, so only one description dialog exists at a
        // time.
        dialog?.dismiss()
        // A translucent, title-less dialog lets the screen above the sheet stay visible.
        dialog = Dialog(this, android.R.style.Theme_Translucent_NoTitleBar)
        dialog?.window?.let { dialogWindow ->
            dialogWindow.setGravity(Gravity.BOTTOM)
            val position = IntArray(2)
            binding.providerDescriptionContainer.getLocationOnScreen(position)
            // The sheet reaches from the description container's top to the bottom of the screen:
            // with a 2000 px screen and the container at y 600, it is 1400 px tall.
            dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.getScreenHeight(this) - position[1])
            // Inflated without a parent and then set as the dialog's content.
            val view = layoutInflater.inflate(R.layout.view_availability_location_description, null, false)
            val descriptionMoreIcon = requireChildView<ImageView>(view, R.id.descriptionMoreIcon)
            // The layout's root must be a FrameLayout; the same root serves as both the binding
            // root and the description container.
            val root = view as FrameLayout
            val providerDescriptionDivider = requireChildView<View>(view, R.id.providerDescriptionDivider)
            val providerDescriptionText = requireChildView<TextView>(view, R.id.providerDescriptionText)
            val descriptionBinding = LocationDescriptionBinding(
                root,
                descriptionMoreIcon,
                root,
                providerDescriptionDivider,
                providerDescriptionText
            )
            // A white background keeps the translucent dialog theme from showing through behind
            // the text.
            root.setBackgroundColor(ContextCompat.getColor(this, R.color.white))
            (descriptionBinding.providerDescriptionText as TextView).movementMethod = ScrollingMovementMethod()
            (descriptionBinding.providerDescriptionText as TextView).text = description
            // Single-tap confirmation waits until a double tap is ruled out, so a tap toggles the
            // description while a drag still scrolls.
            val gestureDetector = GestureDetector(this, object : GestureDetector.SimpleOnGestureListener() {
                override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
                    presenter.toggleDescription()
                    return true
                }
            })
            (descriptionBinding.providerDescriptionText as TextView).setOnTouchListener { _, event ->
                gestureDetector.onTouchEvent(event)
            }
            (descriptionBinding.providerDescriptionContainer as FrameLayout).setOnClickListener { presenter.toggleDescription() }
            (descriptionBinding.descriptionMoreIcon as ImageView).setOnClickListener { presenter.toggleDescription() }

            // Tapping outside the sheet dismisses it.
            dialog?.setCanceledOnTouchOutside(true)
            dialog?.setContentView(descriptionBinding.root)
            dialog?.show()
        }
    }

    override fun refreshDaysList() {
        // The safe casts make this a no-op when the pager has no appointment adapter or its days
        // list has no day adapter.
        val pagerAdapter = binding.providerCapabilitiesPager.adapter as? AppointmentPagerAdapter
        if (pagerAdapter != null) {
            (pagerAdapter.daysList?.adapter as? CalendarDayAdapter)?.notifyDataSetChanged()
        }
    }

    override fun showSubtitle(description: String) {
        // The HTML is turned into styled text before it is shown in the inline description.
        binding.providerDescriptionText.text = description.fromHtmlToSpanned()
    }

    override fun showErDescription(description: String) {
        binding.erAboutUsDescriptionText.text = description.fromHtmlToSpanned()
    }

    override fun hideLoading2() {
        // Used for ER locations and for descriptions that are empty or of another type, removing
        // the description area and its divider.
        binding.providerDescriptionContainer.visibility = View.GONE
        binding.providerHeaderDivider.visibility = View.GONE
    }

    /**
     * Each call builds a new day adapter and layout manager, so selection state from an earlier
     * call is lost.
     */
    override fun showDates(appointmentCalendarDates: List<Calendar>, preSelectOnRight: Boolean, appointmentDaysWithAvailability: List<Int>) {
        binding.makeAppointmentText.visibility = View.VISIBLE
        calendarBinding.root.visibility = View.VISIBLE
        // The adapter is handed a callback that scrolls the days list to a position it names.
        val calendarDayAdapter = CalendarDayAdapter(appointmentCalendarDates, appointmentDaysWithAvailability, { calendarBinding.appointmentDaysList.scrollToPosition(it) })
        calendarBinding.appointmentDaysList.also { recyclerView ->
            recyclerView.layoutManager = CalendarSliderLayoutManager(this).apply {
                this.dateSelectedListener = object : CalendarSliderLayoutManager.DateSelectedListener {
                    override fun onDateSelected(position: Int, calendarDate: Calendar) {
                        // The calendar slider always loads primary-care availability, whatever the
                        // location's type; the adapter's selected day is updated after the load
                        // starts.
                        presenter.loadAvailability(PRIMARY, calendarDate)
                        calendarDayAdapter.selectedPosition = position
                    }
                }
            }
            calendarBinding.appointmentDaysList.adapter = calendarDayAdapter
            // preSelectOnRight comes from onCreate's check for a two-digit day of the month.
            LocationUtils.setCalendarPadding(this, calendarBinding.appointmentDaysList, preSelectOnRight)
            // Previous and next buttons only move the adapter's selection; loading follows from
            // the layout manager's date callback.
            calendarBinding.previousButton.setOnClickListener { calendarDayAdapter.selectPrevious() }
            calendarBinding.nextButton.setOnClickListener { calendarDayAdapter.selectNext() }
        }
    }

    override fun showCalendarMonth(month: String) {
        calendarBinding.monthText.text = month
    }

    override fun showAddress(streetAddress: String) {
        binding.providerAddressText.text = streetAddress
    }

    override fun showPhoneNumber(phone: String) {
        binding.phoneNumberText.text = phone
        // The tap goes through the presenter instead of dialing directly.
        binding.phoneNumberText.setOnClickListener { presenter.callPhone(phone) }
    }

    override fun showWaitTime(waitTime: String) {
        // Switches the header to the ER layout: the regular directions button and description area
        // go away, and the wait time, ER directions and about section appear.
        binding.getDirectionsButton.visibility = View.GONE
        hideLoading2()
        binding.providerHeaderDivider.visibility = View.GONE
        binding.waitTimeDivider1.visibility = View.VISIBLE
        binding.currentWaitTimeLabelText.visibility = View.VISIBLE
        binding.currentWaitTimeIcon.visibility = View.VISIBLE
        binding.currentWaitTimeText.visibility = View.VISIBLE
        binding.currentWaitTimeText.text = waitTime
        binding.currentWaitTimeMinLabelText.visibility = View.VISIBLE
        binding.waitTimeDivider2.visibility = View.VISIBLE
        binding.erGetDirectionsButton.visibility = View.VISIBLE
        binding.erAboutUsDivider.visibility = View.VISIBLE
        binding.erAboutUsContainer.visibility = View.VISIBLE
        // The ER directions button leads to the same presenter call as the regular directions
        // button set in onCreate.
        binding.erGetDirectionsButton.setOnClickListener { presenter.loadPlaceLocation() }
    }

    override fun showLocationOnMap(placeName: String, destinationCoordinates: LatLng) {
        // Routes to coordinates, whereas showDirections routes to a place id.
        deepLinkHandler.openRoutePreview(this, placeName, destLatLng = destinationCoordinates)
    }

    override fun showSchedule(schedule: AvailabilityWeeklySchedule?) {
        with(binding) {
            urgentCareHoursLabelText.visibility = View.VISIBLE
            urgentCareHoursText.visibility = View.VISIBLE
            // Null when no location was parsed.
            val openTime = location?.getOpenTime(this@AvailabilityDetailActivity)
            val days = schedule?.days
            var newString = ""
            if (days != null) {
                // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so today is 0 to 6 with
                // Sunday 0; days must hold an entry for each of those indexes.
                var today = Calendar.getInstance().get(Calendar.DAY_OF_WEEK) - 1
                if (today < 0) {
                    today += 7
                } else if (today > 6) {
                    today -= 7
                }
                // Each interval overwrites the string, so only the last one remains: with 8 to 12
                // and 13 to 17 today, only the formatted 13 to 17 is shown.
                days[today].forEach {
                    newString = "${DateFormatter.formatTime(it.open)} - ${DateFormatter.formatTime(it.close)}"
                }
            }
            // The open-time line is put before today's hours only when hours were found.
            if (newString.isNotBlank()) newString = "$openTime\n$newString"
            // A missing schedule or no interval today falls back to the unavailable text.
            if (schedule != null && newString.isNotBlank()) {
                urgentCareHoursText.setText(newString)
            } else {
                urgentCareHoursText.setText(getString(R.string.unavailable_at_this_time_newline))
            }
        }
    }

    override fun dismissDescriptionDialog() {
        dialog?.dismiss()
    }

    /**
     * The first call sets up the list; later calls only swap the providers and rebind, so the
     * scroll listener and divider are added once.
     */
    override fun showProviders(availableProviders: List<Provider>) {
        with(binding) {
            if (providersList.adapter != null) {
                (providersList.adapter as ProviderListAdapter).also {
                    it.providers = availableProviders
                    it.notifyDataSetChanged()
                }
            } else {
                providersList.visibility = View.VISIBLE
                val linearLayoutManager = LinearLayoutManager(this@AvailabilityDetailActivity)
                val dividerItemDecoration = DividerItemDecoration(this@AvailabilityDetailActivity, linearLayoutManager.orientation)
                providersList.layoutManager = linearLayoutManager
                // This scroll listener folds the description as the providers scroll.
                providersList.addOnScrollListener(FragmentHours(this@AvailabilityDetailActivity))
                providersList.addItemDecoration(dividerItemDecoration)
                // Tapping an appointment in a provider row goes to the same presenter call as the
                // calendar pager's appointments.
                providersList.adapter = ProviderListAdapter(availableProviders) { locationAppointment ->
                    presenter.openAppointment(locationAppointment)
                }
            }
        }
    }

    /**
     * The message and the list are never shown together.
     */
    override fun showNoAvailableProviders(show: Boolean) {
        binding.noAvailableProvidersText.visibility = if (show) View.VISIBLE else View.GONE
        binding.providersList.visibility = if (show) View.GONE else View.VISIBLE
    }

    override fun showIndoorMapButton() {
        binding.indoorMapButton.visibility = View.VISIBLE
        // The button appears only after this call and then asks the presenter to open the indoor
        // map.
        binding.indoorMapButton.setOnClickListener { presenter.openIndoorMap() }
    }

    override fun showIndoorMap(placeId: Int) {
        deepLinkHandler.openIndoorMap(this, placeId)
    }

    override fun showExtras(params: Map<String, Any>) {
        // onCreate calls this before the first onResume, so the first tracking call already
        // carries these parameters.
        analyticsParams = params
    }

    override fun showDirections(placeName: String, placeId: Int) {
        deepLinkHandler.openRoutePreview(this, placeName, placeId)
    }

    /**
     * tabTitle is a string resource and color a color resource; the color is applied to the type
     * indicator through the base class's colorManager.
     */
    override fun showTabTitle(tabTitle: Int, color: Int) {
        binding.providerTypeText.text = getString(tabTitle)
        colorManager.applyBackgroundColor(binding.providerTypeIndicator, color)
    }

    /**
     * Each call replaces the pager adapter, so later calls to showAppointments, showTitle and
     * showTabIndex work on the newest one.
     */
    override fun showCalendar(
        locationTypeEnum: LocationTypeEnum,
        currentMonth: String,
        appointmentCalendarDates: List<Calendar>,
        daysOfTheMonthWithAppointments: List<Int>,
        appointments: List<LocationAppointment>,
        insuranceAccepted: String
    ) {
        binding.providerCapabilitiesTab.visibility = View.VISIBLE
        binding.providerCapabilitiesPager.visibility = View.VISIBLE
        val adapter = AppointmentPagerAdapter(
            binding.root.context,
            locationTypeEnum,
            currentMonth,
            daysOfTheMonthWithAppointments,
            appointmentCalendarDates,
            appointments,
            insuranceAccepted,
            { locationAppointment -> presenter.openAppointment(locationAppointment) }
        )
        // Month changes and date picks inside the pager reach the presenter with the location type
        // given here.
        adapter.listener = object : AppointmentPagerAdapter.OnCalendarListener {
            override fun onMonthChanged(amount: Int, page: Int) {
                presenter.changeMonth(locationTypeEnum, amount, page)
            }

            override fun onDateSelected(calendarDate: Calendar) {
                presenter.loadAvailability(locationTypeEnum, calendarDate)
            }
        }

        binding.providerCapabilitiesPager.adapter = adapter
        // Links the tab strip to the pager's pages, so tabs and pages stay in step.
        binding.providerCapabilitiesTab.setupWithViewPager(binding.providerCapabilitiesPager)
    }

    override fun showTabIndex(tabIndex: Int) {
        // Scrolls the pager adapter's days list, not the separate calendar strip; it does nothing
        // before showCalendar.
        binding.providerCapabilitiesPager.adapter?.let {
            (it as AppointmentPagerAdapter).daysList?.scrollToPosition(tabIndex)
        }
    }

    override fun clearSelection() {
        // onCreate calls this when the location has no phone, so the call button disappears.
        binding.phoneCallButton.visibility = View.GONE
    }

    override fun scrollToDay(position: Int) {
        // Scrolls the calendar strip; showDayPosition checks the range before calling it.
        calendarBinding.appointmentDaysList.scrollToPosition(position)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Inflated without a parent; every required lookup below fails at once with the missing
        // view's resource name when the layout lacks that id.
        val view = layoutInflater.inflate(R.layout.activity_availability_detail, null, false)
        val currentWaitTimeIcon = requireChildView<ImageView>(view, R.id.currentWaitTimeIcon)
        val currentWaitTimeLabelText = requireChildView<TextView>(view, R.id.currentWaitTimeLabelText)
        val currentWaitTimeMinLabelText = requireChildView<TextView>(view, R.id.currentWaitTimeMinLabelText)
        val currentWaitTimeText = requireChildView<TextView>(view, R.id.currentWaitTimeText)
        val descriptionMoreIcon = requireChildView<ImageView>(view, R.id.descriptionMoreIcon)
        val detailToolbar = requireChildView<BasicToolbar>(view, R.id.detailToolbar)
        val erAboutUsContainer = requireChildView<ScrollView>(view, R.id.erAboutUsContainer)
        val erAboutUsDescriptionText = requireChildView<TextView>(view, R.id.erAboutUsDescriptionText)
        val erAboutUsDivider = requireChildView<View>(view, R.id.erAboutUsDivider)
        // Looked up only so that a missing header fails at startup; the view is not kept in the
        // binding.
        requireChildView<TextView>(view, R.id.erAboutUsHeaderText)
        val erGetDirectionsButton = requireChildView<Button>(view, R.id.erGetDirectionsButton)
        val getDirectionsButton = requireChildView<FrameLayout>(view, R.id.getDirectionsButton)
        val indoorMapButton = requireChildView<FrameLayout>(view, R.id.indoorMapButton)
        // Checked for presence only, like the header above.
        requireChildView<TextView>(view, R.id.indoorMaprText)
        val loadingOverlay = requireChildView<FrameLayout>(view, R.id.loadingOverlay)
        val makeAppointmentText = requireChildView<TextView>(view, R.id.makeAppointmentText)
        val noAvailableProvidersText = requireChildView<TextView>(view, R.id.noAvailableProvidersText)
        val phoneCallButton = requireChildView<FrameLayout>(view, R.id.phoneCallButton)
        val phoneNumberText = requireChildView<TextView>(view, R.id.phoneNumberText)
        val providerAddressText = requireChildView<TextView>(view, R.id.providerAddressText)
        // The included calendar layout gets its own binding, which becomes calendarBinding.
        val providerAppointmentCalendarLayout =
            CalendarBinding.bind(requireChildView<View>(view, R.id.providerAppointmentCalendarLayout))
        val providerCapabilitiesPager = requireChildView<ViewPager>(view, R.id.providerCapabilitiesPager)
        val providerCapabilitiesTab = requireChildView<TabLayout>(view, R.id.providerCapabilitiesTab)
        val providerDescriptionContainer = requireChildView<FrameLayout>(view, R.id.providerDescriptionContainer)
        // Checked for presence only; the binding does not hold this divider.
        requireChildView<View>(view, R.id.providerDescriptionDivider)
        val providerDescriptionText = requireChildView<TextView>(view, R.id.providerDescriptionText)
        val providerHeaderDivider = requireChildView<View>(view, R.id.providerHeaderDivider)
        val providerTitle = requireChildView<TextView>(view, R.id.providerTitle)
        val providerTypeIndicator = requireChildView<View>(view, R.id.providerTypeIndicator)
        val providerTypeText = requireChildView<TextView>(view, R.id.providerTypeText)
        val providersList = requireChildView<RecyclerView>(view, R.id.providersList)
        val urgentCareHoursLabelText = requireChildView<TextView>(view, R.id.urgentCareHoursLabelText)
        val urgentCareHoursText = requireChildView<TextView>(view, R.id.urgentCareHoursText)
        val waitTimeDivider1 = requireChildView<View>(view, R.id.waitTimeDivider1)
        val waitTimeDivider2 = requireChildView<View>(view, R.id.waitTimeDivider2)
        val root = view as ConstraintLayout
        // Arguments are positional, so their order must match the binding constructor's
        // parameters.
        val activityBinding = AvailabilityDetailBinding(
            root, currentWaitTimeIcon, currentWaitTimeLabelText,
            currentWaitTimeMinLabelText, currentWaitTimeText, descriptionMoreIcon, detailToolbar, erAboutUsContainer,
            erAboutUsDescriptionText, erAboutUsDivider, erGetDirectionsButton, getDirectionsButton, indoorMapButton,
            loadingOverlay, makeAppointmentText, noAvailableProvidersText, phoneCallButton, phoneNumberText,
            providerAddressText, providerAppointmentCalendarLayout, providerCapabilitiesPager, providerCapabilitiesTab,
            providerDescriptionContainer, providerDescriptionText, providerHeaderDivider, providerTitle,
            providerTypeIndicator, providerTypeText, providersList, urgentCareHoursLabelText, urgentCareHoursText,
            waitTimeDivider1, waitTimeDivider2
        )
        // Both bindings are set before attachView, so presenter callbacks during attach and
        // onCreate find them ready.
        setContentView(root)
        binding = activityBinding
        calendarBinding = binding.providerAppointmentCalendarLayout

        binding.detailToolbar.showUpButton()
        // Must come before the presenter.view calls below, which are null until the view is
        // attached.
        presenter.attachView(this)
        // Without extras or a careLocation string, none of the location setup runs; the listeners
        // after this block are still set.
        intent.extras?.let { extras ->
            extras.getString("careLocation")?.let { careLocation ->
                val parsedLocation: Location? = jacksonObjectMapper().readValue(careLocation)
                location = parsedLocation
                parsedLocation?.let { location ->
                    binding.providerTitle.text = location.name
                    // The presenter gets the location before any presenter method below is called.
                    presenter.location = location

                    // The repository's position, not the location's, supplies the latitude and
                    // longitude sent to analytics.
                    val latLng = presenter.availabilityRepository.location

                    // Locale.ROOT keeps the lowercase type independent of the device language,
                    // such as the dotted i in Turkish.
                    presenter.view?.let { view ->
                        val params = mutableMapOf<String, Any>(
                            "locationId" to location.id,
                            "locationType" to location.type.title.lowercase(Locale.ROOT),
                            "locationLatitude" to latLng.latitude,
                            "locationLongitude" to latLng.longitude
                        )
                        location.navigation?.let {
                            // The place and site ids are added as Ints, and only when navigation
                            // data exists.
                            it.placeId?.also { placeId -> params["locationPlaceId"] = placeId.toInt() }
                            it.siteId?.also { siteId -> params["locationSiteId"] = siteId.toInt() }
                        }
                        view.showExtras(params)
                    }
                    // A location without days with availability yields an empty list.
                    presenter.availableDays = presenter.location?.daysWithAvailability ?: arrayListOf()
                    val description = location.description
                    // Only primary, quick and urgent care show a non-blank description inline; the
                    // ER always hides it and gets its own about text further down.
                    if (!description.isNullOrBlank() && location.type in listOf(PRIMARY, QUICKCARE, URGENT)) {
                        presenter.view?.showSubtitle(description)
                    } else {
                        presenter.view?.hideLoading2()
                    }

                    // Builds 65 midnight dates from five days before today through 59 days after,
                    // so index 5 is today.
                    if (location.type in listOf(QUICKCARE, URGENT, PRIMARY)) {
                        // populate our calendar array
                        var myCal: Calendar
                        for (day in -5 until 60) {
                            myCal = Calendar.getInstance()
                            myCal.set(Calendar.HOUR_OF_DAY, 0)
                            myCal.set(Calendar.MINUTE, 0)
                            myCal.set(Calendar.SECOND, 0)
                            myCal.set(Calendar.MILLISECOND, 0)
                            myCal.add(Calendar.DATE, day)
                            presenter.monthCalendars.add(myCal.clone() as Calendar)
                        }

                        // displayedMonth starts at today's midnight, and selectedDate five days
                        // after it.
                        presenter.displayedMonth = presenter.monthCalendars[5]
                        presenter.selectedDate = (presenter.displayedMonth?.clone() as Calendar).apply {
                            add(Calendar.DATE, 5)
                        }
                    }

                    // Quick and urgent care merge the insurance names of all providers, keeping
                    // first occurrences: provider A with Zeta and provider B with Alpha and Zeta
                    // give Zeta then Alpha, joined by newlines.
                    val insurance = when (location.type) {
                        in listOf(QUICKCARE, URGENT) -> {
                            val list = arrayListOf<String>()
                            location.providers?.forEach { provider ->
                                provider.insuranceAccepted?.sortedWith(compareBy { it.name })?.also {
                                    for (insurance in it) {
                                        if (!list.contains(insurance.name)) {
                                            list.add(insurance.name)
                                        }
                                    }
                                }
                            }
                            list.joinToString("\n")
                        }
                        else -> ""
                    }

                    when (location.type) {
                        PRIMARY -> {
                            presenter.view?.showTabTitle(R.string.primary_care, R.color.availability_primary_button)
                            // Loads availability for today, the displayed month's date.
                            presenter.displayedMonth?.also { presenter.loadAvailability(location.type, it) }
                            presenter.location?.let {
                                // True from the tenth of the month on: day 9 is one digit and
                                // gives false, day 10 gives true.
                                val isTwoDigitDay = presenter.monthCalendars[5].get(Calendar.DATE).toString().length > 1
                                presenter.view?.showDates(presenter.monthCalendars, isTwoDigitDay, it.daysWithAvailability)
                            }
                            // check availability for providers at the location
                            val availableProviders = arrayListOf<Provider>()
                            // get available providers
                            location.providers?.forEach { provider ->
                                if (provider.availabilityTimes.isEmpty()) return@forEach
                                // A provider counts only if its first time is today.
                                val isNotToday = !DateUtils.isToday(provider.availabilityTimes[0].time)
                                // determine the number of slots available for each provider
                                val todaysSlots = arrayListOf<LocationAppointment>()
                                // Collects the leading slots that are today and stops at the first
                                // that is not, so later slots for today are missed unless the
                                // times are ordered.
                                for (slot in
                                    provider.availabilityTimes) {
                                    if (!DateUtils.isToday(slot.time)) {
                                        break
                                    }
                                    todaysSlots.add(LocationAppointment(slot, provider.id, false, location.id))
                                }
                                if (isNotToday.not()) {
                                    // The provider keeps only today's slots, e.g. 9:00 and 10:00
                                    // today but not 9:00 tomorrow.
                                    provider.filteredAvailability = todaysSlots
                                    availableProviders.add(provider)
                                }
                            }
                            // The list is set up even when empty; the no-providers message is then
                            // turned on in addition.
                            presenter.view?.showProviders(availableProviders)

                            if (availableProviders.isEmpty()) {
                                presenter.view?.showNoAvailableProviders(true)
                            }
                        }
                        QUICKCARE -> {
                            presenter.view?.showTabTitle(R.string.quick_care, R.color.availability_quick_button)
                            // Quick care passes the merged insurance text to the presenter.
                            presenter.showLocationAvailability(location, insurance)
                        }
                        URGENT -> {
                            presenter.view?.showTabTitle(R.string.urgent_care, R.color.availability_urgent_button)
                            // Urgent care also shows the weekly hours before loading availability.
                            presenter.view?.showSchedule(location.hours)
                            presenter.showLocationAvailability(location, insurance)
                        }
                        ER -> {
                            // A negative wait time shows "--": -1 gives "--", 12 gives "12".
                            presenter.view?.showWaitTime(if (location.waitTime < 0) "--" else location.waitTime.toString())
                            presenter.view?.showTabTitle(R.string.emergency_care, R.color.availability_er_button)
                            // The navigation check runs on the IO dispatcher in the presenter's
                            // scope, off the main thread.
                            location.navigation?.let { navigation ->
                                presenter.uiScope.launch(Dispatchers.IO) { NavigationCheckLambda(presenter, navigation)() }
                            }
                            location.description?.also {
                                // A blank ER description leaves the about text empty.
                                if (it.isNotBlank()) presenter.view?.showErDescription(it)
                            }
                        }
                        else -> Unit
                    }

                    // Parts that are missing or blank are skipped: street1, street2, city, state
                    // and zip give "street1\nstreet2\ncity, state zip".
                    var address = ""
                    if (!location.street1.isNullOrBlank()) {
                        address = "$address${location.street1}\n"
                    }
                    if (!location.street2.isNullOrBlank()) {
                        address = "$address${location.street2}\n"
                    }
                    if (!location.city.isNullOrBlank()) {
                        address = "$address${location.city}, "
                    }
                    if (!location.state.isNullOrBlank()) {
                        address = "$address${location.state} "
                    }
                    if (!location.zip.isNullOrBlank()) {
                        address = "$address${location.zip}"
                    }
                    presenter.view?.showAddress(address)
                    location.phone?.also { phoneUnformat ->
                        val formattedNumber = PhoneNumberUtils.formatNumber(phoneUnformat.replace("[^0-9]".toRegex(), ""), "US") ?: phoneUnformat
                        presenter.view?.showPhoneNumber(formattedNumber)
                    } ?: run {
                        // No phone number hides the call button.
                        presenter.view?.clearSelection()
                    }
                }
            }
        }

        // Set whether or not a location was parsed.
        binding.getDirectionsButton.setOnClickListener { presenter.loadPlaceLocation() }
        val calendar = calendarBinding
        // Posted to run after the days list is attached, asking it to lay out again with its final
        // size and padding.
        calendar.appointmentDaysList.post { calendar.appointmentDaysList.requestLayout() }
        // The container, the inline text and the more icon all toggle the description through the
        // presenter.
        binding.providerDescriptionContainer.setOnClickListener { presenter.toggleDescription() }

        binding.providerDescriptionText.setOnClickListener { presenter.toggleDescription() }
        binding.descriptionMoreIcon.setOnClickListener { presenter.toggleDescription() }

        // The inset callback receives status bar and navigation bar heights and moves the bottom
        // content above the navigation bar.
        LayoutUtils.doOnApplyWindowInsets(binding.providersList, BottomPaddingUpdater(binding))
    }

    override fun onResume() {
        super.onResume()
        // Tracked on every resume, not only on first display.
        AnalyticsManager.trackScreen("AvailabilityDetail", analyticsParams)
    }

    override fun onDestroy() {
        // Dismissed before the activity is destroyed, so the dialog's window does not outlive it.
        dialog?.dismiss()
        super.onDestroy()
    }
}
