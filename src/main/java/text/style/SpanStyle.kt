/*
 * Holds one set of character-level text attributes and merges another set over it. Colors count as
 * unset when equal to Color.Unspecified, font size and letter spacing when isUnspecified says so,
 * and object fields when null. merge builds a new instance field by field.
 */
package text.style

import app.graphics.Color
import app.graphics.Shadow
import app.intl.LocaleList
import app.style.BaselineShift
import app.style.TextDecoration
import app.style.TextGeometricTransform
import app.unit.isUnspecified
import font.FontFamily
import font.FontStyle
import font.FontSynthesis
import font.FontWeight

/**
 * The character-level half of a [TextStyle].
 */
class SpanStyle(
    val color: Long,
    val fontSize: Long,
    val fontWeight: FontWeight?,
    val fontStyle: FontStyle?,
    val fontSynthesis: FontSynthesis?,
    val fontFamily: FontFamily?,
    val fontFeatureSettings: String?,
    val letterSpacing: Long,
    val baselineShift: BaselineShift?,
    val textGeometricTransform: TextGeometricTransform?,
    val localeList: LocaleList?,
    val background: Long,
    val textDecoration: TextDecoration?,
    val shadow: Shadow?
) {
    /**
     * Fields set in [other] win; unset ones (null or unspecified) keep this style's value.
     */
    fun merge(other: SpanStyle?): SpanStyle {
        // A null other returns this same instance, not a copy.
        if (other == null) return this
        // Example: if other sets only fontWeight and fontSize, the result takes those two and
        // keeps this style's color, family and every other field.
        return SpanStyle(
            if (other.color == Color.Unspecified) color else other.color,
            if (isUnspecified(other.fontSize)) fontSize else other.fontSize,
            other.fontWeight ?: fontWeight,
            other.fontStyle ?: fontStyle,
            other.fontSynthesis ?: fontSynthesis,
            other.fontFamily ?: fontFamily,
            other.fontFeatureSettings ?: fontFeatureSettings,
            if (isUnspecified(other.letterSpacing)) letterSpacing else other.letterSpacing,
            other.baselineShift ?: baselineShift,
            other.textGeometricTransform ?: textGeometricTransform,
            other.localeList ?: localeList,
            if (other.background == Color.Unspecified) background else other.background,
            other.textDecoration ?: textDecoration,
            other.shadow ?: shadow
        )
    }
}
