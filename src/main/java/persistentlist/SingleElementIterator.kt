/*
 * Steps index between 0 and 1 within a size of 1, with next and previous both returning the same
 * element.
 */
package persistentlist

import java.util.NoSuchElementException

internal class SingleElementIterator<E>(
    val element: E,
    startIndex: Int
): AbstractListIterator<E>(startIndex, 1) {

    override fun next(): E {
        if (!hasNext()) {
            throw NoSuchElementException()
        }
        index++
        return element
    }

    override fun previous(): E {
        if (!hasPrevious()) {
            throw NoSuchElementException()
        }
        index--
        return element
    }
}
