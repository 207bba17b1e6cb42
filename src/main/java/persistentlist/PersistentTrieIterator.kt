/*
 * Walks the leaves of a 32-way trie in both directions, caching in path each node from the root at
 * path[0] down to the current leaf at path[depth - 1]. next and previous move index and rebuild
 * only the lower levels through alignPath and fillPath.
 */
package persistentlist

import androidx.compose.animation.core.p_2
import java.util.NoSuchElementException

internal class PersistentTrieIterator<E>(
    root: Array<Any?>,
    startIndex: Int,
    size: Int,
    var depth: Int
): AbstractListIterator<E>(startIndex, size) {
    var path = arrayOfNulls<Any?>(depth)
    var atLeafEnd = false

    init {
        path[0] = root
        // At startIndex == size the path is built for the last element, so previous can read it
        // without realigning.
        val atLeafEnd = (startIndex == size).let {
            this.atLeafEnd = it
            if (it) 1 else 0
        }
        fillPath(startIndex - atLeafEnd, 1)
    }
    /**
     * The low five bits pick the leaf slot, e.g. index 37 reads slot 5.
     */
    fun currentElement(): E = (path[depth - 1] as Array<Any?>)[index and 31] as E

    // Walks down from the node at height - 1 and records the nodes leading to leafIndex.
    fun fillPath(leafIndex: Int, height: Int) {
        var h = height
        var shift = (depth - h) * 5
        while (h < depth) {
            val pathElement = path[h - 1] as Array<Any?>
            path[h++] = pathElement[p_2.trieSlotIndex(leafIndex, shift)]
            shift -= 5
        }
    }

    // Refills the part of the path that changed after index crossed a node boundary.
    fun alignPath(leafIndex: Int) {
        var shift = 0
        while (p_2.trieSlotIndex(index, shift) == leafIndex) {
            shift += 5
        }
        // Each five of shift is one level to refill, e.g. a shift of 10 calls fillPath(index,
        // depth - 2).
        if (shift > 0) {
            fillPath(index, depth - 1 - (shift / 5) + 1)
        }
    }

    override fun next(): E {
        if (!hasNext()) {
            throw NoSuchElementException()
        }
        val currentElement = currentElement()
        index++
        if (index == size) {
            atLeafEnd = true
            return currentElement
        }
        alignPath(leafIndex = 0)
        return currentElement
    }

    override fun previous(): E {
        if (!hasPrevious()) {
            throw NoSuchElementException()
        }
        index--
        if (atLeafEnd) {
            atLeafEnd = false
            return currentElement()
        }
        alignPath(leafIndex = 31)
        return currentElement()
    }
}
