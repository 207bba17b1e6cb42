/*
 * Yields only keys from the interleaved buffer, stepping position by two past each value slot.
 */
package app.collections.map

import app.collections.BufferIterator

class KeyIterator<K, V>(size: Int) : BufferIterator<K>(size) {

    @Suppress("UNCHECKED_CAST")
    override fun next(): K {
        val index = position
        position = index + 2
        return buffer[index] as K
    }
}
