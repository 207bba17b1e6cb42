/*
 * Iterates a PersistentVectorBuilder by index, reading elements below the root size through a
 * PersistentTrieIterator and the rest straight from vector.tail. Each add, remove and set goes
 * through the builder, records its new modCount and rebuilds the trie iterator with resetIterator.
 * When vector.modCount no longer matches the recorded value, the next call throws
 * ConcurrentModificationException. lastReturned holds the index of the last next or previous
 * result, and -1 there makes remove and set throw IllegalStateException.
 */
package persistentlist

import java.util.ConcurrentModificationException
import java.util.NoSuchElementException

/**
 * Mutable list iterator over a persistent vector builder; changes are written through to the builder.
 */
internal class PersistentVectorMutableIterator<T>(
    private val vector: PersistentVectorBuilder<T>,
    startIndex: Int,
): AbstractListIterator<T>(startIndex, vector.size) {
    private var trieIterator: PersistentTrieIterator<out T>? = null
    private var expectedModCount = vector.modCount
    /**
     * -1 means no element may be removed or set, and both add and remove put it back to -1.
     */
    private var lastReturned = -1

    init {
        resetIterator()
    }

    private fun checkForComodification() {
        if (expectedModCount != vector.modCount) throw ConcurrentModificationException()
    }

    override fun add(element: T) {
        checkForComodification()
        vector.add(index, element)
        index++
        size = vector.size
        expectedModCount = vector.modCount
        lastReturned = -1
        resetIterator()
    }

    private fun resetIterator() {
        val vectorRoot = vector.root

        // With no root, every element is read from the tail and no trie iterator is kept.
        if (vectorRoot === null) {
            trieIterator = null
            return
        }

        // Elements below rootSize are in the trie and the rest are in the tail. For example, size
        // 70 gives 64 and size 64 gives 32, so the tail holds 1 to 32 elements.
        val rootSize = (vector.size - 1) and 31.inv()
        val startIndex = index.coerceAtMost(rootSize)
        val calculatedDepth = vector.depth / 5 + 1
        val tempIterator = trieIterator
        if (tempIterator === null) {
            trieIterator = PersistentTrieIterator(vectorRoot, startIndex, rootSize, calculatedDepth)
        } else {
            // An existing iterator is reused, and its path array only ever grows.
            tempIterator.index = startIndex
            tempIterator.size = rootSize
            tempIterator.depth = calculatedDepth

            if (tempIterator.path.size < calculatedDepth) {
                tempIterator.path = arrayOfNulls<Any?>(calculatedDepth)
            }

            tempIterator.path[0] = vectorRoot
            val atLeafEnd = (startIndex == rootSize)
            tempIterator.atLeafEnd = atLeafEnd
            tempIterator.fillPath(startIndex - if (atLeafEnd) 1 else 0, 1)
        }
    }

    override fun next(): T {
        checkForComodification()
        if (!hasNext()) {
            throw NoSuchElementException()
        }
        val currentIndex = index
        lastReturned = currentIndex
        val currentTrieIterator = trieIterator
        return if (currentTrieIterator === null) {
            val tail = vector.tail
            index++
            tail[currentIndex] as T
        } else {
            if (currentTrieIterator.hasNext()) {
                index++
                currentTrieIterator.next()
            } else {
                // Past the trie, the tail is indexed from rootSize, e.g. index 64 with rootSize 64
                // reads tail[0].
                val i = index
                index++
                vector.tail[i - currentTrieIterator.size] as T
            }
        }
    }

    override fun previous(): T {
        checkForComodification()
        if (!hasPrevious()) {
            throw NoSuchElementException()
        }
        val currentIndex = index
        lastReturned = currentIndex - 1
        val currentTrieIterator = trieIterator
        val tail = vector.tail
        return if (currentTrieIterator === null) {
            index--; tail[index] as T
        } else {
            val tailOffset = currentTrieIterator.size
            // Stepping back from above rootSize stays in the tail, while stepping back from
            // exactly rootSize moves into the trie.
            if (currentIndex > tailOffset) {
                index--; tail[index - tailOffset] as T
            } else {
                index--
                currentTrieIterator.previous()
            }
        }
    }

    override fun remove() {
        checkForComodification()
        val currentLastReturned = lastReturned
        if (currentLastReturned == -1) {
            throw IllegalStateException()
        }
        vector.removeAt(currentLastReturned)
        // After next, the cursor moves back onto the removed slot; after previous, lastReturned
        // equals index and the cursor stays.
        if (lastReturned < index) {
            index = lastReturned
        }
        size = vector.size
        expectedModCount = vector.modCount
        lastReturned = -1
        resetIterator()
    }

    override fun set(element: T) {
        checkForComodification()
        val currentLastReturned = lastReturned
        if (currentLastReturned == -1) {
            throw IllegalStateException()
        } else {
            vector.set(currentLastReturned, element)
            expectedModCount = vector.modCount
            resetIterator()
        }
    }
}
