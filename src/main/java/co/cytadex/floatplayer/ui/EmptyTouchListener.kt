package co.cytadex.floatplayer.ui

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View

/** Keeps touches on a view from reaching the views below it (written from its callers). */
class EmptyTouchListener : View.OnTouchListener {
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View?, event: MotionEvent?): Boolean = true
}
