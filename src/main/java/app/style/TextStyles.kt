package app.style

/**
 * Shifts the baseline by [multiplier] times the font's ascent (superscript is positive).
 */
@JvmInline
value class BaselineShift(val multiplier: Float)

/**
 * Paragraph alignment: 1 left, 2 right, 3 center, 4 justify, 5 start, 6 end.
 */
@JvmInline
value class TextAlign(val value: Int)

/**
 * Line decorations as bit flags: 1 underline, 2 line-through.
 */
@JvmInline
value class TextDecoration(val mask: Int)

/**
 * Paragraph direction: 1 LTR, 2 RTL, 3 content, 4 content-or-LTR, 5 content-or-RTL.
 */
@JvmInline
value class TextDirection(val value: Int)

/**
 * Horizontal scale and skew applied to the glyphs.
 */
data class TextGeometricTransform(val scaleX: Float = 1f, val skewX: Float = 0f)

/**
 * Indent of the first line and of the other lines, as packed text units.
 */
data class TextIndent(val firstLine: Long, val restLine: Long)
