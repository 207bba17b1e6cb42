/*
 * Puzzle state: Initial before any question, then Verification carrying the operands, typed
 * answer, error and display text.
 */
package com.jalvatec.kmp.editorial.presentation.homekids

sealed class VerificationState {
    object Initial : VerificationState()


    data class Verification(
        val title: String,
        val first: Int,
        val second: Int,
        val answer: String,
        val error: HomeKidsState?,
        val clickText: String
    ) : VerificationState()
}
