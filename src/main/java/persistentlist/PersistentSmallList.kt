/*
 * Keeps a persistent list in one flat array, and no method here writes into elements: each change
 * builds a new array. While a result stays at or below 32 elements it remains a
 * PersistentSmallList. Growing past 32 moves the full array into PersistentVectorImpl as its root,
 * with the overflow in a fresh 32-slot tail, and a large addAll goes through builder().
 */
package persistentlist

import immutable.ImmutableList
import listutils.checkIndex
import listutils.checkPositionIndex

@Suppress("UNCHECKED_CAST")
class PersistentSmallList<E>(val elements: Array<Any?>): PersistentList<E>(), ImmutableList<E> {

    companion object {
        /**
         * Shared empty instance, reused for any element type through unchecked casts.
         */
        val EMPTY = PersistentSmallList<Any?>(arrayOfNulls<Any?>(0))
    }

    override fun add(index: Int, element: E): PersistentList<E> {
        val elements = elements
        checkPositionIndex(index, elements.size)
        if (index == elements.size) {
            return add(element)
        }

        if (elements.size < 32) {
            val newElements = arrayOfNulls<Any?>(elements.size + 1)
            elements.copyInto(newElements, endIndex = index)
            elements.copyInto(newElements, index + 1, index, elements.size)
            newElements[index] = element
            return PersistentSmallList(newElements)
        }

        // Here the list holds at least 32 elements. For example, inserting at 5 into 32 shifts
        // 5..30 to 6..31, and elements[31] becomes tail[0], giving size 33.
        val newElements = elements.copyOf(elements.size)
        elements.copyInto(newElements, index + 1, index, elements.size - 1)
        newElements[index] = element
        return PersistentVectorImpl(
            root = newElements,
            tail = arrayOfNulls<Any>(32).also {
                it[0] = elements[31]
            },
            size = elements.size + 1,
            depth = 0
        )
    }

    override fun add(element: E): PersistentList<E> {
        val elements = elements
        // At exactly 32 the whole array becomes the root and the new element starts the tail.
        if (elements.size < 32) {
            return PersistentSmallList(elements.copyOf(elements.size + 1).also {
                it[elements.size] = element
            })
        }
        return PersistentVectorImpl(
            root = elements,
            tail = arrayOfNulls<Any?>(32).also { it[0] = element },
            size = elements.size + 1,
            depth = 0
        )
    }

    override fun addAll(collection: Collection<E>): PersistentList<E> {
        val elements = elements
        // Example: 30 elements plus 2 stay small at 32, while 30 plus 3 use the builder.
        if (collection.size + elements.size <= 32) {
            val newElements = elements.copyOf(elements.size + collection.size)
            var index = elements.size
            for (element in collection) {
                newElements[index++] = element
            }
            return PersistentSmallList(newElements)
        }

        return builder().also { it.addAll(collection) }.build()
    }

    override fun builder(): PersistentVectorBuilder<E> {
        return PersistentVectorBuilder(this, null, elements, 0)
    }

    override fun get(index: Int): E {
        checkIndex(index, size)
        return elements[index] as E
    }

    // Returns a list without the elements that match the predicate.
    override fun filter(
        predicate: Function1<E,Boolean>
    ): PersistentList<E> {
        // Copying waits for the first match, so when nothing matches, newIndex stays at size and
        // this is returned.
        var newElements: Array<Any?> = elements
        val oldElements = elements
        var currentIndex = 0
        var newIndex = oldElements.size
        var hasRemoved = false

        while (currentIndex < oldElements.size) {
            val element = oldElements[currentIndex] as E
            if (predicate(element)) {
                if (!hasRemoved) {
                    newElements = oldElements.copyOf(oldElements.size)
                    hasRemoved = true
                    // Kept elements after the first match are packed from there. For example, [a,
                    // b, c] with b matching gives newIndex 2 and [a, c].
                    newIndex = currentIndex
                }
            } else {
                if (hasRemoved) {
                    newElements[newIndex++] = element
                }
            }
            currentIndex++
        }

        if (newIndex == oldElements.size) {
            return this
        }
        // Reached only when every element of a non-empty list matched.
        if (newIndex == 0) {
            return EMPTY as PersistentList<E>
        }

        return PersistentSmallList(newElements.copyOfRange(0, newIndex))
    }

    override fun indexOf(element: E): Int {
        return elements.indexOf(element)
    }

    override fun lastIndexOf(element: E): Int {
        return elements.lastIndexOf(element)
    }

    override fun removeAt(index: Int): PersistentList<E> {
        val elements = elements
        checkIndex(index, elements.size)
        // A one-element list always empties here, so the shared EMPTY is returned.
        if (elements.size == 1) {
            return EMPTY as PersistentList<E>
        }
        // Copying size - 1 elements, then shifting the rest left by one, drops the slot at index.
        val newElements = elements.copyOf(elements.size - 1)
        elements.copyInto(newElements, index, index + 1, elements.size)
        return PersistentSmallList(newElements)
    }

    override fun listIterator(index: Int): ListIterator<E> {
        val elements = elements
        checkPositionIndex(index, elements.size)
        return PersistentListIterator(elements, index, elements.size)
    }

    override fun set(index: Int, element: E): PersistentList<E> {
        val elements = elements
        checkIndex(index, elements.size)
        // set copies even when element equals the current value.
        val newElements = elements.copyOf(elements.size)
        newElements[index] = element
        return PersistentSmallList(newElements)
    }

    override val size: Int
        get() = elements.size
}
