/*
 * Runs a parental check in which the user must answer a random single-digit multiplication before
 * a chosen restriction is submitted. The puzzle lives in a StateFlow of VerificationState, while
 * one-off outcomes go out through two SharedFlows. The restriction is built either in init or by
 * selectRestriction, and both then call generateVerification. Until that call puts a Verification
 * in the state, updateAnswer and onClickConfirm do nothing.
 */
package com.jalvatec.kmp.editorial.presentation.homekids

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import co.cytadex.base.BaseViewModel

class KidsParentalBottomSheetViewModel(
    shouldGenerate: Boolean,
    itemIdArg: String?
) : BaseViewModel() {

    internal val state = MutableStateFlow<VerificationState>(VerificationState.Initial)
    val stateFlow = state.asStateFlow()

    /**
     * This is a default SharedFlow with no replay, so emits made while nothing is collecting are
     * dropped.
     */
    private val submitRequests =
        MutableSharedFlow<ParentalVerificationResult>()
    val submitRequestFlow = submitRequests.asSharedFlow()

    private val successEvents =
        MutableSharedFlow<Unit>()
    val successFlow = successEvents.asSharedFlow()


    internal val itemId = MutableStateFlow<String?>(itemIdArg)
    val itemIdFlow = itemId.asStateFlow()


    /**
     * This is set by init or by selectRestriction; while it is null, a correct answer emits
     * nothing.
     */
    internal var selectedRestriction: ParentalVerificationResult? = null

    init {
        if (shouldGenerate) {
            if (itemIdArg != null) {
                selectedRestriction = ParentalVerificationResult(
                    null, itemIdArg, null, null
                )
            }
            generateVerification(title = "")
        }
    }


    fun updateAnswer(input: String) {
        val current =
            state.value as? VerificationState.Verification ?: return
        // Empty input passes all(), so the field can be cleared. Input longer than two characters
        // or with a non-digit, such as "4a", is ignored, and two digits cover the largest product,
        // 81.
        if (input.length <= 2 && input.all { it.isDigit() }) {
            state.value = current.copy(
                answer = input,
                error = null
            )
        }
    }

    // Checks the answer to the multiplication; a correct answer submits the selected restriction.
    fun onClickConfirm() {
        val current =
            state.value as? VerificationState.Verification ?: return

        // For example, first 3 and second 7 give 21, so only "21" is accepted.
        val correct = current.first * current.second

        if (current.answer.isEmpty()) {
            state.value = current.copy(
                error = HomeKidsState.Idle
            )
            return
        }

        // toIntOrNull gives null for text it cannot parse, which never equals the product, so that
        // text counts as wrong.
        val isValid = current.answer.toIntOrNull() == correct
        if (!isValid) {
            state.value =
                current.copy(
                    error = HomeKidsState.Active
                )
            viewModelScope.launch {
                successEvents.emit(Unit)
            }

        } else {

            viewModelScope.launch {
                val temp = selectedRestriction
                if (temp != null) {
                    submitRequests.emit(temp)
                }
            }
        }
    }

    fun selectRestriction(
        itemId: String,
        fromAge: String?,
        prtId: Int?,
        toAge: Int?,
        title: String
    ) {
        this.itemId.value = itemId

        selectedRestriction =
            ParentalVerificationResult(
                prtId,
                itemId,
                fromAge,
                toAge
            )

        // This always starts a fresh puzzle, so any answer typed for an earlier selection is
        // discarded.
        generateVerification(title)
    }


    internal fun generateVerification(title: String) {
        // Both operands come from 1 to 9 inclusive, so the product is 1 to 81; for 3 and 7,
        // clickText is "3*7".
        val firstNumber = (1..9).random()
        val secondNumber = (1..9).random()

        state.value = VerificationState.Verification(
            title = title,
            first = firstNumber,
            second = secondNumber,
            answer = "",
            error = null,
            clickText = "$firstNumber*$secondNumber"
        )
    }

}
