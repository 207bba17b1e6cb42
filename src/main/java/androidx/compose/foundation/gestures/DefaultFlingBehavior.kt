/*
 * Plays a fling as a decay animation that starts at zero with the given velocity. A j_2 callback
 * scrolls the scope by each frame's change, and the call returns the velocity left when the
 * animation ends. All of this runs inside the duration scale b.
 */
package androidx.compose.foundation.gestures

import androidx.compose.animation.core.AnimationState
import androidx.compose.animation.core.animateDecay
import androidx.compose.animation.core.v_2
import androidx.compose.ui.MotionDurationScale
import kotlin.jvm.internal.Ref.FloatRef
import kotlinx.coroutines.withContext

class DefaultFlingBehavior(@JvmField var a: v_2<Float>) : y_2 {

    @JvmField
    val b: MotionDurationScale = c

    /** Always throws; this constructor can't produce a usable instance. */
    constructor() : this(throw NullPointerException())

    override suspend fun performFling(scope: j0_2, initialVelocity: Float): Float =
        withContext(b) {
            val lastValue = FloatRef()
            val velocityLeft = FloatRef()
            velocityLeft.element = initialVelocity
            val listener = j_2(lastValue, scope, velocityLeft, this@DefaultFlingBehavior)
            AnimationState(0f, initialVelocity).animateDecay(a) { listener.invoke(this) }
            // The velocity j_2 stored on the last frame it handled.
            velocityLeft.element
        }
}
