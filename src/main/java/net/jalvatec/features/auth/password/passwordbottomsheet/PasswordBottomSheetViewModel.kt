/*
 * Keeps the password sheet's sign-in state in two StateFlows, one for the password login and one
 * for a code request. Each request marks its flow LOADING, launches in viewModelScope and hands
 * the use-case flow to a nested collector that folds every Result into SUCCESS or FAILED. Both
 * requests read the phone stored by setPhone: resendOtp does nothing while it is null, and
 * getPasswordMatchResult sends "" instead. resetState returns both flows to INITIAL and keeps the
 * phone.
 */
package net.jalvatec.features.auth.password.passwordbottomsheet

import androidx.lifecycle.viewModelScope
import auth.AuthSession
import app.auth.state.OtpRequirementState
import authstate.PasswordViewState
import co.cytadex.base.BaseViewModel
import co.cytadex.base.enum_.ViewStatus
import co.cytadex.general.utils.UiText
import com.jalvatec.kmp.authentication.otp.data.model.Receive
import com.jalvatec.kmp.authentication.password.data.model.login.LoginPasswordResponse
import com.jalvatec.kmp.authentication.password.domain.usecase.LoginPasswordUseCase
import com.jalvatec.kmp.network.exception.JalvatecException
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import org.koin.core.component.inject
import app.repository.RemoteDataSource

class PasswordBottomSheetViewModel(private val loginUseCase: LoginPasswordUseCase, private val otpUseCase: RemoteDataSource) : BaseViewModel() {
    /**
     * Injected through Koin. Its getName result is read at the moment a login succeeds and chooses
     * between the Sessions and InApp redirects.
     */
    private val analytics: AuthSession by inject()
    private val _passwordState = MutableStateFlow(PasswordViewState())
    val state: StateFlow<PasswordViewState> = _passwordState.asStateFlow()
    private val _otpState = MutableStateFlow(OtpRequirementState())
    val otpStateFlow: StateFlow<OtpRequirementState> = _otpState.asStateFlow()

    fun resendOtp() {
        val phone = _passwordState.value.phone ?: return
        // Device id and recaptcha token are taken from the password state as they stand; only the
        // phone gates the request.
        val deviceId = _passwordState.value.code
        val recaptcha = _passwordState.value.recaptchaToken
        viewModelScope.launch {
            _otpState.value = _otpState.value.copy(viewStatus = ViewStatus.LOADING, isLoading = true)
            // Every emitted Result goes to OtpResendCollector, which writes SUCCESS or FAILED into
            // the code state.
            otpUseCase.fetch(deviceId, phone, recaptcha).collect(OtpResendCollector(this@PasswordBottomSheetViewModel))
        }
    }

    fun resetState() {
        _passwordState.value = _passwordState.value.copy(isLoading = false, viewStatus = ViewStatus.INITIAL)
        _otpState.value = _otpState.value.copy(viewStatus = ViewStatus.INITIAL, isLoading = false)
    }

    fun setPhone(phone: String) {
        _passwordState.value = _passwordState.value.copy(phone = phone)
    }

    fun getPasswordMatchResult(password: String) {
        val phone = _passwordState.value.phone ?: ""
        _passwordState.value = _passwordState.value.copy(isLoading = true, viewStatus = ViewStatus.LOADING)
        viewModelScope.launch {
            loginUseCase.loginPassword(phone, password).collect(PasswordMatchCollector(this@PasswordBottomSheetViewModel))
        }
    }

    internal class PasswordMatchCollector(
        private val model: PasswordBottomSheetViewModel
    ) : FlowCollector<Result<LoginPasswordResponse>> {
        override suspend fun emit(value: Result<LoginPasswordResponse>) {
            // Success sets the redirect. Failure sets FAILED with a message and leaves the
            // previous redirect in place.
            value.fold(
                onSuccess = {
                    model._passwordState.update {
                        // the token's login state (analytics.getName, "2" at the session limit), as the compiled update reads it
                        it.copy(isLoading = false, viewStatus = ViewStatus.SUCCESS, isRedirectTo = if (model.analytics.getName() == "2") PasswordViewState.RedirectionDeeplink.Sessions else PasswordViewState.RedirectionDeeplink.InApp)
                    }
                },
                onFailure = { throwable ->
                    val exception = if (throwable is JalvatecException) throwable else JalvatecException(throwable.message ?: "", 0)
                    model._passwordState.value = model._passwordState.value.toFailedState(exception)
                }
            )
        }

        /**
         * Only status code 100 yields the ResourceString with no arguments. Every other code,
         * including the 0 of wrapped errors, shows the exception's errorMessage, and the code
         * itself is not kept in the password state.
         */
        private fun PasswordViewState.toFailedState(exception: JalvatecException): PasswordViewState {
            return copy(
                viewStatus = ViewStatus.FAILED,
                isLoading = false,
                message = if (exception.statusCode == 100) UiText.ResourceString() else UiText.DynamicString(exception.errorMessage)
            )
        }
    }

    internal class OtpResendCollector(private val model: PasswordBottomSheetViewModel) : FlowCollector<Result<Receive>> {
        override suspend fun emit(value: Result<Receive>) {
            value.fold(
                onSuccess = { response ->
                    val serverToken = response.token
                    // The waiting time is stored in milliseconds
                    model._otpState.value = model._otpState.value.copy(waiting = response.waiting.toLong() * 1000, token = serverToken, isLoading = false, viewStatus = ViewStatus.SUCCESS)
                },
                onFailure = { throwable ->
                    val exception = if (throwable is JalvatecException) throwable else JalvatecException(throwable.message ?: "", 0)
                    model._otpState.value = model._otpState.value.toFailedState(exception)
                }
            )
        }

        /**
         * Follows the same message rule as the password failure, but also stores the status code
         * in responseCode.
         */
        private fun OtpRequirementState.toFailedState(exception: JalvatecException): OtpRequirementState {
            return copy(
                viewStatus = ViewStatus.FAILED,
                isLoading = false,
                responseCode = exception.statusCode,
                message = if (exception.statusCode == 100) UiText.ResourceString() else UiText.DynamicString(exception.errorMessage)
            )
        }
    }
}
