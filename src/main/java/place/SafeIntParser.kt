/*
 * Converts a string to Int, yielding null when it is not a valid integer.
 */
package place

val SafeIntParser: (String) -> Int? = {
    try {
        it.toInt()
    } catch (e: NumberFormatException) {
        null
    }
}
