/*
 * Runs as the per-frame callback of an InfiniteTransition. It takes frame nanos and uses a state's
 * number instead when one is present. On the first frame, or when the duration scale read from the
 * coroutine context changes, it resets the transition start and flags every animation to
 * re-anchor. A zero scale sets each value to f.c at once. Otherwise it scales elapsed time,
 * advances each unfinished animation, and stores in d whether any is still running.
 */
package androidx.compose.animation.core

import androidx.compose.runtime.State
import kotlin.jvm.internal.Ref

class h0_2(@JvmField val a: androidx.compose.runtime.MutableState<*>, @JvmField val b: InfiniteTransition, @JvmField val c: Ref.FloatRef, @JvmField val d: kotlinx.coroutines.CoroutineScope) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        val frameNanos = p1 as Long
        // When a holds a State, its number replaces the frame time for play-time math, but the
        // restart below still stores the raw frameNanos as the start.
        val numberState = this.a.value as State<*>?
        val frameTimeNanos: Long = if (numberState == null) frameNanos else (numberState.value as Number).toLong()
        val infiniteTransition = this.b
        val startTimeNanos = infiniteTransition.c
        val animations = infiniteTransition.a
        val lastDurationScale = this.c
        val scope = this.d
        // Restart timing on the first frame or when the duration scale has changed.
        if (startTimeNanos == Long.MIN_VALUE || lastDurationScale.element != g1_2.h(scope.coroutineContext)) {
            infiniteTransition.c = frameNanos
            val content = animations.a
            val size = animations.c
            // Setting h makes each animation take the next computed play time as its own start i,
            // so all restart from zero after a scale change.
            for (index in 0 until size) {
                (content[index] as InfiniteTransition.a_2<Any?, *>).h = true
            }
            lastDurationScale.element = g1_2.h(scope.coroutineContext)
        }
        val durationScale = lastDurationScale.element
        if (durationScale == 0.0f) {
            // Zero duration scale: set each value without playing the animation.
            val content = animations.a
            val size = animations.c
            for (index in 0 until size) {
                val animationState = content[index] as InfiniteTransition.a_2<Any?, *>
                animationState.d.value = animationState.f.c
                // Keeping h set means that when the scale turns nonzero, each animation re-anchors
                // instead of jumping ahead.
                animationState.h = true
            }
        } else {
            // Elapsed time is divided by the scale, and zero was handled above; for example, start
            // 1_000_000, frame 3_000_000 and scale 2.0 give 1_000_000 ns.
            val playTimeNanos = ((frameTimeNanos - infiniteTransition.c) / durationScale).toLong()
            val content = animations.a
            val size = animations.c
            var areAllFinished = true
            for (index in 0 until size) {
                val animationState = content[index] as InfiniteTransition.a_2<Any?, *>
                if (!animationState.g) {
                    // Every animation in the list belongs to this transition.
                    infiniteTransition.b.value = false
                    if (animationState.h) {
                        animationState.h = false
                        animationState.i = playTimeNanos
                    }
                    // Play time is measured from this animation's own start i, not from the
                    // transition start.
                    val animationPlayTime = playTimeNanos - animationState.i
                    animationState.d.value = animationState.f.f(animationPlayTime)
                    // Once g is true, the animation is skipped on later frames until something
                    // clears it.
                    animationState.g = androidx.core.view.e_2.h(animationState.f, animationPlayTime)
                }
                if (!animationState.g) {
                    areAllFinished = false
                }
            }
            // d stays true while any animation is unfinished, and an empty list gives false.
            infiniteTransition.d.value = !areAllFinished
        }
        return Unit
    }
}
