/*
 * Drives a phone-and-password login screen through two separate StateFlows: one for the password
 * check and one for an OTP request. Both request methods follow the same path: set LOADING in
 * viewModelScope, collect a Flow of Result, then write either a SUCCESS copy or a FAILED copy of
 * their own state. Errors that are not JalvatecException are wrapped in one before being mapped.
 * resetStates returns both statuses to INITIAL and clears their messages.
 */
package net.jalvatec.features.auth.password.passwordfragment

import androidx.lifecycle.viewModelScope
import auth.AuthSession
import co.cytadex.base.BaseViewModel2
import co.cytadex.base.enum_.ViewStatus
import co.cytadex.general.utils.UiText
import com.jalvatec.kmp.authentication.password.domain.usecase.LoginPasswordUseCase
import com.jalvatec.kmp.network.exception.JalvatecException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import org.koin.core.component.inject
import app.repository.RemoteDataSource
import app.auth.state.OtpRequirementState
import app.auth.state.PasswordViewState2

/**
 * The phone number is only used to seed the password state; resendOtp reads it from that state
 * afterwards.
 */
class PasswordFragmentViewModel(
    phone: String?,
    private val loginUseCase: LoginPasswordUseCase,
    private val otpUseCase: RemoteDataSource
) : BaseViewModel2() {
    /**
     * Resolved lazily through Koin, so the session is first looked up when a login succeeds.
     */
    private val dependency: AuthSession by inject()
    private val _passwordViewState2 = MutableStateFlow(PasswordViewState2())
    val passwordStateFlow = _passwordViewState2.asStateFlow()

    /**
     * Kept apart from the password state, so an OTP request and a password check can each report
     * their own status without overwriting the other.
     */
    private val _otpRequirementState = MutableStateFlow(OtpRequirementState())
    val otpStateFlow = _otpRequirementState.asStateFlow()

    /**
     * A null phone is stored as is, and it makes every later resendOtp call return without doing
     * anything.
     */
    init {
        _passwordViewState2.value =
            _passwordViewState2.value.copy(
                phone = phone
            )

    }

    /**
     * Only viewStatus and message change, so if a request is still running, isLoading stays true
     * until that request writes its result.
     */
    fun resetStates() {
        _passwordViewState2.value =
            _passwordViewState2.value.copy(
                viewStatus = ViewStatus.INITIAL,
                message = null
            )
        _otpRequirementState.value =
            _otpRequirementState.value.copy(
                viewStatus = ViewStatus.INITIAL,
                message = null
            )
    }

    /**
     * The default token is read from the current state each time the method is called, not once.
     */
    fun resendOtp(captchaToken: String = _passwordViewState2.value.recaptchaToken){
        val phone = _passwordViewState2.value.phone ?: return
        // The code is read before launching, so later edits to the state don't
        // change this request.
        val code = _passwordViewState2.value.code
        viewModelScope.launch {
            _otpRequirementState.value =
                _otpRequirementState.value.copy(
                    viewStatus = ViewStatus.LOADING,
                    isLoading = true
                )
            // Every Result the flow emits overwrites the OTP state again. On success, waiting is
            // multiplied by 1000, so a waiting of 30 is stored as 30000.
            val result = otpUseCase.fetch(code,phone,captchaToken)
            result.collect { value ->
                value.onSuccess { data ->
                    _otpRequirementState.value =
                        _otpRequirementState.value.copy(
                            phone = phone,
                            waiting = data.waiting.toLong() * 1000,
                            token = data.token,
                            destination = data.dest,
                            isLoading = false,
                            viewStatus = ViewStatus.SUCCESS
                        )
                }.onFailure { e ->
                    if (e is JalvatecException)
                        // Any other Throwable is wrapped with status code 0 and its message, or an
                        // empty string when the message is null.
                        _otpRequirementState.value = _otpRequirementState.value.toFailedState(e)
                    else
                        _otpRequirementState.value = _otpRequirementState.value.toFailedState(JalvatecException(e.message.orEmpty(), 0))
                }
            }
        }
    }

    /**
     * Uses the phone passed in, not the one held in the state.
     */
    fun getPasswordMatchResult(phone: String, password: String) {
        viewModelScope.launch {
            _passwordViewState2.value =
                _passwordViewState2.value.copy(
                    isLoading = true,
                    viewStatus = ViewStatus.LOADING,
                )
            loginUseCase.loginPassword(phone = phone, password = password).collect {
                // The redirect pair holds the name and whether it differs from "1". A name of "1"
                // gives ("1", false), and a null name gives ("", true).
                it.onSuccess {
                    // The token's login state (getName, its ls claim; "2" at the session limit), as the compiled update reads it.
                    _passwordViewState2.update { _passwordViewState2 ->
                        _passwordViewState2.copy(
                            isLoading = false,
                            isRedirectTo = dependency.getName().orEmpty() to (dependency.getName() != "1"),
                            viewStatus = ViewStatus.SUCCESS
                        )
                    }
                }.onFailure { e ->
                        if (e is JalvatecException)
                            _passwordViewState2.value = _passwordViewState2.value.toFailedState(e)
                        else
                            _passwordViewState2.value = _passwordViewState2.value.toFailedState(JalvatecException(e.message.orEmpty(), 0))

                    }
            }
        }
    }

    /**
     * Status code 100 selects a ResourceString built with no arguments. Any other code shows the
     * exception's errorMessage.
     */
    private fun PasswordViewState2.toFailedState(
        e: JalvatecException
    ): PasswordViewState2 {
        return this.copy(
            isLoading = false,
            viewStatus = ViewStatus.FAILED,
            message = if (e.statusCode == 100) UiText.ResourceString() else UiText.DynamicString(
                e.errorMessage
            )
        )
    }

    /**
     * Unlike the password version, this also records the status code in responseCode, so the UI
     * can branch on it.
     */
    private fun OtpRequirementState.toFailedState(
        e: JalvatecException
    ): OtpRequirementState {
        return this.copy(
            viewStatus = ViewStatus.FAILED,
            isLoading = false,
            message = if (e.statusCode == 100) UiText.ResourceString() else UiText.DynamicString(
                e.errorMessage
            ),
            responseCode = e.statusCode
        )
    }
}
