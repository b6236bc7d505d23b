package a3

import android.content.Context
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import com.jhu.findmyway2.R
import java.util.Locale

/**
 * Formats route distances for result lists.
 */
object DistanceFormatter {
    private const val FEET_PER_MILE = 5280.0

    /**
     * Feet shown as miles with one decimal, e.g. 7920 ft gives "1.5 mi".
     */
    fun format(feet: Double, context: Context): String =
        context.getString(R.string.miles_with_numbers, String.format(Locale.getDefault(), "%.1f", feet / FEET_PER_MILE))

    /**
     * Separates the rows of a result list with the standard divider.
     */
    fun decorateList(list: RecyclerView) {
        list.addItemDecoration(DividerItemDecoration(list.context, DividerItemDecoration.VERTICAL))
    }
}
