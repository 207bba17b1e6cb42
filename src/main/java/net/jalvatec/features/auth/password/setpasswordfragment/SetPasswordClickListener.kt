package net.jalvatec.features.auth.password.setpasswordfragment

import android.view.View

import net.jalvatec.R

import databinding.SetPasswordBinding

/**
 * The set-password button: case 5 of the merged app.ui.SettingsClickListener, moved here so that it builds without that
 * class's other cases. The result goes to the view model's status, whose collector sends a valid password and shows the
 * message of an invalid one.
 */
internal class SetPasswordClickListener(
    private val binding: SetPasswordBinding,
    private val viewModel: SetPasswordViewModel
) : View.OnClickListener {

    override fun onClick(view: View) {
        val password = binding.edtSetPassword.text.toString()
        val repeatedPassword = binding.edtRepeatPassword.text.toString()
        val uiState = viewModel.mutableStatus

        val hasMinLength = password.length >= MIN_PASSWORD_LENGTH
        val hasLetter = password.any { it.isLetter() }

        // Only the first failing rule is reported, in this order. For example, an empty
        // repeat wins over a mismatch, and "abc12" fails on length (5 < 6).
        val messageId = when {
            password.isEmpty() -> R.string.empty_password
            repeatedPassword.isEmpty() -> R.string.empty_repeated_password
            password != repeatedPassword -> R.string.not_equal_password
            !hasMinLength -> R.string.password_less_length
            !hasLetter -> R.string.password_no_letter
            else -> null
        }

        // Success stores the password and leaves messageId unchanged. Failure changes only
        // messageId and status.
        uiState.value = if (messageId == null) {
            ValidatePasswordSuccessUpdate(password).invoke(uiState.value)
        } else {
            ValidatePasswordFailureUpdate(messageId).invoke(uiState.value)
        }
    }

    companion object {
        private const val MIN_PASSWORD_LENGTH = 6
    }
}
