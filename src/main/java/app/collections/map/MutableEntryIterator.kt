/*
 * Like the entry iterator, but wraps each key and value pair in a MutableMapEntry tied to owner;
 * it passes 1 to BufferIterator.
 */
package app.collections.map

import app.collections.BufferIterator

class MutableEntryIterator<K, V>(val owner: EntryOwner<K, V>) : BufferIterator<MutableMapEntry<K, V>>(1) {

    @Suppress("UNCHECKED_CAST")
    override fun next(): MutableMapEntry<K, V> {
        var index = position
        position += 2
        return MutableMapEntry(
            owner,
            buffer[index] as K,
            buffer[index + 1] as V
        )
    }
}
