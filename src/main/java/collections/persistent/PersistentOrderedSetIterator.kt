/*
 * Walks the set's linked list from the first element, looking up each element's node to find the
 * one after it. The count of returned elements is bounded by map.size rather than by reaching
 * EmptyMarker, and a failed lookup raises ConcurrentModificationException.
 */
package collections.persistent

import java.util.ConcurrentModificationException

internal class PersistentOrderedSetIterator<out E>(
    private var nextElement: Any?,
    private val map: Map<@UnsafeVariance E, OrderedSetNode>
) : Iterator<E> {
    var index = 0

    override fun hasNext(): Boolean = index < map.size

    override fun next(): E {
        if (!hasNext()) throw NoSuchElementException()

        val element = nextElement
        index++
        @Suppress("UNCHECKED_CAST", "UNCHECKED_CAST_TO_EXTERNAL_INTERFACE")
        nextElement = (
            map[nextElement as E]
                ?: throw ConcurrentModificationException(
                    "Hash code of an element ($nextElement) has changed after it was added to the persistent set."
                )
            ).next
        @Suppress("UNCHECKED_CAST", "UNCHECKED_CAST_TO_EXTERNAL_INTERFACE")
        return element as E
    }
}
