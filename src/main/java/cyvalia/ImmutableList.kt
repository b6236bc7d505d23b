/*
 * Declares a read-only list type whose nested sublist is a window onto a source list, defined by
 * an offset and a length.
 */
package cyvalia

import indexchecks.checkElementIndex
import indexchecks.checkRangeIndexes

interface ImmutableList<out E> : List<E> {
    class ImmutableSubList<E>(
        private val source: ImmutableList<E>,
        private val offset: Int,
        toIndex: Int
    ) : AbstractList<E>(), ImmutableList<E> {
        private var length: Int = toIndex - offset

        init {
            checkRangeIndexes(offset, toIndex, source.size)
        }

        override val size: Int get() = length

        override fun get(index: Int): E {
            checkElementIndex(index, length)
            return source[offset + index]
        }

        /**
         * Offsets are added so the new view reads the source directly instead of nesting views;
         * with offset 2, subList(1, 3) covers source indices 3 until 5.
         */
        override fun subList(fromIndex: Int, toIndex: Int): List<E> {
            checkRangeIndexes(fromIndex, toIndex, length)
            return ImmutableSubList(source, fromIndex + offset, toIndex + offset)
        }
    }
}
