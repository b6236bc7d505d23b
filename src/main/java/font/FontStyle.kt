package font

import kotlin.jvm.JvmInline

/**
 * The font style: 0 is normal, 1 is italic.
 */
@JvmInline
value class FontStyle(val value: Int) {
    /**
     * Any value other than 0 or 1 prints as "Invalid" instead of throwing.
     */
    override fun toString(): String {
        return when (value) {
            0 -> "Normal"
            1 -> "Italic"
            else -> "Invalid"
        }
    }
}
