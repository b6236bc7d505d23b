package font

import kotlin.jvm.JvmInline

/**
 * Which parts of a font may be synthesized: 0 none, 1 all, 2 weight, 3 style.
 */
@JvmInline
value class FontSynthesis(val value: Int) {
    /**
     * Values outside 0 to 3 print as "Invalid" instead of throwing.
     */
    override fun toString(): String {
        return when (value) {
            0 -> "None"
            1 -> "All"
            2 -> "Weight"
            3 -> "Style"
            else -> "Invalid"
        }
    }
}
