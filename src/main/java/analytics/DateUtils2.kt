package analytics

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Date helpers for content and availability times.
 */
object DateUtils2 {
    object AvailabilityTimeFormatter {
        /**
         * A content date-time such as "2024-05-01T08:00:00-0400" (seconds and zone optional);
         * null when it is not one.
         */
        fun parse(text: String): Date? =
            listOf("yyyy-MM-dd'T'HH:mm:ssXXX", "yyyy-MM-dd'T'HH:mm:ss", "yyyy-MM-dd'T'HH:mm")
                .firstNotNullOfOrNull { parseWith(it, text) }

        /**
         * A content date such as "2024-05-01"; null when it is not one.
         */
        fun parseDate(text: String): Date? = parseWith("yyyy-MM-dd", text)

        private fun parseWith(pattern: String, text: String): Date? = try {
            SimpleDateFormat(pattern, Locale.US).apply { isLenient = false }.parse(text)
        } catch (e: ParseException) {
            null
        }
    }
}
