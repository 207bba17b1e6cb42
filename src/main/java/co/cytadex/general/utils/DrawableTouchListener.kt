package co.cytadex.general.utils

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import android.widget.EditText

/**
 * Runs [onDrawableTouch] when a touch on [editText] lifts over its end drawable (the password field's eye icon);
 * any other touch goes on to the field.
 */
class DrawableTouchListener(
    private val editText: EditText,
    private val onDrawableTouch: () -> Unit,
) : View.OnTouchListener {
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        val drawable = editText.compoundDrawablesRelative[2] ?: return false
        if (event.action == MotionEvent.ACTION_UP && event.x >= editText.width - editText.paddingEnd - drawable.bounds.width()) {
            onDrawableTouch()
            return true
        }
        return false
    }
}
