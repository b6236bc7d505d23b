/*
 * Base holder that keeps a factory producing values of type T.
 */
package context

abstract class ValueHolder<T>(val factory: () -> T)
