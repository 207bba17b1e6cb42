/*
 * Sends a user's feedback report and returns the server's reply wrapped in a Result.
 */
package repositories

import com.jalvatec.kmp.profile.data.model.feedback.FeedbackResponse
import com.jalvatec.kmp.profile.data.model.feedback.ReportFeedbackRequest

interface FeedbackRepository {
    suspend fun sendFeedback(request: ReportFeedbackRequest): Result<FeedbackResponse>
}
