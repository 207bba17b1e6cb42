/*
 * Validates a phone number and feedback text and, if both pass, sends them through the repository
 * while publishing progress as a UI state. Every change goes through the private mutable flow, and
 * screens read it only through the read-only uiState. sendFeedBack always validates first, so a
 * failed check leaves the state in FAILED with a message and no request is made.
 */
package com.jalvatec.ui.kmp.features.feedback

import com.jalvatec.domain.kmp.features.feedback.FeedbackRepository
import co.cytadex.base.enum_.ViewStatus
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import co.cytadex.base.BaseViewModel

class FeedBackViewModel (private val feedbackRepository: FeedbackRepository) : BaseViewModel() {

    private val mutableState = MutableStateFlow(FeedbackUiState())
    val uiState = mutableState.asStateFlow()

    fun validateInput(phoneNumber: String?, feedBack: String?): Boolean {

        // A missing leading zero is added, so "9123456789" becomes "09123456789", which has eleven
        // digits and matches the first pattern.
        val numberWithPrefix =
            if (phoneNumber.isNullOrEmpty()) null else buildString {
                if (!phoneNumber.startsWith("0")) {
                    append("0")
                }
                append(phoneNumber)
            }


        val isValidPhone = numberWithPrefix?.let { number ->
            number.contains(Regex("^09\\d{9}$")) || number.contains(Regex("^9\\d{9}$"))
        } ?: false

        // The checks run in order and only the first failure sets the message, so an invalid phone
        // hides an empty feedback.
        val errorMessage = when {
            numberWithPrefix.isNullOrEmpty() -> "شماره موبایل شما نمی تواند خالی باشد."
            !isValidPhone -> "شماره موبایل صحیح نمی باشد."
            feedBack.isNullOrEmpty() -> "باز خورد شما نمی تواند خالی باشد."
            else -> null
        }

        // Only a failure writes to the state; a pass leaves any earlier message in place.
        return if (errorMessage != null) {
            mutableState.update {
                it.copy(status = ViewStatus.FAILED, message = errorMessage)
            }
            false
        } else {
            true
        }
    }

    fun sendFeedBack(phoneNumber: String, feedback: String) {
        if (!validateInput(phoneNumber, feedback)) return

        // The loading state is published before the coroutine starts and clears the old message.
        mutableState.update {
            it.copy(isLoading = true, status = ViewStatus.LOADING, message = null)
        }

        viewModelScope.launch {
            val result = feedbackRepository.sendFeedback(phoneNumber, feedback)
            // Both outcomes set isLoading back to false, so the loading indicator ends whether the
            // request succeeds or fails.
            if (result.isFailure) {
                mutableState.update {
                    it.copy(
                        isLoading = false,
                        status = ViewStatus.FAILED,
                        message = "درخواست شما با خطا مواجه شده است، لطفا دوباره تلاش کنید."
                    )
                }
            }
            if (result.isSuccess) {
                mutableState.update {
                    it.copy(isLoading = false, status = ViewStatus.SUCCESS, message = null)
                }
            }
        }
    }
}
