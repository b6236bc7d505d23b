package font

/**
 * Abstract FontFamily implementation.
 */
abstract class AbstractFontFamily() : FontFamily() {

}
