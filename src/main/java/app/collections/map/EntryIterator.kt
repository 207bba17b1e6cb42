/*
 * Walks a buffer of interleaved keys and values, pairing each key at position with the next slot's
 * value as an immutable entry.
 */
package app.collections.map

import app.collections.BufferIterator
import app.collections.ImmutableEntry as MapEntry

internal class EntryIterator<K, V>(size: Int) : BufferIterator<MapEntry<K, V>>(size) {

    @Suppress("UNCHECKED_CAST")
    override fun next(): MapEntry<K, V> {
        var index = position
        position += 2
        return MapEntry(
            buffer[index] as K,
            buffer[index + 1] as V
        )
    }
}
