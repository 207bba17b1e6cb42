/*
 * Routes animator updates by kind: 0 sets an ad overlay's progress view width to the animated Int,
 * and any other kind fades a SecondsView overlay.
 */
package co.cytadex.player.ui

import android.animation.ValueAnimator
import app.ui.binding4.AdOverlayBinding
import co.cytadex.floatplayer.ui.doubletap.SecondsView

class AnimationUpdateHandler(private val target: Any, private val kind: Int) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animator: ValueAnimator) {
        when (kind) {
            // layoutParams is assigned back so that the new width triggers a fresh layout pass.
            0 -> { val b = target as AdOverlayBinding; val w = animator.animatedValue as Int; b.progressView.apply { layoutParams = layoutParams.apply { width = w } } }
            else -> { (target as SecondsView).fadeView.alpha = 1f - (animator.animatedValue as Float) }
        }
    }
}
