/*
 * Sends touches on the repeat-password field to the shared eye-toggle handler, which flips that
 * field's visibility.
 */
package app.profile.ui

import android.view.MotionEvent
import android.view.View
import xa.PasswordFormBinding
import co.cytadex.profile.presentation.fragments.password.PasswordFragment

class PasswordRepeatToggleTouchListener(
    val fragment: PasswordFragment,
    val binding: PasswordFormBinding
) : View.OnTouchListener {

    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        // The event is asserted non-null before it is handed on.
        return onPasswordEyeTouch(fragment, binding.passwordRepeat, event!!)
    }
}
