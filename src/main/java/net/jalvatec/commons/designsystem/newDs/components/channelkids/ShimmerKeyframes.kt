/*
 * Builds a 3500 ms float keyframe track for a shimmer: startValue at 0 ms, midValue at 1101 ms,
 * back to 0 at 3000 ms, then held at 0 until the end, with shimmerEasing on each eased segment.
 */
package net.jalvatec.commons.designsystem.newDs.components.channelkids

import androidx.compose.animation.core.KeyframesSpec
import motion.shimmerEasing

public class ShimmerKeyframes(
    private val startValue: Float,
    private val midValue: Float
) : (KeyframesSpec.KeyframesSpecConfig<Float>) -> Unit {
    public override fun invoke(keyframes: KeyframesSpec.KeyframesSpecConfig<Float>) {
        keyframes.durationMillis = 3500
        val startEasing = shimmerEasing
        with(keyframes) {
            startValue at 0 using startEasing
            midValue at 1101 using startEasing
            0.0f at 3000 using startEasing
            0.0f at 3500
        }
    }
}
