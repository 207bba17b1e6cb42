package size

/**
 * Zero and negative pixel sizes are rejected, so Undefined is the only way to express "no size".
 */
sealed class Dimension {
    /** A dimension with no defined value. */
    object Undefined : Dimension() {
        override fun toString() = "Dimension.Undefined"
    }

    /**
     * A dimension of exactly [value] pixels.
     *
     * @param value Int value > 0
     */
    class Px(val value: Int) : Dimension() {
        init {
            require(value > 0) { "px must be > 0." }
        }

        override fun equals(other: Any?) = other is Px && value == other.value
        override fun toString() = value.toString()
        /**
         * The hash is the pixel value itself, which matches equals comparing only value.
         */
        override fun hashCode() = value
    }
}
