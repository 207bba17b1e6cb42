/*
 * Turns each resend Result into OTP UI state: a success goes through OtpFragmentAction kind 0, and
 * a failure becomes a FAILED state carrying the error's status code and message.
 */
package net.jalvatec.features.auth.otp.otpfragment

import co.cytadex.base.enum_.ViewStatus
import co.cytadex.general.utils.UiText
import com.jalvatec.kmp.authentication.otp.data.model.Receive
import com.jalvatec.kmp.network.exception.JalvatecException
import kotlinx.coroutines.flow.FlowCollector
import otpstate.OtpUiState

class ResendOtpCollector(
    private val model: OtpFragmentViewModel
) : FlowCollector<Result<Receive>> {

    override suspend fun emit(value: Result<Receive>) {
        val ex = value.exceptionOrNull()
        if (ex == null) {
            // With no exception the Result holds a Receive, so getOrNull is non-null here.
            val receive = value.getOrNull()!!
            model._state.value =
                OtpFragmentAction(0, model, receive).invoke(model._state.value) as OtpUiState
        } else {
            handleResendError(ex)
        }
    }

    private fun handleResendError(ex: Throwable) {
        // Errors of any other type are wrapped with their message, or an empty one, and status 0,
        // so they take the DynamicString branch.
        val te = ex as? JalvatecException ?: JalvatecException(ex.message ?: "", 0)
        model._state.value = buildFailedState(model._state.value, te)
    }

    private fun buildFailedState(s: OtpUiState, te: JalvatecException): OtpUiState {
        return s.copy(
            isLoading = false,
            status = ViewStatus.FAILED,
            code = te.statusCode,
            error = if (te.statusCode == 100) {
                UiText.ResourceString()
            } else {
                UiText.DynamicString(te.errorMessage)
            }
        )
    }
}
