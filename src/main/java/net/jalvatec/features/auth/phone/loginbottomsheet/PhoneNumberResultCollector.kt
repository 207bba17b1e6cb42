/*
 * Turns each Result of the sign-in code request into a new PhoneNumberViewState, written straight
 * into LoginbottomsheetViewModel.mutableState. On success it copies the token, waiting time,
 * destination and password flag, then marks SUCCESS. On failure it clears loading and marks
 * FAILED, storing the error text and status code.
 */
package net.jalvatec.features.auth.phone.loginbottomsheet

import co.cytadex.base.enum_.ViewStatus
import co.cytadex.general.utils.UiText

import com.jalvatec.kmp.network.exception.JalvatecException

import kotlinx.coroutines.flow.FlowCollector

import net.jalvatec.features.auth.phone.loginviewstate.PhoneNumberViewState

import app.auth3.SignInDomainModel

class PhoneNumberResultCollector(
    private val model: LoginbottomsheetViewModel
) : FlowCollector<Result<SignInDomainModel>> {

    /**
     * The error text is wrapped as a DynamicString, and statusCode becomes responseCode.
     */
    private fun failedState(e: JalvatecException, currentState: PhoneNumberViewState): PhoneNumberViewState {
        return currentState.copy(
            isLoading = false,
            message = UiText.DynamicString(e.errorMessage),
            responseCode = e.statusCode,
            viewStatus = ViewStatus.FAILED,
        )
    }

    /**
     * Each emission copies the state as it is at that moment. Fields set elsewhere, such as phone
     * and code, therefore carry over.
     */
    override suspend fun emit(value: Result<SignInDomainModel>) {
        // waiting is widened to Long before being multiplied by 1000, so 120 becomes 120000
        // without any risk of Int overflow.
        value.fold(
            onSuccess = { userModel ->
                model.mutableState.value = model.mutableState.value.copy(
                    isLoading = false,
                    token = userModel.token,
                    waiting = userModel.waiting.toLong() * 1000,
                    destination = userModel.dest,
                    hasPassword = userModel.hasPass,
                    viewStatus = ViewStatus.SUCCESS
                )
            },
            onFailure = { e ->
                when (e) {
                    is JalvatecException -> {
                        model.mutableState.value = failedState(e, model.mutableState.value)
                    }

                    else -> {
                        // Any other throwable is wrapped with its message, or an empty string, and
                        // status 0. Such failures therefore report responseCode 0.
                        val jalvatecException = JalvatecException(e.message.orEmpty(), 0)
                        model.mutableState.value = failedState(jalvatecException, model.mutableState.value)
                    }
                }
            }
        )
    }
}
