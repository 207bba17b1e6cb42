package androidx.compose.foundation.lazy.layout

class h<T>(
    @JvmField val a: Int,
    @JvmField val b: Int,
    @JvmField val c: q_2.a_2
) {
    /**
     * Rejects a negative start index and a size below one.
     */
    init {
        if (a < 0) {
            w.b_2.a("startIndex should be >= 0")
        }
        if (b <= 0) {
            w.b_2.a("size should be > 0")
        }
    }
}
