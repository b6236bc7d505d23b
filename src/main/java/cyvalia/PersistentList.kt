/*
 * Declares a list whose modifying operations each return a PersistentList. Its builder is a
 * MutableList that converts back through build.
 */
package cyvalia

interface PersistentList<E> : ImmutableList<E> {

    fun add(index: Int, element: E): PersistentList<E>

    fun add(element: E): PersistentList<E>

    fun addAll(elements: Collection<E>): PersistentList<E>

    fun builder(): PersistentListBuilder<E>

    fun removeAt(index: Int): PersistentList<E>

    fun removeWhere(predicate: (E) -> Boolean): PersistentList<E>

    fun remove(element: E): PersistentList<E>

    fun removeAll(elements: Collection<E>): PersistentList<E>

    fun set(index: Int, element: E): PersistentList<E>

    interface PersistentListBuilder<E> : MutableList<E> {
        fun build(): PersistentList<E>
    }
}
