/*
 * Builds text in a growable CharArray that recycle can hand back to the shared i_2 pool, or wraps
 * a fixed string; kind is 1 for the first mode and 0 for the second. append, ensureCapacity and
 * recycle cast array to CharArray, so a char buffer must be set in array first.
 */
package app.json.io

import kotlinx.serialization.json.internal.g_2
import kotlinx.serialization.json.internal.i_2

public class PooledStringBuilder {
    // 1 when backed by a pooled char buffer, 0 when holding a fixed string
    public val kind: Int

    public var length: Int = 0

    public var array: Any? = null

    public constructor() {
        kind = 1
    }

    public constructor(length: Int, array: String) {
        kind = 0
        this.length = length
        this.array = array
    }

    /**
     * Grows when the buffer size is at most currentSize + capacity, to the larger of that sum and
     * twice currentSize: size 16, currentSize 10, capacity 8 gives needed 18 and a copy of size
     * 20.
     */
    public fun ensureCapacity(currentSize: Int, capacity: Int) {
        val needed = currentSize + capacity
        val current = array as CharArray
        if (current.size <= needed) {
            val newSize = 2 * currentSize
            array = current.copyOf(if (newSize < needed) needed else newSize)
        }
    }

    public fun recycle() {
        val pool = i_2.shared
        val array = array as CharArray
        synchronized(pool) {
            val charArraySize = pool.charsTotal
            // The buffer is kept only while the pooled total stays below g_2.maxCharsInPool, and otherwise it
            // is dropped.
            if (array.size + charArraySize < g_2.maxCharsInPool) {
                pool.charsTotal += array.size
                pool.arrays.addLast(array)
            }
        }
    }

    public fun append(text: String) {
        val valueLength = text.length
        if (valueLength == 0) return
        ensureCapacity(length, valueLength)
        text.toCharArray(array as CharArray, length)
        this.length += valueLength
    }

    public fun appendLong(value: Long) {
        append(value.toString())
    }

    /**
     * Kind 0 returns the stored string whole, ignoring length.
     */
    override fun toString(): String {
        return when (kind) {
            1 -> {
                String(array as CharArray, 0, length)
            }
            else -> array as String
        }
    }
}
