/*
 * Keeps insertion order by threading a doubly linked list through the map: each element maps to an
 * OrderedSetNode with its prev and next neighbours, first and last mark the two ends, and
 * EmptyMarker means no neighbour. add and remove leave the receiver unchanged and return a new
 * set, or return this when nothing changes; iteration starts at first and follows the next links.
 */
package collections.persistent

import app.collections.map.PersistentHashMap
import collections.immutable.PersistentSet
import delta.EmptyMarker

/**
 * A persistent set with predictable iteration order.
 *
 * The iteration order is the order in which the elements were added to the set.
 */
internal class PersistentOrderedSet<out E>(
    val first: Any?,
    val last: Any?,
    val map: PersistentHashMap<@UnsafeVariance E, OrderedSetNode>
) : AbstractSet<@UnsafeVariance E>(), PersistentSet<E> {
    override val size: Int
        get() = map.size

    override fun add(element: @UnsafeVariance E): PersistentOrderedSet<E> {
        if (element in map) return this

        if (isEmpty()) {
            return PersistentOrderedSet(element, element, map.put(element, OrderedSetNode()))
        } else {
            // Needs last to be a key whenever the set is non-empty; last's node is put again with
            // its next set to the new element.
            val lastNode = map[last]!!
            return PersistentOrderedSet(
                first,
                element,
                map
                    .put(last, OrderedSetNode(lastNode.prev, element))
                    .put(element, OrderedSetNode(last, EmptyMarker))
            )
        }
    }

    override fun contains(element: @UnsafeVariance E): Boolean = element in map

    override fun iterator(): Iterator<E> = PersistentOrderedSetIterator(first, map)

    override fun remove(element: @UnsafeVariance E): PersistentOrderedSet<E> {
        val node = map[element] ?: return this
        val prev = node.prev
        val next = node.next

        var newMap = map
        val root = map.root
        val newRoot = root.remove(element.hashCode(), 0, element)
        if (root !== newRoot) {
            newMap = if (newRoot == null) {
                PersistentHashMap.EMPTY
            } else {
                PersistentHashMap(newRoot, map.size - 1)
            }
        }

        if (prev !== EmptyMarker) {
            val prevNode = newMap[prev]!!
            newMap = newMap.put(prev, OrderedSetNode(prevNode.prev, next))
        }
        if (next !== EmptyMarker) {
            val nextNode = newMap[next]!!
            newMap = newMap.put(next, OrderedSetNode(prev, nextNode.next))
        }

        // Removing the first or last element moves that end to its neighbour; for example,
        // removing b from a, b, c links a to c, and removing a lone element leaves both ends as
        // EmptyMarker, as in EMPTY.
        return PersistentOrderedSet(
            if (prev !== EmptyMarker) first else next,
            if (next !== EmptyMarker) last else prev,
            newMap
        )
    }

    companion object {
        val EMPTY = PersistentOrderedSet(
            EmptyMarker,
            EmptyMarker,
            PersistentHashMap.EMPTY
        )
    }
}
