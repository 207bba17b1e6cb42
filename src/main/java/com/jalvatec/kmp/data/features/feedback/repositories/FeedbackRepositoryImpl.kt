/*
 * Posts a feedback request as JSON through the injected HttpClient and returns the decoded reply
 * inside a Result. Ordinary exceptions come back as a failed Result instead of being thrown.
 */
package com.jalvatec.kmp.data.features.feedback.repositories

import com.jalvatec.kmp.data.features.feedback.model.FeedbackResponse
import com.jalvatec.kmp.data.features.feedback.model.ReportFeedbackRequest

import io.github.aakira.napier.Napier
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.contentType
import kotlin.coroutines.cancellation.CancellationException

internal class FeedbackRepositoryImpl(
    private val client: HttpClient
) : FeedbackRepository {
    override suspend fun invoke(
        request: ReportFeedbackRequest
    ): Result<FeedbackResponse> {
        return try {
            val response = client.post("/contactus/v1/messages") {
                contentType(ContentType.Application.Json)
                setBody(request)
            }.body<FeedbackResponse>()
            Result.success(response)
        } catch (cancellation: CancellationException) {
            throw cancellation
        } catch (throwable: Exception) {
            // Logs the exception message, or the request's text when the message is null, before
            // wrapping the exception.
            Napier.e(throwable.message ?: "Error: $request", tag = "TAG_TW")
            Result.failure(throwable)
        }
    }
}
