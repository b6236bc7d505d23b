/*
 * Holds mutable text layout results around a replaceable TextDelegate and constraints fixed at
 * construction; paragraph, coordinates and density start null until set.
 */
package app.text

import geometry.Offset
import layout.LayoutCoordinates
import selection.DensityContext
import text.style.Paragraph

class TextLayoutState (
    var textDelegate: TextDelegate,
    val constraints: Long
) {

    var paragraph: Paragraph? = null

    var onTextLayout: (Paragraph) -> Unit = {}

    var layoutCoordinates: LayoutCoordinates? = null

    var selectionOffset: Long = Offset.Zero

    var density: DensityContext? = null

}
