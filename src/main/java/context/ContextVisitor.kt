/*
 * Visitor that turns each ValueHolder into a value of its type.
 */
package context

interface ContextVisitor {
    fun <T> visit(holder: ValueHolder<T>): T
}
