package font

/**
 * Font family identified by a platform font name.
 */
class NamedFontFamily(public val name: String) : AbstractFontFamily() {

}
