/*
 * Runs one of two UI tasks, chosen by type. Type 0 calls onCreate on a CallbackHolder's callback.
 * Any other value selects position 5 in the appointment day list's CalendarDayAdapter and scrolls
 * there, but only if the list has an adapter.
 */
package app.async

import androidx.recyclerview.widget.RecyclerView
import app.availability2.CalendarDayAdapter
import calendar.CalendarBinding
import java.util.Collections

class TaskRunnable(val params: Any, val type: Int) : Runnable {
    override fun run() { when (type) {
        0 -> {
            val callback = (params as CallbackHolder).callback
            Collections.emptyList<Any>()
            callback.onCreate()
        }
        else -> {
            val calendarBinding = params as CalendarBinding
            if ((calendarBinding.appointmentDaysList as RecyclerView).adapter != null) {
                val adapter = (calendarBinding.appointmentDaysList as RecyclerView).adapter as CalendarDayAdapter
                adapter.selectedPosition = 5
                (calendarBinding.appointmentDaysList as RecyclerView).scrollToPosition(5)
            }

        }
    }
    }
}
