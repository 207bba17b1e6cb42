package persistentlist

/**
 * A list iterator's cursor over size elements: index is the position of the element next() returns
 * (kotlinx.collections.immutable's base of its list iterators, internal there).
 */
internal abstract class AbstractListIterator<out E>(var index: Int, var size: Int) : ListIterator<E> {
    override fun hasNext(): Boolean = index < size

    override fun hasPrevious(): Boolean = index > 0

    override fun nextIndex(): Int = index

    override fun previousIndex(): Int = index - 1
}
