/*
 * Immutable record of one rotary scroll, holding vertical and horizontal pixel deltas plus the
 * device id and uptime timestamp, with equality, hashing and text form built over all four fields.
 */
package rotary

/**
 * Details for the rotary event.
 */
class RotaryScrollEvent(
    val verticalScrollPixels: Float,
    val horizontalScrollPixels: Float,
    deviceId: Int,
    uptimeMillis: Long
) {

    val deviceId: Int
    val uptimeMillis: Long

    init {
        this.deviceId = deviceId
        this.uptimeMillis = uptimeMillis
    }

    /**
     * Equal only when all four fields match; any other type, or null, gives false.
     */
    override fun equals(other: Any?): Boolean {
        return if (other is RotaryScrollEvent) {
            verticalScrollPixels == other.verticalScrollPixels &&
                horizontalScrollPixels == other.horizontalScrollPixels &&
                uptimeMillis == other.uptimeMillis &&
                deviceId == other.deviceId
        } else {
            false
        }
    }

    /**
     * Combines the same four fields that equals compares with the usual multiply-by-31 scheme.
     */
    override fun hashCode(): Int {
        var result = verticalScrollPixels.hashCode()
        result = 31 * result + horizontalScrollPixels.hashCode()
        result = 31 * result + uptimeMillis.hashCode()
        result = 31 * result + deviceId
        return result
    }

    override fun toString(): String {
        return "RotaryScrollEvent(verticalScrollPixels=$verticalScrollPixels" +
            ",horizontalScrollPixels=$horizontalScrollPixels" +
            ",uptimeMillis=$uptimeMillis" +
            ",deviceId=$deviceId" +
            ")"
    }
}
