/*
 * Runs the phone-number sign-in step. getPhoneNumberResult reads the country code, phone, captcha
 * token and referral from phoneNumberState, sends them through the repository, and writes the
 * outcome back into that same state. Every failure, whatever its type, goes through
 * buildFailureState so the view gets a message, a status code and FAILED.
 * getPhoneNumberResultAfterBan stores a new phone and token before sending again, and reset clears
 * the outcome between attempts.
 */
package net.jalvatec.features.auth.phone.loginfragment

import androidx.lifecycle.viewModelScope
import auth.signin.SignInParam
import co.cytadex.base.BaseViewModel2
import co.cytadex.base.enum_.ViewStatus
import co.cytadex.general.utils.UiText
import com.jalvatec.kmp.network.exception.JalvatecException
import content.EditorialFlowSource
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import net.jalvatec.features.auth.phone.loginviewstate.PhoneNumberViewState
import validatephone.ValidatePhoneViewState

class LoginFragmentViewModel(val repository: EditorialFlowSource) : BaseViewModel2() {

    /**
     * Holds both the request input and its result, and every update replaces the whole value
     * through copy.
     */
    val phoneNumberState: MutableStateFlow<PhoneNumberViewState> = MutableStateFlow(
        PhoneNumberViewState()
    )
    val phoneNumberFlow = phoneNumberState.asStateFlow()

    /**
     * In this class it is only written by reset.
     */
    val statusState = MutableStateFlow(ValidatePhoneViewState())
    val statusFlow = statusState.asStateFlow()

    /**
     * Phone, code, referral and earlier result fields such as token and destination are left
     * unchanged.
     */
    fun reset() {
        phoneNumberState.value =
            phoneNumberState.value.copy(
                message = null,
                responseCode = 0,
                recaptchaToken = "",
                viewStatus = ViewStatus.INITIAL
            )
        statusState.value = statusState.value.copy(viewStatus = ViewStatus.INITIAL)
    }

    /**
     * The inputs are read before the coroutine starts, so the request uses the values present at
     * call time.
     */
    fun getPhoneNumberResult() {
        val phoneNumber = phoneNumberState.value.phone
        val phoneCode = phoneNumberState.value.code
        val recaptchaToken = phoneNumberState.value.recaptchaToken
        val referralCode = phoneNumberState.value.referral
        viewModelScope.launch {
            phoneNumberState.value =
                phoneNumberState.value.copy(isLoading = true, viewStatus = ViewStatus.LOADING)
            val signIn = SignInParam(phoneCode, phoneNumber, recaptchaToken, referralCode)
            // Each emitted result overwrites the state, so if the flow emits more than once, the
            // last emission decides what the view sees.
            repository.fetch(signIn).collect { result ->
                result.onSuccess {
                    // For example, a waiting value of 90 is stored as 90000.
                    phoneNumberState.value = phoneNumberState.value.copy(
                        isLoading = false,
                        token = it.token,
                        destination = it.dest,
                        hasPassword = it.hasPass,
                        // converted to milliseconds
                        waiting = it.waiting.toLong() * 1000,
                        viewStatus = ViewStatus.SUCCESS
                    )
                }.onFailure {
                    when (it) {
                        is JalvatecException -> {
                            phoneNumberState.value =
                                buildFailureState(it, phoneNumberState.value)
                        }

                        else -> {
                            // Errors of other types are wrapped with status code 0 and an empty
                            // text when they have no message, so they take the else branch of
                            // buildFailureState.
                            phoneNumberState.value =
                                buildFailureState(
                                    JalvatecException(it.message ?: "", 0),
                                    phoneNumberState.value
                                )
                        }
                    }
                }
            }
        }
    }

    /** Sends the number again with the token of the solved captcha the server asked for (status 498). */
    fun getPhoneNumberResultAfterBan(phone: String, token: String?) {
        // A null token is stored as an empty string.
        phoneNumberState.value = phoneNumberState.value.copy(phone = phone, recaptchaToken = token ?: "")
        // This call reads the state written just above, so the new phone and token go into the
        // request.
        getPhoneNumberResult()
    }

    /**
     * All fields not listed are kept from value, including a token or destination left by an
     * earlier success.
     */
    private fun buildFailureState(
        jalvatecException: JalvatecException,
        value: PhoneNumberViewState
    ): PhoneNumberViewState {
        return value.copy(
            isLoading = false,
            message = when (jalvatecException.statusCode) {
                // Status 100 shows a fixed resource text, and any other status shows the server's
                // error text.
                100 -> UiText.ResourceString()
                else -> UiText.DynamicString(jalvatecException.errorMessage)
            },
            responseCode = jalvatecException.statusCode,
            viewStatus = ViewStatus.FAILED
        )

    }
}
