package text.style

import app.unit.TextUnit
import app.unit.isUnspecified
import app.graphics.Color
import app.graphics.Shadow
import font.FontFamily
import font.FontStyle
import font.FontSynthesis
import font.FontWeight
import app.intl.LocaleList
import app.style.BaselineShift
import app.style.TextAlign
import app.style.TextDecoration
import app.style.TextDirection
import app.style.TextGeometricTransform
import app.style.TextIndent

/**
 * The style to be applied to a range of text.
 */
class TextStyle {

    /**
     * The text color or [Color.Unspecified] for the default.
     */
    val color:Long

    /**
     * The size of glyphs or [TextUnit.Unspecified] for the default.
     */
    val fontSize:Long

    /**
     * The typeface thickness to use when painting the text or `null` for the default.
     */
    val fontWeight:FontWeight?

    /**
     * The typeface variant to use when drawing the letters (e.g., italic) or `null` for the default.
     */
    val fontStyle:FontStyle?

    /**
     * Whether the rendering system should synthesize glyphs of this font, such as bold or oblique [FontStyle].
     */
    val fontSynthesis:FontSynthesis?

    /**
     * The typeface family to use when painting the text or `null` for the default.
     */
    val fontFamily:FontFamily?

    /**
     * The font feature settings or `null` for the default.
     */
    val fontFeatureSettings:String?

    /**
     * The spacing between letters or [TextUnit.Unspecified] for the default.
     */
    val letterSpacing:Long

    /**
     * A class that provides two baselineShift's (Superscript and Subscript) or `null` for the
     * default.
     */
    val baselineShift:BaselineShift?

    /**
     * The geometric transformation applied to the text, for example a skew transform.
     */
    val textGeometricTransform:TextGeometricTransform?

    /**
     * The locale list used to select region-specific glyphs or `null` for the default.
     */
    val localeList:LocaleList?

    /**
     * The color to use when painting the background of the text or [Color.Unspecified] for the default.
     */
    val background:Long

    /**
     * The decorations to paint near the text (e.g., an underline) or `null` for the default.
     */
    val textDecoration:TextDecoration?

    /**
     * The shadow effect applied on the text.
     */
    val shadow:Shadow?

    /**
     * The alignment of the text within the lines of the paragraph or `null` for the default.
     */
    val textAlign:TextAlign?

    /**
     * The text direction or `null` for the default.
     */
    val textDirection:TextDirection?

    /**
     * Line height for paragraph in [TextUnit] unit, e.g. SP or EM.
     */
    val lineHeight:Long

    /**
     * The indentation of the paragraph.
     */
    val textIndent:TextIndent?

    constructor(color:Long = Color.Unspecified,
        fontSize:Long = TextUnit.Unspecified,
        fontWeight:FontWeight? = null,
        fontStyle:FontStyle? = null,
        fontSynthesis:FontSynthesis? = null,
        fontFamily:FontFamily? = null,
        fontFeatureSettings:String? = null,
        letterSpacing:Long = TextUnit.Unspecified,
        baselineShift:BaselineShift? = null,
        textGeometricTransform:TextGeometricTransform? = null,
        localeList:LocaleList? = null,
        background:Long = Color.Unspecified,
        textDecoration:TextDecoration? = null,
        shadow:Shadow? = null,
        textAlign:TextAlign? = null,
        textDirection:TextDirection? = null,
        lineHeight:Long = TextUnit.Unspecified,
        textIndent:TextIndent? = null) {
        this.color = color
        this.fontSize = fontSize
        this.fontWeight = fontWeight
        this.fontStyle = fontStyle
        this.fontSynthesis = fontSynthesis
        this.fontFamily = fontFamily
        this.fontFeatureSettings = fontFeatureSettings
        this.letterSpacing = letterSpacing
        this.baselineShift = baselineShift
        this.textGeometricTransform = textGeometricTransform
        this.localeList = localeList
        this.background = background
        this.textDecoration = textDecoration
        this.shadow = shadow
        this.textAlign = textAlign
        this.textDirection = textDirection
        this.lineHeight = lineHeight
        this.textIndent = textIndent

        // Runs after every field is set. An unspecified lineHeight passes; otherwise the value
        // must be zero or more, or check throws IllegalStateException with the value in the
        // message.
        check(isUnspecified(lineHeight) || TextUnit.getValue(lineHeight) >= 0f) { "lineHeight can't be negative (${TextUnit.getValue(lineHeight)})" }
    }

    /**
     * Span fields come from spanStyle and paragraph fields from paragraphStyle. It delegates to
     * the primary constructor, so the lineHeight check applies here too.
     */
    constructor(spanStyle:SpanStyle, paragraphStyle:ParagraphStyle) : this(
        color = spanStyle.color,
        fontSize = spanStyle.fontSize,
        fontWeight = spanStyle.fontWeight,
        fontStyle = spanStyle.fontStyle,
        fontSynthesis = spanStyle.fontSynthesis,
        fontFamily = spanStyle.fontFamily,
        fontFeatureSettings = spanStyle.fontFeatureSettings,
        letterSpacing = spanStyle.letterSpacing,
        baselineShift = spanStyle.baselineShift,
        textGeometricTransform = spanStyle.textGeometricTransform,
        localeList = spanStyle.localeList,
        background = spanStyle.background,
        textDecoration = spanStyle.textDecoration,
        shadow = spanStyle.shadow,
        textAlign = paragraphStyle.textAlign,
        textDirection = paragraphStyle.textDirection,
        lineHeight = paragraphStyle.lineHeight,
        textIndent = paragraphStyle.textIndent
    )

