/*
 * Shows an appointment reminder for a place whose id, times, provider and contact link arrive as
 * launch intent extras. onCreate inflates the view binding, attaches this screen to the injected
 * presenter, reads the extras and asks the presenter to load the place. The presenter answers
 * through the AppointmentView callbacks showPlace, showLocation and showAppointmentTime, which
 * fill in the header image, route button, location text and calendar button. The binding is
 * assigned before attachView, so those callbacks can reach it.
 */
package com.prinelio.client.ui.appointment

import android.os.Bundle
import androidx.core.view.isVisible
import com.prinelio.client.data.model.db.place.Place
import com.jhu.findmyway2.R
import io.branch.indexing.BranchUniversalObject
import app.view.AppointmentBinding
import app.ui.actions.AppointmentView
import app.ui.actions.CalendarShareClickListener
import app.ui.actions.MultiActionClickListener
import app.ui.actions.ActionMenuClickListener
import layout.LayoutUtils
import extensions.getHeaderUrl
import extensions.loadHeader
import analytics.AnalyticsManager
import analytics.ImageLoading
import javax.inject.Inject

class AppointmentActivity : Hilt_AppointmentActivity(), AppointmentView {
    private lateinit var binding: AppointmentBinding

    @Inject lateinit var appointmentPresenter: AppointmentPresenter

    private var placeId = 0
    private var departmentId: Int? = null
    /**
     * Null until showPlace runs.
     */
    var branchObject: BranchUniversalObject? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val binding = AppointmentBinding.inflate(layoutInflater).apply {
            setContentView(root)
        }
        this.binding = binding

        LayoutUtils.applyPadding(binding.appointmentScrollView)

        appointmentPresenter.attachView(this)

        binding.toolbar.apply {
            setActionBarDisplayOptions(R.string.content_description_close)
            actionBar?.show()
            setUpButtonVisible(true)
            setTitleText(R.string.appointment_reminder)
        }

        binding.appointmentHeaderImage.loadHeader(getHeaderUrl(this), 16, 9)

        colorManager.tintButton(binding.routeButton, R.color.primary)

        intent.extras?.let { extras ->
            departmentId = if (extras.containsKey("departmentId")) extras.getInt("departmentId", UNSET) else null
            placeId = extras.getInt("placeId", UNSET)
            // A missing placeId reads as UNSET (-1) and closes the screen. finish does not return,
            // so the provider and contact extras below are still applied.
            if (placeId < 0) {
                finish()
            } else {
                val startTime = extras.getString("startTime")
                val endTime = extras.getString("endTime")
                appointmentPresenter.launchLoadPlaceLocation(placeId, startTime, endTime)
            }

            // The provider group is made visible only when providerName is given.
            extras.getString("providerName")?.let { providerName ->
                binding.providerText.text = providerName
                binding.providerGroup.isVisible = true
            }

            extras.getString("contactLink")?.let { contactLink ->
                binding.callButton.setOnClickListener(ActionMenuClickListener(this, contactLink, 0))
                binding.callButton.isVisible = true
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Sends placeId and, when present, departmentId. For example, placeId 12 with no
        // departmentId sends {"placeId": 12}. With no extras at all, placeId keeps its initial 0.
        AnalyticsManager.trackScreen("AppointmentReminder", mutableMapOf("placeId" to placeId).apply {
            departmentId?.let { put("departmentId", it) }
        })
    }

    override fun showPlace(place: Place) {
        branchObject = place.getBranchObject(this)

        binding.apply {
            ImageLoading.loadImage(
                appointmentHeaderImage, place.imageUrl,
                R.drawable.ic_place_placeholder_header,
            )
            appointmentHeaderImage.contentDescription = place.name
            // The route button gets this listener only after a place has loaded.
            routeButton.setOnClickListener(MultiActionClickListener(this@AppointmentActivity, place, 0))
        }
    }

    override fun showLocation(locationText: String) {
        binding.locationText.text = locationText
    }

    override fun showAppointmentTime(
        dateTimeText: String,
        startMillis: Long,
        endMillis: Long,
        title: String?,
        location: String?
    ) {
        binding.apply {
            this.dateTimeText.text = dateTimeText
            // The listener captures the start and end times, title and location given here, so
            // each later call replaces the earlier values.
            addToCalendarButton.setOnClickListener(
                CalendarShareClickListener(
                    this@AppointmentActivity,
                    startMillis,
                    endMillis,
                    title,
                    location,
                )
            )
            dateTimeGroup.isVisible = true
        }
    }

    fun trackAction(type: String?) {
        // type may be null and is passed through unchanged.
        AnalyticsManager.track("AppointmentReminderAction", mapOf("type" to type))
    }

    companion object {
        /**
         * Sentinel that fails the placeId < 0 check.
         */
        private const val UNSET = -1
    }
}
