/*
 * Provides composable helpers that remember an InfiniteTransition and attach an animation state to
 * it. They keep the animation's start value, target and spec in step with recomposition, and they
 * install a DisposableEffect keyed on the animation.
 */
package androidx.compose.animation.core

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember

@Composable
fun InfiniteTransition.animateFloat(initialValue:Float, targetValue:Float, animationSpec:f0_2, label:String = "FloatAnimation"): InfiniteTransition.TransitionAnimationState {
    // Float values use q2_2.floatConverter, and the label passes through unchanged.
    return animateValue(this, initialValue, targetValue, q2_2.floatConverter, animationSpec, label)
}
@Composable
fun animateValue(transition:InfiniteTransition, initialValue:Number, targetValue:Number, typeConverter:c2_2, animationSpec:f0_2, label:String): InfiniteTransition.TransitionAnimationState {
    // Created once per call site with the first initial and target values. Later changes reach it
    // only through the SideEffect below.
    val animation = remember {
        transition.TransitionAnimationState(initialValue, targetValue, typeConverter, animationSpec)
    }
    // The update lambda is rebuilt only when initialValue, targetValue or animationSpec changes. SideEffect
    // runs it after each successful composition.
    SideEffect(remember(initialValue, targetValue, animationSpec) {
        j0_2(initialValue, animation, targetValue, animationSpec)
    })
    // The effect restarts when animation changes. Its k0_2 callback is rebuilt only when
    // transition changes.
    DisposableEffect(animation, remember(transition) { k0_2(0, transition, animation) })
    return animation
}
@Composable
fun rememberInfiniteTransition(label:String): InfiniteTransition {
    val transition = remember { InfiniteTransition() }
    // a() runs on every recomposition, not only when the transition is first created.
    transition.a()
    return transition
}
