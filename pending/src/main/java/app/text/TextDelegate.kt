/*
 * Bundles the inputs for laying out annotated text (style, line limit, wrapping, overflow, density
 * and font resolver) and holds the cached results in layoutCache and layout.
 */
package app.text

import app.unit.Density
import text.style.TextLayout
import font.FileCache
import text.style.AnnotatedText
import app.unit.LayoutCache
import text.style.TextRange
import text.style.TextStyle

class TextDelegate (
    val text: AnnotatedText,
    val style: TextStyle,
    val maxLines: Int,
    val softWrap: Boolean,
    val overflow: Int,
    val density: Density,
    val fontFamilyResolver: FileCache.FontResolverAdapter
) {

    /**
     * Construction fails with IllegalStateException when maxLines is zero or negative.
     */
    init {
        check(maxLines > 0)
    }

    val placeholders = emptyList<AnnotatedText.Range<TextRange>>()

    var layoutCache: LayoutCache? = null
    var layout: TextLayout? = null

}
