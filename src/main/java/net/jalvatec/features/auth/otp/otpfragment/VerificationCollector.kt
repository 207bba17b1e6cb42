/*
 * Writes each login Result into the view model's verification state, where success builds a pair
 * from the session's name and failure records an error text.
 */
package net.jalvatec.features.auth.otp.otpfragment

import auth.AuthSession
import co.cytadex.base.enum_.ViewStatus
import co.cytadex.general.utils.UiText
import com.jalvatec.kmp.authentication.otp.data.model.VerificationResponse
import com.jalvatec.kmp.network.exception.JalvatecException
import kotlinx.coroutines.flow.FlowCollector

class VerificationCollector(
    private val model: OtpFragmentViewModel,
    private val code: Int
) : FlowCollector<Result<VerificationResponse>> {

    /**
     * Only success versus failure matters here. The response body is ignored, and the login state
     * (the token's ls claim, getName; "2" at the session limit) comes from the session.
     */
    override suspend fun emit(value: Result<VerificationResponse>) {
        val ex = value.exceptionOrNull()
        if (ex == null) {
            value.getOrNull()!! // فقط non-null/exception بودن مهم است
            // The pair holds the session name, or an empty string if it is null, and whether that
            // name differs from "1", so a null name gives ("", true).
            val authSession: AuthSession = model.getDependency()
            model._verificationState.value =
                model._verificationState.value.copy(
                    isLoading = false,
                    status = ViewStatus.SUCCESS,
                    pair = Pair(
                        authSession.getName().orEmpty(),
                        authSession.getName() != "1"
                    )
                )
        } else {
            handleVerificationError(ex)
        }
    }

    private fun handleVerificationError(ex: Throwable) {
        // Errors are wrapped the same way as on the resend path, so other types become status 0
        // with their message.
        val te = ex as? JalvatecException ?: JalvatecException(ex.message ?: "", 0)
        // Unlike the resend path, the text choice here tests the submitted code rather than the
        // exception's status, so a code of 100 gives the resource text.
        model._verificationState.value =
            model._verificationState.value.copy(
                isLoading = false,
                status = ViewStatus.FAILED,
                error = if (code == 100) UiText.ResourceString() else UiText.DynamicString(
                    te.errorMessage
                )
            )
    }
}
