package app.result2

/**
 * An unsigned 32-bit integer.
 */
inline class UInt(val data: Int) : Comparable<UInt> {
    /** Compares this value with the specified value for order. */
    override operator fun compareTo(other: UInt): Int =
        (data xor Int.MIN_VALUE).compareTo(other.data xor Int.MIN_VALUE)

    /**
     * Widening to Long and masking the low 32 bits turns -1 into 4294967295.
     */
    override fun toString(): String = data.toLong().and(0xffffffffL).toString()
}
