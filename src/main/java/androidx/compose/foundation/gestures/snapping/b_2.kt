/*
 * Declares one suspending approach animation that takes a scope, a nullable offset and velocity,
 * and reports each step through a callback.
 */
package androidx.compose.foundation.gestures.snapping

import androidx.compose.animation.core.AnimationVector
import androidx.compose.foundation.gestures.j0_2

interface b_2<T, V : AnimationVector> {

    suspend fun approachAnimation(
        scope: j0_2,
        offset: Float?,
        velocity: Float?,
        onAnimationStep: (Float) -> Unit
    ): Any?
}
