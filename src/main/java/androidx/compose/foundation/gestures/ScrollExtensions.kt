package androidx.compose.foundation.gestures

import androidx.compose.animation.core.animate
import androidx.compose.animation.core.w0_2
import androidx.compose.foundation.MutatePriority
import kotlin.jvm.internal.Ref.FloatRef

/**
 * Scroll by [value] pixels.
 * The scroll is performed as an animation using [animationSpec].
 *
 * @return the amount of scroll consumed
 */
suspend fun o0_2.animateScrollBy(value: Float, animationSpec: w0_2<Float>): Float {
    // Holds the consumed total across frames. The returned value can be less than [value] when the
    // scroll stops short.
    val previousValue = FloatRef()
    a(MutatePriority.Default) {
        animate(0f, value, 0f, animationSpec) { currentValue, _ ->
            val element = previousValue.element
            previousValue.element = e(currentValue - element) + element
        }
    }
    return previousValue.element
}

/**
 * Stops the current scroll, if it is in progress.
 */
suspend fun o0_2.stopScroll() {
    a(MutatePriority.Default) {}
}
