/*
 * Matches any Number whose toInt() equals the expected value; other types throw.
 */
package app.cache

internal class IntEqualsPredicate(private val expectedValue: Int) : (Any) -> Boolean {
    operator override fun invoke(value: Any): Boolean {
        return (value as Number).toInt() == expectedValue
    }
}
