package androidx.compose.foundation.lazy.layout

class h<T>(
    @JvmField val a: Int,
    @JvmField val b: Int,
    @JvmField val c: T
) {
    /**
     * Rejects a negative start index and a size below one.
     */
    init {
        if (a < 0) {
            throw IllegalArgumentException("startIndex should be >= 0")
        }
        if (b <= 0) {
            throw IllegalArgumentException("size should be > 0")
        }
    }
}
