package co.cytadex.floatplayer.ui

import android.view.View
import android.view.animation.Animation

/** Hides the ISP-cost label once it has slid out (written from its caller). */
class TxtCostAnimationListener(private val fragment: FloatPlayerFragment) : Animation.AnimationListener {
    override fun onAnimationStart(animation: Animation?) {}

    override fun onAnimationEnd(animation: Animation?) {
        fragment._binding?.txtCostLabel?.visibility = View.GONE
    }

    override fun onAnimationRepeat(animation: Animation?) {}
}
