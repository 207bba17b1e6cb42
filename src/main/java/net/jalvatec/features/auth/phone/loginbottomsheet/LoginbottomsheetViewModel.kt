/*
 * Holds the phone login screen's two flows. state carries the phone, country code, captcha token
 * and referral for the sign-in code request, plus that request's outcome. status carries the local
 * phone validation result. requestPhoneNumber reads its inputs from state and marks it LOADING. It
 * then hands each emission of the fetch to PhoneNumberResultCollector, which writes SUCCESS or
 * FAILED back into mutableState.
 */
package net.jalvatec.features.auth.phone.loginbottomsheet

import androidx.lifecycle.viewModelScope

import co.cytadex.base.BaseViewModel2
import co.cytadex.base.enum_.ViewStatus

import content.EditorialFlowSource

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

import net.jalvatec.features.auth.phone.loginviewstate.PhoneNumberViewState

import auth.signin.SignInParam

import validatephone.ValidatePhoneViewState

class LoginbottomsheetViewModel(
    private val sendCodeUseCase: EditorialFlowSource
) : BaseViewModel2() {

    // State for UI
    val mutableState = MutableStateFlow(PhoneNumberViewState())
    /**
     * mutableState is public because PhoneNumberResultCollector writes results into it directly.
     */
    val state = mutableState.asStateFlow()

    val mutableStatus = MutableStateFlow(ValidatePhoneViewState())
    val status = mutableStatus.asStateFlow()

    fun resetStatus() {
        // Also empties recaptchaToken, so the next requestPhoneNumber call sends an empty token
        // unless a new one has been stored.
        mutableState.value = mutableState.value.copy(
            message = null,
            recaptchaToken = "",
            viewStatus = ViewStatus.INITIAL
        )
        mutableStatus.value = mutableStatus.value.copy(viewStatus = ViewStatus.INITIAL)
    }

    fun requestPhoneNumber() {
        // Inputs are read before the coroutine starts, so changes to state after this call do not
        // alter the request being sent.
        val currentState = state.value

        val phone = currentState.phone
        val countryCode = currentState.code
        val recaptchaToken = currentState.recaptchaToken
        val referral = currentState.referral

        viewModelScope.launch {
            mutableState.value =
                state.value.copy(
                    isLoading = true,
                    viewStatus = ViewStatus.LOADING,
                )
            // Collection runs on viewModelScope, so it is cancelled when the view model is
            // cleared.
            sendCodeUseCase.fetch(
                SignInParam(
                    code = countryCode,
                    phone = phone,
                    hCaptchaToken = recaptchaToken,
                    referral = referral
                )
            ).collect(PhoneNumberResultCollector(this@LoginbottomsheetViewModel))
        }
    }
}
