/*
 * Splits a string on every dash, e.g. "9-17" gives ["9", "17"].
 */
package place

val DashSplitter: (String) -> List<String> = {
    it.split("-")
}
