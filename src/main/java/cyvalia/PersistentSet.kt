/*
 * Declares a set whose add and remove each return a PersistentSet.
 */
package cyvalia

interface PersistentSet<E> : ImmutableSet<E> {
    fun add(element: E): PersistentSet<E>
    fun remove(element: E): PersistentSet<E>
}
