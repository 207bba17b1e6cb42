package com.jalvatec.kmp.profile.data.repository

import com.jalvatec.kmp.profile.data.model.feedback.FeedbackResponse
import com.jalvatec.kmp.profile.data.model.feedback.ReportFeedbackRequest
import repositories.FeedbackRepository
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.client.statement.HttpResponse
import io.ktor.http.ContentType
import io.ktor.http.HttpMethod
import io.ktor.http.contentType
import kotlin.coroutines.cancellation.CancellationException

/**
 * Posts user feedback as JSON and wraps the outcome in a Result instead of throwing.
 */
class FeedbackRepositoryImpl(
    private val client: HttpClient,
) : FeedbackRepository {
    override suspend fun sendFeedback(
        request: ReportFeedbackRequest,
    ): Result<FeedbackResponse> {
        // Failures in sending the request or in decoding the reply both end up in the catch below,
        // so callers never see a thrown exception other than coroutine cancellation.
        return try {
            val response: HttpResponse =
                client.post {
                    method = HttpMethod.Post
                    url("/contactus/v1/messages")
                    contentType(ContentType.Application.Json)
                    setBody(request)
                }
            val result = response.body<FeedbackResponse>()
            Result.success(result)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Result.failure(e)
        }
    }
}
