package otpstate

import co.cytadex.base.enum_.ViewStatus
import co.cytadex.general.utils.UiText

/** The code check (login with the OTP code): its status, the signed-in user's id with its flag, or the error. */
data class OtpVerificationState(
    val isLoading: Boolean = false,
    val status: ViewStatus = ViewStatus.INITIAL,
    val pair: Pair<String, Boolean>? = null,
    val error: UiText? = null,
)
