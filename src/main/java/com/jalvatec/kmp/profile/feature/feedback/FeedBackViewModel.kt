/*
 * Checks a phone number and feedback text, submits them through the use case, and shows each stage
 * in a ReportViewState flow. sendFeedBack calls validateInput first. If validation fails, the
 * state gets FAILED and a message, and nothing is sent. Otherwise the state moves to LOADING, and
 * a coroutine in viewModelScope calls the use case and ends in SUCCESS or FAILED. Every change
 * goes through mutableState.update.
 */
package com.jalvatec.kmp.profile.feature.feedback

import com.jalvatec.kmp.profile.domain.useCase.feedback.FeedbackUseCase
import co.cytadex.base.enum_.ViewStatus

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

import co.cytadex.base.BaseViewModel

class FeedBackViewModel(
    private val useCase : FeedbackUseCase
) : BaseViewModel(){

    /**
     * Runs the checks in order: empty phone, badly formed phone, empty feedback. The first one
     * that fails writes FAILED with its message and returns false. Returns true only if all checks
     * pass.
     */
    fun validateInput(phone : String? , feedback : String?): Boolean {
        // Prefix a leading zero so the number can be checked in the 09xxxxxxxxx form
        val normalizedPhone = if (!phone.isNullOrEmpty() && !phone.startsWith("0")) "0$phone" else phone

        val errorMessage = when {
            normalizedPhone.isNullOrEmpty() ->
                "شماره موبایل شما نمی تواند خالی باشد."

            // Example: 9123456789 becomes 09123456789, which matches ^09 plus nine digits. 912345
            // becomes 0912345, which is too short and fails.
            !normalizedPhone.matches("^09\\d{9}$".toRegex()) &&
                    !normalizedPhone.matches("^9\\d{9}$".toRegex()) ->
                "شماره موبایل صحیح نمی باشد."

            feedback.isNullOrEmpty() ->
                "باز خورد شما نمی تواند خالی باشد."

            else -> null
        }
        if (errorMessage != null) {
            mutableState.update { currentState ->
                currentState.copy(
                    viewStatus = ViewStatus.FAILED,
                    validationErrorMessage = errorMessage
                )
            }
            return false
        } else {
            return true
        }
    }

    /**
     * Observers read the read-only view; the feedback screen sets the status back once it has shown a result.
     */
    val mutableState = MutableStateFlow(ReportViewState())
    val state = mutableState.asStateFlow()

    fun sendFeedBack(phoneNumber: String, feedback: String) {
        // Validation runs before the loading update, so rejected input keeps its error message
        // instead of having it cleared below.
        if (!validateInput(phoneNumber,feedback))return
        mutableState.update {
            it.copy(
                isLoading = true,
                viewStatus = ViewStatus.LOADING,
                validationErrorMessage = null
            )
        }
        viewModelScope.launch {
            // Both outcomes clear isLoading. Any failure shows the same fixed retry message,
            // whatever the error was.
            useCase.invoke(phoneNumber, feedback)
            .onFailure { error ->
                mutableState.update {
                    it.copy(
                        isLoading = false,
                        viewStatus = ViewStatus.FAILED,
                        validationErrorMessage = "درخواست شما با خطا مواجه شده است، لطفا دوباره تلاش کنید."
                    )
                }
            }.onSuccess {
                mutableState.update {
                    it.copy(
                        isLoading = false,
                        viewStatus = ViewStatus.SUCCESS,
                        validationErrorMessage = null
                    )
                }
            }
        }
    }
}
