package app.result2

/**
 * An unsigned byte.
 */
inline class UByte(val data: Byte) : Comparable<UByte> {
    /** Compares this value with the specified value for order. */
    override operator fun compareTo(other: UByte): Int =
        (data.toInt() and 0xff).compareTo(other.data.toInt() and 0xff)

    /**
     * Masking with 0xff makes byte -1 print as 255, not -1.
     */
    override fun toString(): String = (data.toInt() and 0xff).toString()
}
