package authstate

import co.cytadex.base.enum_.ViewStatus
import co.cytadex.general.utils.UiText

/**
 * The password sheet's state (written from PasswordBottomSheetViewModel, its one user): the phone it signs in, the
 * country code and captcha token a code request sends, and where a signed-in user goes next.
 */
data class PasswordViewState(
    val isLoading: Boolean = false,
    val isRedirectTo: RedirectionDeeplink? = null,
    val phone: String? = null,
    val code: String = "98",
    val recaptchaToken: String = "",
    val viewStatus: ViewStatus = ViewStatus.INITIAL,
    val message: UiText? = null,
) {
    sealed class RedirectionDeeplink {
        /** The sign-in finishes where the sheet was opened. */
        data object InApp : RedirectionDeeplink()
        /** At the session limit (the token's login state "2"): the session list, to end one. */
        data object Sessions : RedirectionDeeplink()
    }
}
