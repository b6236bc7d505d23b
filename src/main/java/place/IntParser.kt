/*
 * Parses a decimal integer, returning null instead of throwing on bad text.
 */
package place

val IntParser: (String) -> Int? = {
    try {
        it.toInt()
    } catch (e: NumberFormatException) {
        null
    }
}
