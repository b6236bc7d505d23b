/*
 * Callbacks a screen implements to receive a place, its address text and an appointment time
 * range.
 */
package app.ui.actions

import com.prinelio.client.data.model.db.place.Place

interface AppointmentView {

    fun showPlace(place: Place)

    fun showAppointmentTime(day: String, startMillis: Long, endMillis: Long, title: String?, description: String?)

    fun showLocation(text: String)

}
