/*
 * Encloses a value in slashes, e.g. "a" becomes "/a/".
 */
package place

val SlashWrapper: (String) -> String = {
    "/${it}/"
}
