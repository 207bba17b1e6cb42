/*
 * Holds shared gesture values: a j2_2 built from 1, a scroll scope that consumes every delta, a
 * duration scale of 1 and a density and font scale of 1. It also holds an animated scroll used for
 * semantics and a factory that wraps its arguments in ScrollableElement.
 */
package androidx.compose.foundation.gestures

import androidx.compose.animation.core.animate
import androidx.compose.animation.core.j2_2
import androidx.compose.foundation.MutatePriority
import androidx.compose.foundation.interaction.k_2
import androidx.compose.foundation.text.n2_2
import androidx.compose.ui.Modifier
import androidx.compose.ui.MotionDurationScale
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.unit.Density
import kotlin.jvm.internal.Ref.FloatRef

@JvmField
val a = j2_2(1)

/** Scroll scope that reports every delta as fully consumed. */
@JvmField
val b: j0_2 = object : j0_2 {
    override fun scrollBy(delta: Float): Float = delta
}

/** Motion duration scale that leaves animation durations unchanged. */
@JvmField
val c: MotionDurationScale = object : MotionDurationScale {
    override val scaleFactor: Float
        get() = 1f
}

/** Density with a density and font scale of 1. */
@JvmField
val d: Density = object : Density {
    override val density: Float
        get() = 1f
    override val fontScale: Float
        get() = 1f
}

/**
 * Animates from 0 to the offset after it is turned into a float by g and then d. Each frame, m0_2
 * scrolls by the change and adds what was consumed to consumed, and h turns that total back into
 * an Offset, so a partly blocked scroll reports only the part applied.
 */
suspend fun semanticsScrollBy(state: r0_2, offset: Offset): Offset {
    val consumed = FloatRef()
    state.f(MutatePriority.Default) {
        val step = m0_2(consumed, state, this)
        animate(0f, state.d(state.g(offset))) { value, velocity -> step.invoke(value, velocity) }
    }
    return state.h(consumed.element)
}

fun b(
    state: n2_2,
    orientation: Orientation,
    enabled: Boolean,
    reverseDirection: Boolean,
    interactionSource: k_2,
): Modifier = ScrollableElement(state, orientation, enabled, reverseDirection, interactionSource)
