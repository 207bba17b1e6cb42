/*
 * Holds three state flows for the OTP screen: the resend and requirement state, the verification
 * result, and the typed-code check. resendOtp and doVerification launch in viewModelScope, mark
 * their flow as loading, then hand each emitted Result to ResendOtpCollector or
 * VerificationCollector, which write the next state straight back into the mutable flows.
 * validateInputCode only touches the input status, and reset returns all three statuses to
 * INITIAL.
 */
package net.jalvatec.features.auth.otp.otpfragment

import androidx.lifecycle.viewModelScope
import auth.AuthSession
import co.cytadex.base.BaseViewModel2
import co.cytadex.base.enum_.ViewStatus
import com.jalvatec.kmp.authentication.otp.domain.login.LoginWithOtpUseCase
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import org.koin.core.component.inject
import otp.OtpRequirement
import otpstate.OtpInputCodeState
import otpstate.OtpUiState
import otpstate.OtpVerificationState
import app.repository.RemoteDataSource
import net.jalvatec.R
import kotlin.LazyThreadSafetyMode

class OtpFragmentViewModel(
    requirement: OtpRequirement,
    private val loginUseCase: LoginWithOtpUseCase,
    private val resendUseCase: RemoteDataSource,
) : BaseViewModel2() {

    /**
     * Resolved lazily from Koin on first access with synchronized initialization, and read by
     * VerificationCollector through getDependency.
     */
    private val authSession: AuthSession by inject(mode = LazyThreadSafetyMode.SYNCHRONIZED)

    // login
    val _verificationState = MutableStateFlow(OtpVerificationState())
    /**
     * The mutable flows stay public because the collectors and OtpFragmentAction assign their
     * values directly.
     */
    val verificationStateFlow = _verificationState.asStateFlow()

    // resend
    val _state = MutableStateFlow(OtpUiState(requirement = requirement))
    val resendStateFlow = _state.asStateFlow()

    // status
    val _statusState = MutableStateFlow(OtpInputCodeState())
    val statusStateFlow = _statusState.asStateFlow()


    fun reset() {
        // Only status, code and message are cleared, while the requirement, captcha and other
        // fields survive the copy.
        _state.value = _state.value.copy(
            status = ViewStatus.INITIAL,
            code = 0,
            message = ""
        )
        _verificationState.value = _verificationState.value.copy(
            status = ViewStatus.INITIAL
        )
        _statusState.value = _statusState.value.copy(
            status = ViewStatus.INITIAL
        )
    }

    fun getDependency(): AuthSession = authSession

    fun resendOtp() {
        val capsule = _state.value
        // Without a requirement or a phone the call returns quietly, so no loading state is set.
        val req = capsule.requirement ?: return
        val phone = req.phone ?: return
        // Code and captcha are read before launching, so the request uses the values present when
        // resendOtp was called.
        val code = capsule.otpCode
        val captcha = capsule.captcha

        viewModelScope.launch {
            // Loading is set inside the coroutine, and the collector later replaces it with
            // success or failure.
            _state.value = _state.value.copy(isLoading = true, status = ViewStatus.LOADING)

            resendUseCase
                .fetch(
                    code,
                    phone,
                    captcha
                )
                .collect(
                    ResendOtpCollector(this@OtpFragmentViewModel)
                )
        }
    }

    /**
     * Checks the typed code's length (CoreUtils.validateCodeLength's rule: empty, then under 4 characters); the status
     * flow then starts the verification or shows the error.
     */
    fun validateInputCode(code: String) {
        // An empty string gives empty_code, "123" gives wrong_code_entered, and "1234" or anything
        // longer passes.
        val errorResId = if (code.isEmpty()) R.string.empty_code else if (code.length < 4) R.string.wrong_code_entered else null
        // Failure builds a fresh state and drops earlier fields, whereas success keeps them.
        _statusState.value = if (errorResId == null) _statusState.value.copy(status = ViewStatus.SUCCESS)
        else OtpInputCodeState(errorResId = errorResId, status = ViewStatus.FAILED)
    }

    /** Sends the code again with the solved captcha's token. */
    fun doResendOtp(token: String) {
        // The captcha has to be stored first because resendOtp reads it from _state.
        _state.value = _state.value.copy(captcha = token)
        resendOtp()
    }

    fun doVerification(token: String, code: Int) {
        viewModelScope.launch {
            _verificationState.value =
                _verificationState.value.copy(isLoading = true, status = ViewStatus.LOADING)

            // An empty phone is sent when no requirement is present.
            val phone = _state.value.requirement?.phone ?: ""

            // code is also passed to the collector, which compares it with 100 when verification
            // fails.
            loginUseCase.invoke(code, token, phone).collect(
                VerificationCollector(this@OtpFragmentViewModel, code)
            )
        }
    }
}
