package com.jalvatec.kmp.data.features.feedback.repositories

import com.jalvatec.kmp.data.features.feedback.model.FeedbackResponse
import com.jalvatec.kmp.data.features.feedback.model.ReportFeedbackRequest

/**
 * Sends the user's feedback message to the support desk.
 */
interface FeedbackRepository {
    suspend operator fun invoke(request: ReportFeedbackRequest): Result<FeedbackResponse>
}
