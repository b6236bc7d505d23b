package app.graphics

/**
 * A text shadow: its packed [color] and blur radius in pixels.
 */
data class Shadow(val color: Long = Color.Black, val blurRadius: Float = 0f)
