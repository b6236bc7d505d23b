/*
 * Renders a range as open, dash, close, matching DashSplitter's input.
 */
package place

import com.prinelio.client.data.model.db.place.HoursRange
import org.apache.commons.lang3.StringUtils

val HoursRangeFormatter: (HoursRange) -> String = {
    StringUtils.join(it.open, "-", it.close)
}
