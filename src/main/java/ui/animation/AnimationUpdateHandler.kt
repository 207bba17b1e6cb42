/*
 * Forwards each animation frame: with kind 0 the animated Float goes to target as a FloatTarget;
 * any other kind treats target as MainActivity and sets the animated Int as the bottom padding of
 * bottomContainer.
 */
package ui.animation

import android.animation.ValueAnimator
import net.jalvatec.presentation.MainActivity

class AnimationUpdateHandler(
    private val target: Any,
    private val kind: Int,
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        when (kind) {
            0 -> (target as FloatTarget).onValueChanged(animation.animatedValue as Float?)
            else -> {
                val activity = target as MainActivity
                val binding = activity.getBinding()
                binding.bottomContainer.setPadding(
                    0,
                    0,
                    0,
                    animation.animatedValue as Int,
                )
            }
        }
    }
}
