/*
 * Removes every slash, undoing SlashWrapper: "/a/" becomes "a".
 */
package place

val SlashStripper: (String) -> String = {
    it.replace("/", "")
}
