/*
 * Adapts a Float tween to vector values by delegating every value and velocity lookup to a
 * VectorizedFloatAnimationSpec built around a FloatTweenSpec with the same duration, delay and
 * easing. Its total duration is delay plus duration, and it is never infinite.
 */
package androidx.compose.animation.core

internal class VectorizedTweenSpec<V : AnimationVector>(
    override val durationMillis: Int,
    override val delayMillis: Int,
    easing: Easing
) : VectorizedDurationBasedAnimationSpec<V> {

    val delegate = VectorizedFloatAnimationSpec<V>(
        FloatTweenSpec(durationMillis, delayMillis, easing)
    )

    override val isInfinite: Boolean
        get() = false

    override fun getEndVelocity(
        initialValue: V,
        targetValue: V,
        initialVelocity: V
    ): V {
        // End velocity samples the delegate at delay plus duration, where the tween clamps play
        // time to its end and differences over the final millisecond.
        val playTimeNanos = getDurationNanos(initialValue, targetValue, initialVelocity)
        return delegate.getVelocityFromNanos(playTimeNanos, initialValue, targetValue, initialVelocity)
    }

    override fun getVelocityFromNanos(
        playTimeNanos: Long,
        initialValue: V,
        targetValue: V,
        initialVelocity: V
    ): V = delegate.getVelocityFromNanos(playTimeNanos, initialValue, targetValue, initialVelocity)

    override fun getDurationNanos(
        initialValue: V,
        targetValue: V,
        initialVelocity: V
    ): Long = (durationMillis + delayMillis) * 1_000_000L

    override fun getValueFromNanos(
        playTimeNanos: Long,
        initialValue: V,
        targetValue: V,
        initialVelocity: V
    ): V =
        delegate.getValueFromNanos(playTimeNanos, initialValue, targetValue, initialVelocity)
}
