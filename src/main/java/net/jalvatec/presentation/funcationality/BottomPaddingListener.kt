/*
 * Sets the fragment container's bottom padding to each frame's animated value and zeroes the other
 * sides; the animator must emit Int values, or the cast fails.
 */
package net.jalvatec.presentation.funcationality

import android.animation.ValueAnimator
import net.jalvatec.presentation.MainActivity

class BottomPaddingListener(val activity: MainActivity) :
    ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        activity.binding.fragmentContainer.setPadding(
            0,
            0,
            0,
            animation.animatedValue as Int
        )
    }
}
