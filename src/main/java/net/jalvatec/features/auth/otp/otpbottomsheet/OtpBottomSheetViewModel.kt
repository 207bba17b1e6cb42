/*
 * Drives an OTP bottom sheet through three state flows: sending a code, verifying it, and the
 * input status. sendOtp sends the phone, otpCode and captcha held in the send state and, on
 * success, stores the response's requirement. doVerification logs in with the entered code, a
 * token and that stored phone. Failures of either call are wrapped as JalvatecException and shown
 * as a UiText. sendOtp does nothing until the send state holds a requirement with a phone.
 */
package net.jalvatec.features.auth.otp.otpbottomsheet

import androidx.lifecycle.viewModelScope
import app.repository.RemoteDataSource
import auth.AuthSession
import co.cytadex.base.BaseViewModel2
import co.cytadex.base.enum_.ViewStatus
import co.cytadex.general.utils.UiText
import com.jalvatec.kmp.authentication.otp.domain.login.LoginWithOtpUseCase
import com.jalvatec.kmp.network.exception.JalvatecException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import org.koin.core.component.inject
import otpstate.OtpInputCodeState
import otpstate.OtpUiState
import otpstate.OtpVerificationState
import otp.OtpRequirement
import com.jalvatec.kmp.authentication.otp.data.model.Receive

class OtpBottomSheetViewModel(
    val loginUseCase: LoginWithOtpUseCase,
    val sendOtpUseCase: RemoteDataSource,
) : BaseViewModel2() {

    private val verificationState = MutableStateFlow(OtpVerificationState())
    val verificationStateFlow = verificationState.asStateFlow()

    val sendOtpState = MutableStateFlow(OtpUiState())
    val sendOtpStateFlow = sendOtpState.asStateFlow()

    val statusState = MutableStateFlow(OtpInputCodeState())
    val statusStateFlow = statusState.asStateFlow()

    private val authSession by inject<AuthSession>()

    /**
     * Only the named fields change, so requirement, otpCode and the other fields survive a reset;
     * the send state also drops its captcha.
     */
    fun resetStates() {
        sendOtpState.value = sendOtpState.value.copy(
            status = ViewStatus.INITIAL,
            error = null,
            captcha = "",
        )

        verificationState.value = verificationState.value.copy(
            error = null,
            status = ViewStatus.INITIAL,
        )

        statusState.value = statusState.value.copy(
            status = ViewStatus.INITIAL,
        )
    }

    private fun getAnalytics(): AuthSession {
        return authSession
    }

    fun doVerification(token: String, code: Int) {
        // The state is set to LOADING before collecting, and each emitted result then replaces
        // isLoading and status; the work runs in viewModelScope, so it stops when the ViewModel is
        // cleared.
        viewModelScope.launch {
            verificationState.value = verificationState.value.copy(
                isLoading = true,
                status = ViewStatus.LOADING,
            )

            // With no stored requirement or phone, the login still goes out with an empty phone
            // string rather than being skipped.
            loginUseCase.invoke(code, token, sendOtpState.value.requirement?.phone ?: "")
                .collect { result ->
                    result
                        .onSuccess {
                            // loginData pairs the token's login state (getName, "2" at the session
                            // limit) with a flag that is false only when that state equals "1".
                            verificationState.value = verificationState.value.copy(
                                isLoading = false,
                                status = ViewStatus.SUCCESS,
                                pair = Pair(
                                    getAnalytics().getName().orEmpty(),
                                    getAnalytics().getName() != "1",
                                ),
                            )
                        }
                        .onFailure { throwable ->
                            val error = if (throwable is JalvatecException) {
                                throwable
                            } else {
                                JalvatecException(errorMessage = throwable.message.orEmpty())
                            }

                            verificationState.value = verificationState.value.copy(
                                isLoading = false,
                                status = ViewStatus.FAILED,
                                error = when (error.statusCode) {
                                    // Status 100 shows a fixed resource string instead of the
                                    // server text; any other code, for example 401, shows
                                    // errorMessage as given.
                                    100 -> UiText.ResourceString()
                                    else -> UiText.DynamicString(error.errorMessage)
                                },
                            )
                        }
                }
        }
    }

    /**
     * Failure mapping for sendOtp: it keeps the prior state's fields, sets FAILED with the same
     * 100-versus-message choice, records the status code and hides the captcha again.
     */
    private fun buildFailureState(
        e: JalvatecException,
        orDefaultValue: OtpUiState,
    ): OtpUiState {
        return orDefaultValue.copy(
            status = ViewStatus.FAILED,
            error = when (e.statusCode) {
                100 -> UiText.ResourceString()
                else -> UiText.DynamicString(e.errorMessage)
            },
            code = e.statusCode,
            showCaptcha = false,
        )
    }

    fun sendOtp() {
        if (sendOtpState.value.requirement == null) {
            return
        }

        if (sendOtpState.value.requirement?.phone == null) {
            return
        }

        // Phone, code and captcha are read before launching, so state edits made while the request
        // runs don't change what is sent.
        val phoneNumber = sendOtpState.value.requirement?.phone ?: return
        val code = sendOtpState.value.otpCode
        val captcha = sendOtpState.value.captcha

        viewModelScope.launch {
            // showCaptcha turns on together with LOADING; only a failure turns it off again, and a
            // success leaves it on.
            sendOtpState.value = sendOtpState.value.copy(
                showCaptcha = true,
                status = ViewStatus.LOADING,
            )

            // Each emitted result updates the state; on success the extension keeps the old phone
            // and converts the response's waiting seconds to milliseconds, e.g. 60 becomes 60000.
            sendOtpUseCase.fetch(code, phoneNumber, captcha).collect { result ->
                result
                    .onSuccess { data ->
                        sendOtpState.value = sendOtpState.value.sendOtpSuccessUpdate(
                            data = data,
                        )
                    }
                    .onFailure { throwable ->
                        val error = if (throwable is JalvatecException) {
                            throwable
                        } else {
                            JalvatecException(errorMessage = throwable.message.orEmpty())
                        }

                        sendOtpState.value = buildFailureState(
                            error,
                            sendOtpState.value,
                        )
                    }
            }
        }
    }
}

/** A code sent again: the phone kept, step one's new token and waiting time taken. */
private fun OtpUiState.sendOtpSuccessUpdate(data: Receive): OtpUiState = copy(
    status = ViewStatus.SUCCESS,
    requirement = OtpRequirement(requirement?.phone, data.waiting.toLong() * 1000, data.token, data.dest),
)
