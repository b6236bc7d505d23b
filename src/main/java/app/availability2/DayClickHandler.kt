package app.availability2

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.norbevik.SelfGuidedStepAdapter

/** Click listener for adapter items — fires the owning adapter's callback with the bound position. */
class DayClickHandler(val owner: RecyclerView.Adapter<*>, val position: Int, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        // Kind 0 passes the zero-based position; any other kind passes position + 1, so position 0
        // shows step 1.
        if (kind == 0) {
            val a = owner as CalendarDayAdapter
            a.dayClickedListener.invoke(position)
        } else {
            (owner as SelfGuidedStepAdapter).showStep.invoke(position + 1)
        }
    }
}
