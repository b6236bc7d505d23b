/*
 * Base class for font families, whose companion exposes Empty, an unnamed SystemFontFamily
 * instance.
 */
package font

/**
 * Base class of the font families.
 */
abstract class FontFamily(

) {
    companion object {

        val Empty: SystemFontFamily = SystemFontFamily()

        init {
            NamedFontFamily("sans-serif")
            NamedFontFamily("serif")
            NamedFontFamily("monospace")
            NamedFontFamily("cursive")
        }
    }
}
