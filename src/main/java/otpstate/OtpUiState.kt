package otpstate

import co.cytadex.base.enum_.ViewStatus
import co.cytadex.general.utils.UiText
import otp.OtpRequirement

/**
 * The resend (send code) request of the OTP screens: what it sends (requirement's phone, the country code and the
 * captcha token) and how it ended (status, the server's status code and its message).
 */
data class OtpUiState(
    val requirement: OtpRequirement? = null,
    val otpCode: String = "98",
    val captcha: String = "",
    val isLoading: Boolean = false,
    val status: ViewStatus = ViewStatus.INITIAL,
    val code: Int = 0,
    val message: String = "",
    val error: UiText? = null,
    val showCaptcha: Boolean = false,
)
