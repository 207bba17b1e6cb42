/*
 * Immutable state for a screen that requests a one-time code, with a default for each field, so a
 * fresh instance has no phone, zero wait, sending disabled, response code 0 and status INITIAL,
 * and later states come from copy().
 */
package app.auth.state

import co.cytadex.base.enum_.ViewStatus
import co.cytadex.general.utils.UiText

data class OtpRequirementState(
    val phone: String? = null,
    val waiting: Long = 0,
    val canSendOtp: Boolean = false,
    val token: String? = null,
    val destination: String? = null,
    val viewStatus: ViewStatus = ViewStatus.INITIAL,
    val isLoading: Boolean = false,
    val message: UiText? = null,
    val responseCode: Int = 0,
) {

    /**
     * Prints every property in declaration order, including phone and token.
     */
    override fun toString(): String =
        "OtpRequirementState(" +
                "phone=${phone}, " +
                "waiting=${waiting}, " +
                "canSendOtp=${canSendOtp}, " +
                "token=${token}, " +
                "destination=${destination}, " +
                "viewStatus=$viewStatus, " +
                "isLoading=$isLoading, " +
                "message=$message, " +
                "responseCode=${responseCode})"
}
