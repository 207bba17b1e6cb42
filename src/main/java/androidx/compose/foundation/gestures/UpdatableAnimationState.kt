/*
 * Drives the float e toward zero one frame at a time, with a reentrancy guard in d. Each pass
 * awaits a frame through the context's z0_2 element with a v0_2 callback, then calls afterFrame.
 * The loop ends once e is within 0.01 of zero or the duration scale is zero, and one last w0_2
 * frame runs if e is still not exactly zero.
 */
package androidx.compose.foundation.gestures

import androidx.compose.animation.core.h
import androidx.compose.animation.core.k_2
import androidx.compose.animation.core.q2_2
import androidx.compose.animation.core.r2_2
import androidx.compose.runtime.z0_2
import kotlin.coroutines.coroutineContext
import kotlin.math.abs
import app.ui.text2.Preconditions

class UpdatableAnimationState(animationSpec: h<Float>) {

    /**
     * Whether an [animateToZero] call is in progress.
     */
    @JvmField
    var d: Boolean = false

    /**
     * Value that [animateToZero] drives towards zero.
     */
    @JvmField
    var e: Float = 0f

    /**
     * The given spec, vectorized once at construction using the float converter.
     */
    @JvmField
    val a: r2_2<k_2> = animationSpec.vectorize(q2_2.floatConverter)

    /**
     * Long.MIN_VALUE is the value b holds when no animation is running, and the finally block
     * restores it.
     */
    @JvmField
    var b: Long = Long.MIN_VALUE

    /**
     * Starts as the shared zero vector f and is reset to it when each call ends.
     */
    @JvmField
    var c: k_2 = f

    suspend fun animateToZero(beforeFrame: f_2, afterFrame: g_2) {
        if (d) {
            Preconditions.throwIllegalState("animateToZero called while previous animation is running")
        }
        // Falls back to 1.0f when the context has no such element.
        val durationScale = coroutineContext[androidx.compose.ui.h.a_2.a]?.G() ?: 1.0f
        d = true
        try {
            while (true) {
                // With e at 0.005 the loop stops before any frame is awaited.
                if (abs(e) < 0.01f) {
                    break
                }
                z0_2.a(coroutineContext).P0(v0_2(this, durationScale, beforeFrame))
                afterFrame()
                // With a zero scale only one frame runs, and the final frame below settles any
                // remainder.
                if (durationScale == 0.0f) {
                    break
                }
            }
            // Whatever is still left is handled in one last frame
            if (abs(e) != 0.0f) {
                z0_2.a(coroutineContext).P0(w0_2(0, this, beforeFrame))
                afterFrame()
            }
        } finally {
            // Runs on normal exit, cancellation or exception, so a later call passes the d check.
            b = Long.MIN_VALUE
            c = f
            d = false
        }
    }

    companion object {
        /**
         * Shared zero vector, reused whenever the state is reset.
         */
        @JvmField
        val f = k_2(0.0f)
    }
}
