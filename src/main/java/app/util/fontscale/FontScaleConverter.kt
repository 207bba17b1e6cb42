package app.util.fontscale

import java.util.Arrays
import kotlin.math.abs
import kotlin.math.sign

/**
 * Converts values between two parallel tables of values by linear interpolation.
 */
class FontScaleConverter(
    val fromSpValues: FloatArray, val toDpValues: FloatArray
) : androidx.compose.ui.unit.fontscaling.FontScaleConverter {
    /**
     * The tables must be parallel and non-empty, because interpolate reads y at indices found in x
     * and reads the last entry of both.
     */
    init {
        require(fromSpValues.size == toDpValues.size && fromSpValues.size != 0) { "Array lengths must match and be nonzero" }
    }

    /**
     * Extrapolates beyond the ends of the arrays.
     */
    override fun convertSpToDp(sp: Float): Float {
        return Interpolator2.interpolate(sp, fromSpValues, toDpValues)
    }

    /**
     * Extrapolates beyond the ends of the arrays.
     */
    override fun convertDpToSp(dp: Float): Float {
        return Interpolator2.interpolate(dp, toDpValues, fromSpValues)
    }

    /**
     * Equality compares array contents, so converters built from equal tables are equal. hashCode
     * hashes the same contents to stay consistent.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false
        val that = other as FontScaleConverter
        return Arrays.equals(fromSpValues, that.fromSpValues) && Arrays.equals(
            toDpValues,
            that.toDpValues
        )
    }

    override fun hashCode(): Int {
        var result = Arrays.hashCode(fromSpValues)
        result = 31 * result + Arrays.hashCode(toDpValues)
        return result
    }

    override fun toString(): String {
        return ("FontScaleConverter{fromSpValues=" + Arrays.toString(fromSpValues) + ", toDpValues="
                + Arrays.toString(toDpValues) + "}")
    }

    /**
     * interpolate needs x sorted ascending and non-negative, because it binary-searches the
     * absolute input. y is read at the same indices as x.
     */
    object Interpolator2 {
        /**
         * Given parallel lists of float values,
         * interpolates a new value y given an original value x and the two arrays
         */
        fun interpolate(inputValue: Float, x: FloatArray, y: FloatArray): Float {
            // For negative inputValue values the results will be symmetric to the inputValue values.
            val x_point = abs(inputValue)
            val sign = sign(inputValue)

            // Use binary search to find the position of the closest x-value.
            val position = x.binarySearch(x_point)
            if (position >= 0) {
                // The x-value was found in the list so just return the y-value at that position.
                return sign * y[position]
            }

            // The x-value was not in the list so use linear interpolation to
            // estimate the y-value. Approximate y as a linear function of x within the
            // interval ( newX0, newY0 ) and ( newX1, newY1 ).
            val insertionPoint = -(position + 1)
            // This is true for any insertion point up to the last index, including before the
            // first entry. Otherwise the input is larger than every x.
            if (insertionPoint - 1 < x.size - 1) {
                var newX0: Float
                var newY0: Float
                val newX1: Float
                var newY1: Float
                // Before the first entry, values follow a line from the origin to the first pair,
                // so 0 maps to 0.
                if (insertionPoint - 1 == -1) {
                    // x falls before the entire table. Interpolate between zero and the first entry.
                    newX0 = 0.0f
                    newY0 = 0.0f
                    newX1 = x[0]
                    newY1 = y[0]
                } else {
                    newX0 = x[insertionPoint - 1]
                    newX1 = x[insertionPoint]
                    newY0 = y[insertionPoint - 1]
                    newY1 = y[insertionPoint]
                }
                val progress = (if (newX0 == newX1) // Avoid a divide by zero.
                    0f
                else
                    (x_point - newX0) / (newX1 - newX0))
                // coerceIn keeps the result between newY0 and newY1. With x = [10, 20] and y =
                // [15, 30], an input of 15 gives progress 0.5 and 22.5, and -15 gives -22.5.
                newY1 = (newY1 - newY0) * progress.coerceIn(0f, 1f) + newY0

                // Use the input's sign for the output.
                return sign * newY1
            }

            // x_point falls after the entire table. Scale by the ratio of the last entries.
            val lastX = x[x.size - 1]
            val lastY = y[x.size - 1]

            // Avoid a divide by zero.
            if (lastX == 0f) return 0f

            // Past the last entry the line runs through the origin. With a last pair of (20, 30),
            // an input of 40 gives 60. inputValue already carries the sign.
            val slope = lastY / lastX
            return slope * inputValue
        }
    }
}
