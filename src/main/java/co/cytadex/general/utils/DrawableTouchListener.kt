package co.cytadex.general.utils

import android.annotation.SuppressLint
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.MotionEvent
import android.view.View
import android.widget.EditText

/**
 * A touch on [editText] that lifts over its end drawable (the password field's eye icon) shows a masked field's text,
 * and on a shown one runs [onDrawableTouch] (the set-password page's masks it again); any other touch goes on to the field.
 */
class DrawableTouchListener(
    private val editText: EditText,
    private val onDrawableTouch: () -> Unit,
) : View.OnTouchListener {
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        val drawable = editText.compoundDrawablesRelative[2] ?: return false
        val overDrawable = if (editText.layoutDirection == View.LAYOUT_DIRECTION_RTL) event.x <= editText.paddingEnd + drawable.bounds.width()
        else event.x >= editText.width - editText.paddingEnd - drawable.bounds.width()
        if (event.action == MotionEvent.ACTION_UP && overDrawable) {
            if (editText.transformationMethod is PasswordTransformationMethod) editText.transformationMethod = HideReturnsTransformationMethod.getInstance()
            else onDrawableTouch()
            return true
        }
        return false
    }
}
