package font

/**
 * Font family with no name of its own.
 */
class SystemFontFamily : AbstractFontFamily() {

}
