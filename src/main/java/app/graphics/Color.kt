package app.graphics

/**
 * Colors packed into a Long: ARGB in the high 32 bits; [Unspecified] is the one value whose low
 * bits are set, so it never equals a real color.
 */
object Color {
    val Black: Long = 0xFF000000L shl 32
    val Transparent: Long = 0L
    val Unspecified: Long = 0x10L

    fun areEqual(a: Long, b: Long): Boolean = a == b

    fun describe(color: Long): String =
        if (color == Unspecified) "Unspecified"
        else "Color(#%08X)".format((color ushr 32).toInt())
}
