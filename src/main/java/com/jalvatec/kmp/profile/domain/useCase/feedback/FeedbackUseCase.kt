/*
 * Suspending contract that submits a phone number and feedback text and yields a Result.
 */
package com.jalvatec.kmp.profile.domain.useCase.feedback

import com.jalvatec.kmp.profile.data.model.feedback.FeedbackResponse

interface FeedbackUseCase {
    suspend operator fun invoke(phoneNumber: String, feedback: String): Result<FeedbackResponse>
}
