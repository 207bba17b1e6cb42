package app.collections

/**
 * The trie-node iterators' base (kotlinx.collections.immutable's internal `TrieNodeBaseIterator`), written from
 * its subclasses in `map`: a node's key-value [buffer], read from [position] while it is under [size].
 */
abstract class BufferIterator<T>(var size: Int) : Iterator<T> {
    var buffer: Array<Any?> = emptyArray()
    var position: Int = 0

    override fun hasNext(): Boolean = position < size
}
