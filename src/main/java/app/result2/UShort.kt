package app.result2

/**
 * An unsigned short.
 */
inline class UShort(val data: Short) : Comparable<UShort> {
    /** Compares this value with the specified value for order. */
    override operator fun compareTo(other: UShort): Int =
        (data.toInt() and 0xffff).compareTo(other.data.toInt() and 0xffff)

    /**
     * Masking with 0xffff makes short -1 print as 65535, not -1.
     */
    override fun toString(): String = (data.toInt() and 0xffff).toString()
}
