/*
 * Width and height dimensions with value equality and hashing.
 */
package size

class Size2(
    val width: Dimension,
    val height: Dimension,
){
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Size2) return false
        if (width != other.width) return false
        if (height != other.height) return false

        return true
    }

    override fun hashCode(): Int {
        var result = width.hashCode()
        // Standard 31-multiplier mix of both dimension hashes.
        result = 31 * result + height.hashCode()
        return result
    }

    override fun toString() = "Size(width=$width, height=$height)"

    companion object {
        /**
         * ZERO has both sides Undefined, not zero pixels, because Px rejects values of 0 or less.
         */
        val ZERO = Size2(Dimension.Undefined, Dimension.Undefined)
    }

}
