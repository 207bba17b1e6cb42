package app.profile.ui

import android.view.MotionEvent
import android.widget.EditText
import java.util.WeakHashMap
import co.cytadex.general.tools.getDimensionInDp
import co.cytadex.general.tools.setupPasswordField
import co.cytadex.general.tools.toDensityPixels
import co.cytadex.profile.presentation.fragments.password.PasswordFragment
import net.jalvatec.R

/** Toggles password visibility when the touch is released over the eye icon at the start of the field. */
fun onPasswordEyeTouch(
    fragment: PasswordFragment,
    editText: EditText,
    event: MotionEvent
): Boolean {
    // Down and move events return false so the field still handles them.
    if (event.action != MotionEvent.ACTION_UP) return false

    val leftPadding =
        getDimensionInDp(R.dimen._wpp4_0, fragment.resources).toDensityPixels().toInt()

    val drawablePadding =
        getDimensionInDp(R.dimen._wpp4_4, fragment.resources).toDensityPixels().toInt() * 2

    // compoundDrawables[0] is the left drawable and must be set.
    val iconWidth =
        leftPadding + drawablePadding + editText.compoundDrawables[0]
            .bounds
            .width()

    // rawX is a screen coordinate, not relative to the field.
    if (event.rawX > iconWidth) return false

    // The field is set up from its own flag's current value, and the flag is flipped afterwards.
    val visible = fieldPasswordVisible[editText] ?: true
    editText.setupPasswordField(
        startDrawable = 0,
        isVisible = visible,
        runningDrawable = if (visible) {
            R.drawable.ic_no_eye_5_8pp
        } else {
            R.drawable.ic_eye_5_8pp
        },
    )

    fieldPasswordVisible[editText] = !visible
    passwordVisible = !visible

    return true
}

/**
 * One top-level flag shared by every field and fragment; it starts true.
 */
var passwordVisible: Boolean = true

/** Per-field visibility flags; each field starts true. */
private val fieldPasswordVisible = WeakHashMap<EditText, Boolean>()
