package co.cytadex.floatplayer.ui

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View

/** Hands the player view's touches to the double-tap detector; the view still gets them (written from its caller). */
class ButtonTouchListener(private val fragment: FloatPlayerFragment) : View.OnTouchListener {
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View?, event: MotionEvent): Boolean {
        fragment.gestureDetector.onTouchEvent(event)
        return fragment.doubleTapListener?.isDoubleTapping == true
    }
}
