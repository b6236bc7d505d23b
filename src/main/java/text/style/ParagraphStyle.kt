package text.style

import app.style.TextAlign
import app.style.TextDirection
import app.style.TextIndent
import app.unit.isUnspecified

/**
 * The paragraph-level half of a [TextStyle].
 */
class ParagraphStyle(
    val textAlign: TextAlign?,
    val textDirection: TextDirection?,
    val lineHeight: Long,
    val textIndent: TextIndent?
) {
    /**
     * Fields set in [other] win; unset ones (null or unspecified) keep this style's value.
     */
    fun merge(other: ParagraphStyle?): ParagraphStyle {
        if (other == null) return this
        return ParagraphStyle(
            other.textAlign ?: textAlign,
            other.textDirection ?: textDirection,
            if (isUnspecified(other.lineHeight)) lineHeight else other.lineHeight,
            other.textIndent ?: textIndent
        )
    }
}
