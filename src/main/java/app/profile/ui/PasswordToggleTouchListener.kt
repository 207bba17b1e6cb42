/*
 * Sends touches on the main password field to the shared eye-toggle handler, which flips that
 * field's visibility.
 */
package app.profile.ui

import android.view.MotionEvent
import android.view.View
import xa.PasswordFormBinding
import co.cytadex.profile.presentation.fragments.password.PasswordFragment

class PasswordToggleTouchListener(
    val fragment: PasswordFragment,
    val binding: PasswordFormBinding
) : View.OnTouchListener {

    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        // The return value tells the view whether the touch was consumed.
        return onPasswordEyeTouch(fragment, binding.password, event!!)
    }
}
