/*
 * Yields only values, reading the slot after each key and moving position on by two.
 */
package app.collections.map

import app.collections.BufferIterator

class ValueIterator<K, V>(size: Int) : BufferIterator<V>(size) {

    @Suppress("UNCHECKED_CAST")
    override fun next(): V {
        val index = position
        position = index + 2
        return buffer[index + 1] as V
    }
}
