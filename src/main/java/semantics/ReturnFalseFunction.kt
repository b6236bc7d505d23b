/*
 * Singleton no-argument function that always returns false, used as a fallback.
 */
package semantics

internal object ReturnFalseFunction : () -> Boolean {
    override fun invoke() = false
}
