/*
 * Wraps the phone number and feedback text in a ReportFeedbackRequest (phone, body) and passes it
 * to the repository, returning the repository's Result without changing it.
 */
package com.jalvatec.kmp.profile.domain.useCase.feedback

import com.jalvatec.kmp.profile.data.model.feedback.FeedbackResponse
import com.jalvatec.kmp.profile.data.model.feedback.ReportFeedbackRequest

import repositories.FeedbackRepository

class FeedbackUseCaseImpl(
    private val api : FeedbackRepository
) : FeedbackUseCase {
    override suspend operator fun invoke
        (phoneNumber : String, feedback : String) : Result<FeedbackResponse> {
        return api.sendFeedback(ReportFeedbackRequest(
            phone = phoneNumber,
            body = feedback
        ))
    }
}
