/*
 * Holds shared text defaults as packed Long values: 14 sp font size, 0 sp letter spacing, and
 * black for text and shadow.
 */
package text.style

import app.graphics.Color
import app.unit.TextUnit
import app.unit.toSp

object TextDefaults {
	val DefaultFontSize: Long = 14.toSp()

	val DefaultLetterSpacing: Long = 0.toSp()

	val DefaultColor: Long = Color.Black

	/**
	 * "Unspecified" value for fontSize parameters.
	 */
	val UnspecifiedFontSize: Long = TextUnit.Unspecified

	val DefaultShadowColor: Long = Color.Black

	val UnsetInt:kotlin.Int = 0
}
