/*
 * Pairs a value with a start index and a size, rejecting a negative start or a size of zero or
 * less, so h(0, 0, x) throws IllegalArgumentException.
 */
package androidx.compose.foundation.lazy.layout

class h<T>(
    @JvmField val startIndex: Int,
    @JvmField val size: Int,
    @JvmField val value: T
) {
    init {
        if (startIndex < 0) {
            throw IllegalArgumentException("startIndex should be >= 0")
        }
        if (size <= 0) {
            throw IllegalArgumentException("size should be > 0")
        }
    }
}
