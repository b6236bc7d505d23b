/*
 * Routes one View click to one of three actions picked by type, casting the untyped target and
 * argument to what that action needs. A pair that does not match its type throws
 * ClassCastException when clicked.
 */
package app.availability2

import android.view.View
import app.mivitor.MiviTorFragment
import com.prinelio.client.databinding.FragmentMiviTorLandingBinding as MiviTorLandingBinding
import ui.fragments.MiviTorLandingFragment
import ui.filter.FilterAdapter

class ClickDispatcher(
	private val target: Any, // Use Any type to hold any target instance
	private val argument: Any, // Argument can be different types
	private val type: Int // Determines which logic to execute
) : View.OnClickListener {
	override fun onClick(view: View) {
		when (type) {
			0 -> {
				val adapter = target as AppointmentPagerAdapter
				val vh = argument as CalendarDayAdapter
				adapter.listener?.onMonthChanged(vh.selectedPosition, -1)
			}
			1 -> {
				val fragment = target as MiviTorLandingFragment
				val vh = argument as MiviTorLandingBinding
				val fragment1 = MiviTorFragment()
				fragment.replaceTabFragment(fragment1, vh.keywordSearchButton)
			}
			else -> {
				// Every type other than 0 and 1, negatives included, falls here, and argument is
				// passed on without a cast.
				val adapter = target as FilterAdapter<Any>
				val option = argument
				adapter.updateSelection(option, true)
			}
		}

	}
}
