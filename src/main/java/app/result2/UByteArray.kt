/*
 * Wraps a ByteArray as a read-only collection of UByte. Size, emptiness and membership read the
 * backing array directly, and iteration wraps each byte into a UByte only when it is reached.
 */
package app.result2

/**
 * An unsigned byte array.
 */
inline class UByteArray(val storage: ByteArray) : Collection<UByte> {
    override val size: Int
        get() = this.storage.size

    override fun contains(element: UByte): Boolean {
        // Membership compares raw signed bytes, so a UByte that prints 255 matches a stored byte
        // of -1.
        return this.storage.indexOf(element.data) >= 0
    }

    override fun containsAll(elements: Collection<UByte>): Boolean {
        // Elements of any other type are never contained
        return (elements as Collection<*>).all { it is UByte && storage.indexOf(it.data) >= 0 }
    }

    override fun isEmpty(): Boolean {
        return this.storage.size == 0
    }


    /**
     * The iterator reads the same array rather than a copy, so later writes to storage show up in
     * elements it has not yet visited.
     */
    class UByteArrayIterator(private val storage: ByteArray) : Iterator<UByte> {
        private var index = 0

        override fun hasNext() = index < storage.size

        override fun next(): UByte {
            if (index >= storage.size) throw NoSuchElementException(index.toString())
            return UByte(storage[index++])
        }
    }

    override fun iterator(): Iterator<UByte> {
        return UByteArrayIterator(this.storage)
    }

    override fun toString() = "UByteArray(storage=${storage.contentToString()})"
}
