/*
 * Wraps a feedback title and description in a request for the injected repository and returns that
 * repository's Result.
 */
package com.jalvatec.domain.kmp.features.feedback

import com.jalvatec.kmp.data.features.feedback.model.FeedbackResponse
import com.jalvatec.kmp.data.features.feedback.model.ReportFeedbackRequest
import com.jalvatec.kmp.data.features.feedback.repositories.FeedbackRepository

class FeedbackUseCaseImpl(
    private val repository: FeedbackRepository,
) : FeedbackUseCase {
    override suspend operator fun invoke(title: String, description: String): Result<FeedbackResponse> {
        val request = ReportFeedbackRequest(
            title = title,
            description = description,
        )
        // No mapping or recovery happens here, so the repository's Result goes straight back to
        // the caller.
        return repository.sendFeedback(request)
    }
}
