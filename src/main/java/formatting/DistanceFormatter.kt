package formatting

import android.content.Context
import com.jhu.findmyway2.R
import java.text.DecimalFormat

/** Route distances for display, in miles. */
object DistanceFormatter {
    private const val FEET_PER_MILE = 5280.0

    /** [feet] as miles with one decimal, e.g. 7920 gives "1.5 mi". */
    fun format(feet: Double, context: Context): String =
        context.getString(R.string.miles_with_numbers, DecimalFormat("#,##0.0").format(feet / FEET_PER_MILE))
}
