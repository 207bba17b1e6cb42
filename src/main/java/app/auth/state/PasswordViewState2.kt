/*
 * Immutable state for a password screen, built from defaults and changed through copy(); the text
 * from toString names the class PasswordViewState, without the 2.
 */
package app.auth.state

import co.cytadex.base.enum_.ViewStatus
import co.cytadex.general.utils.UiText

data class PasswordViewState2(
    val isLoading: Boolean = false,
    val isRedirectTo: Pair<String, Boolean> = "" to false,
    val phone: String? = null,
    val code: String = "98",
    val recaptchaToken: String = "",
    val viewStatus: ViewStatus = ViewStatus.INITIAL,
    val isPasswordVisible: Boolean = false,
    val waiting: Long = 0,
    val message: UiText? = null,
    val token: String? = null
) {

    /**
     * Lists all ten properties in declaration order.
     */
    override fun toString(): String {
        return "PasswordViewState(" +
                "isLoading=$isLoading, " +
                "isRedirectTo=$isRedirectTo, " +
                "phone=$phone, " +
                "code=$code, " +
                "recaptchaToken=$recaptchaToken, " +
                "viewStatus=$viewStatus, " +
                "isPasswordVisible=$isPasswordVisible, " +
                "waiting=$waiting, " +
                "message=$message, " +
                "token=$token)"
    }
}
