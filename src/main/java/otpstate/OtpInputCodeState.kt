package otpstate

import co.cytadex.base.enum_.ViewStatus

/** The local check of the typed code: SUCCESS, or FAILED with the string resource of the error. */
data class OtpInputCodeState(
    val errorResId: Int? = null,
    val status: ViewStatus = ViewStatus.INITIAL,
)
