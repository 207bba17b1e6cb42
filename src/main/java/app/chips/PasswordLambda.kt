/*
 * Holds one two-argument callback class with two behaviours. Kind 0 draws a settings icon tinted
 * from design tokens. Any other kind resends an OTP for a password fragment once a successful
 * message arrives.
 */
package app.chips

import androidx.compose.material3.Icon
import androidx.compose.ui.res.painterResource
import net.jalvatec.features.auth.password.passwordfragment.PasswordFragment
import app.design.tokens.DesignTokens

class PasswordLambda(
    val receiver: Any?,
    val kind: Int,
) : (Any?, Any?) -> Any? {
    /**
     * Only the else branch reads the arguments: a nullable message string and a Boolean success
     * flag.
     */
    override fun invoke(firstValue: Any?, secondValue: Any?): Any? {
        when (kind) {
            0 -> {
                Icon(
                    painter = painterResource(net.jalvatec.R.drawable.ic_settings_01_line),
                    contentDescription = null,
                    tint = (receiver as DesignTokens).colors.icon.tint,
                )
            }
            else -> {
                // The receiver is cast without a check, so it must be a PasswordFragment for every
                // kind except 0.
                val fragment = receiver as PasswordFragment
                val message = firstValue as String?
                val success = secondValue as Boolean

                // The resend happens only on success with a non-null message. Reset runs first,
                // and the message is then copied onto otpState before resendOtp.
                if (success && message != null) {
                    fragment.viewModel.reset()
                    val viewModel = fragment.viewModel
                    viewModel.otpState.value = viewModel.otpState.value.copy(
                        message = message
                    )
                    viewModel.resendOtp()
                }
            }
        }
        return Unit
    }
}
