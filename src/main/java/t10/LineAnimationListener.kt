package t10

import android.animation.ValueAnimator
import net.jalvatec.components.customview.phonenumber.PhoneNumberView

/** Grows the phone number view's underline with its animation, up to the view's width. */
class LineAnimationListener(private val view: PhoneNumberView, private val width: Int) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        view.lineWidth = minOf((animation.animatedValue as Float).toInt(), width)
        view.invalidate()
    }
}
