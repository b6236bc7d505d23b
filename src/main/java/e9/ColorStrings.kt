package e9

/**
 * Reads a content color string, "#RRGGBBAA" or "#RRGGBB", into an Android ARGB color int.
 * Anything else throws IllegalArgumentException, as Color.parseColor does.
 */
fun String.parseColor(): Int {
    val hex = removePrefix("#")
    val value = hex.toLongOrNull(16)
    return when {
        value == null -> throw IllegalArgumentException("Unknown color: $this")
        hex.length == 8 -> (((value and 0xFF) shl 24) or (value ushr 8)).toInt()
        hex.length == 6 -> (value or 0xFF000000).toInt()
        else -> throw IllegalArgumentException("Unknown color: $this")
    }
}
