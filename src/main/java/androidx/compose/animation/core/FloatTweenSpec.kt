/*
 * Computes a delayed, eased tween between two Float values, working in nanoseconds. A value lookup
 * subtracts the delay, clamps play time into [0, duration], turns it into a fraction and blends
 * the endpoints by the eased fraction. Velocity and end velocity are sampled from that same value
 * lookup, so they follow the same curve.
 */
package androidx.compose.animation.core

internal class FloatTweenSpec(
    val durationMillis: Int,
    delayMillis: Int,
    val easing: Easing
) : FloatAnimationSpec {
    val durationNanos = durationMillis * 1_000_000L
    val delayNanos = delayMillis * 1_000_000L

    override fun <V : AnimationVector> vectorize(converter: TwoWayConverter<Float, V>): VectorizedFloatAnimationSpec<V> {
        return VectorizedFloatAnimationSpec(this)
    }

    override fun getValueFromNanos(
        playTimeNanos: Long,
        initialValue: Float,
        targetValue: Float,
        initialVelocity: Float
    ): Float {
        var playTime = playTimeNanos - delayNanos
        if (playTime < 0) {
            playTime = 0
        }
        // Example: duration 300 ms, delay 100 ms and playTimeNanos at 250 ms give playTime 150 ms,
        // so the fraction is 0.5 before easing.
        playTime = if (playTime > durationNanos) durationNanos else playTime

        // A zero duration would divide by zero, so the animation counts as finished.
        val fraction = if (durationMillis == 0) 1.0f else
            playTime.toFloat() / durationNanos
        val easedFraction = easing.transform(fraction)
        return initialValue * (1 - easedFraction) + targetValue * easedFraction
    }

    override fun getDurationNanos(
        initialValue: Float,
        targetValue: Float,
        initialVelocity: Float
    ): Long = durationNanos + delayNanos

    /**
     * This gets the velocity on the curve at playTimeNanos, in units per second.
     */
    override fun getVelocityFromNanos(
        playTimeNanos: Long,
        initialValue: Float,
        targetValue: Float,
        initialVelocity: Float
    ): Float {
        var playTime = playTimeNanos - delayNanos
        if (playTime < 0) {
            playTime = 0
        }
        playTime = if (playTime > durationNanos) durationNanos else playTime

        // Before the delay ends, or with zero duration, there is no interval to sample, so the
        // caller's velocity is returned unchanged.
        if (playTime == 0L) {
            return initialVelocity
        }
        // This is a backward difference over 1 ms: the value change times 1000 gives units per
        // second. delayNanos is added back because getValueFromNanos subtracts it again, and a
        // start before the delay clamps to 0.
        val start = playTime - 1_000_000L
        val startValue = getValueFromNanos(start + delayNanos, initialValue, targetValue, initialVelocity)
        val endValue = getValueFromNanos(playTime + delayNanos, initialValue, targetValue, initialVelocity)

        val scale = 1000.0f
        return (endValue - startValue) * scale
    }

    override fun getEndVelocity(
        initialValue: Float,
        targetValue: Float,
        initialVelocity: Float
    ): Float {
        return getVelocityFromNanos(
            getDurationNanos(initialValue, targetValue, initialVelocity),
            initialValue,
            targetValue,
            initialVelocity
        )
    }
}
