/*
 * Concrete ValueHolder that only passes the given default factory up.
 */
package context

class DefaultValueHolder<T>(defaultFactory: () -> T) :
    ValueHolder<T>(defaultFactory)
