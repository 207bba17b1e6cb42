package net.jalvatec.features.auth.password.passwordfragment

import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.widget.EditText

/** Shows the password field's text when it is masked, masks it again when shown; the cursor stays at the end. */
internal fun togglePasswordVisibility(editText: EditText) {
    editText.transformationMethod =
        if (editText.transformationMethod is PasswordTransformationMethod) HideReturnsTransformationMethod.getInstance()
        else PasswordTransformationMethod.getInstance()
    editText.setSelection(editText.text.length)
}