    /**
     * Returns a new text style that is a combination of this style and the given [other] style.
     *
     * If the given text style is null, returns this text style.
     */
    fun merge(other:TextStyle?):TextStyle =
        if (other == null || other == Default) this else {
            // Splits both styles into span and paragraph halves, merges each half separately, then
            // joins them through the two-part constructor. The result is a new instance that
            // passes the lineHeight check again. A null other, or one equal to Default, returns
            // this same instance without copying.
            TextStyle(
                toSpanStyle().merge(other.toSpanStyle()),
                toParagraphStyle().merge(other.toParagraphStyle())
            )
        }

    /**
     * Holds only the four paragraph fields: textAlign, textDirection, lineHeight and textIndent.
     */
    fun toParagraphStyle():ParagraphStyle = ParagraphStyle(textAlign, textDirection, lineHeight,
        textIndent
    )

    /**
     * Arguments are positional, so their order must match the SpanStyle constructor's parameters.
     * Reordering them would put values in the wrong fields without any error.
     */
    fun toSpanStyle():SpanStyle = SpanStyle(
        color,
        fontSize,
        fontWeight,
        fontStyle,
        fontSynthesis,
        fontFamily,
        fontFeatureSettings,
        letterSpacing,
        baselineShift,
        textGeometricTransform,
        localeList,
        background,
        textDecoration,
        shadow
    )

    /**
     * The Long-typed color, size and spacing fields are compared through Color.areEqual and
     * TextUnit.areEqual, not ==. The other fields use their own equals. Any field added here must
     * also be added to hashCode.
     */
    override fun equals(other:Any?):Boolean {
        if (this === other) return true
        if (other!is TextStyle) return false

        if (!Color.areEqual(color, other.color)) return false
        if (!TextUnit.areEqual(fontSize, other.fontSize)) return false
        if (fontWeight != other.fontWeight) return false
        if (fontStyle != other.fontStyle) return false
        if (fontSynthesis != other.fontSynthesis) return false
        if (fontFamily != other.fontFamily) return false
        if (fontFeatureSettings != other.fontFeatureSettings) return false
        if (!TextUnit.areEqual(letterSpacing, other.letterSpacing)) return false
        if (baselineShift != other.baselineShift) return false
        if (textGeometricTransform != other.textGeometricTransform) return false
        if (localeList != other.localeList) return false
        if (!Color.areEqual(background, other.background)) return false
        if (textDecoration != other.textDecoration) return false
        if (shadow != other.shadow) return false
        if (textAlign != other.textAlign) return false
        if (textDirection != other.textDirection) return false
        if (!TextUnit.areEqual(lineHeight, other.lineHeight)) return false
        if (textIndent != other.textIndent) return false

        return true
    }

    /**
     * Standard 31-multiplier fold over all eighteen fields, in declaration order. A null field
     * adds 0. For example, two fields hash as 31 * h(color) + h(fontSize). Some fields add an
     * inner value (weight, value, multiplier, mask) instead of their own hashCode.
     */
    override fun hashCode():kotlin.Int {
        var result = color.hashCode()
        result = 31 * result + fontSize.hashCode()
        result = 31 * result + (fontWeight?.weight ?: 0)
        result = 31 * result + (fontStyle?.value?.hashCode() ?: 0)
        result = 31 * result + (fontSynthesis?.value?.hashCode() ?: 0)
        result = 31 * result + (fontFamily?.hashCode() ?: 0)
        result = 31 * result + (fontFeatureSettings?.hashCode() ?: 0)
        result = 31 * result + letterSpacing.hashCode()
        result = 31 * result + (baselineShift?.multiplier?.hashCode() ?: 0)
        result = 31 * result + (textGeometricTransform?.hashCode() ?: 0)
        result = 31 * result + (localeList?.hashCode() ?: 0)
        result = 31 * result + background.hashCode()
        result = 31 * result + (textDecoration?.mask ?: 0)
        result = 31 * result + (shadow?.hashCode() ?: 0)
        result = 31 * result + (textAlign?.value?.hashCode() ?: 0)
        result = 31 * result + (textDirection?.value?.hashCode() ?: 0)
        result = 31 * result + lineHeight.hashCode()
        result = 31 * result + (textIndent?.hashCode() ?: 0)
        return result
    }

    /**
     * The Long-typed fields go through describe(), so they print in readable form rather than as
     * raw Long numbers.
     */
    override fun toString():kotlin.String = "TextStyle(" +
        "color=${Color.describe(color)}, " +
        "fontSize=${TextUnit.describe(fontSize)}, " +
        "fontWeight=${fontWeight}, " +
        "fontStyle=${fontStyle}, " +
        "fontSynthesis=${fontSynthesis}, " +
        "fontFamily=${fontFamily}, " +
        "fontFeatureSettings=${fontFeatureSettings}, " +
        "letterSpacing=${TextUnit.describe(letterSpacing)}, " +
        "baselineShift=${baselineShift}, " +
        "textGeometricTransform=${textGeometricTransform}, " +
        "localeList=${localeList}, " +
        "background=${Color.describe(background)}, " +
        "textDecoration=${textDecoration}, " +
        "shadow=${shadow}, " +
        "textAlign=${textAlign}, " +
        "textDirection=${textDirection}, " +
        "lineHeight=${TextUnit.describe(lineHeight)}, " +
        "textIndent=${textIndent}" +
        ")"

    companion object {
        /**
         * Every field holds its default. merge compares against this by equals, so merging in any
         * all-default style is a no-op.
         */
        val Default = TextStyle()
    }
}
