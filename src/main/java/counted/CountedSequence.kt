/*
 * Pairs a known item count with a lazily produced sequence of items.
 */
package counted

interface CountedSequence<T: Any> {

    val count: Int

    fun items(): Sequence<T>
}
