package app.result2

/**
 * An unsigned 64-bit integer.
 */
inline class ULong(val data: Long) : Comparable<ULong> {
    /** Compares this value with the specified value for order. */
    override operator fun compareTo(other: ULong): Int =
        (data xor Long.MIN_VALUE).compareTo(other.data xor Long.MIN_VALUE)

    /**
     * The raw signed bits are passed along with 10, unmasked.
     */
    override fun toString(): String = java.lang.Long.toUnsignedString(data, 10)
}
