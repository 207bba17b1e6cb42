package com.jalvatec.kmp.program.data.source

import com.jalvatec.kmp.network.data.model.BaseResponse
import com.jalvatec.kmp.network.exception.ApiException
import com.jalvatec.kmp.network.exception.extractErrorMessage
import com.jalvatec.kmp.program.data.model.ProgramVoteDTO
import com.jalvatec.kmp.program.data.model.ProgramVoteRequestDTO
import config.ApiConfig
import io.ktor.client.HttpClient
import io.ktor.client.call.NoTransformationFoundException
import io.ktor.client.call.body
import io.ktor.client.network.sockets.ConnectTimeoutException
import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.plugins.RedirectResponseException
import io.ktor.client.plugins.ServerResponseException
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.http.parsing.ParseException
import kotlinx.coroutines.TimeoutCancellationException
import java.io.IOException
import java.net.SocketTimeoutException
import java.nio.channels.UnresolvedAddressException
import java.util.concurrent.CancellationException

class ProgramRemoteSourceImpl(
    val httpClient: HttpClient,
    val apiConfig: ApiConfig
) : ProgramRemoteDataSource {

    /**
     * Every Exception comes back as a failed Result, except cancellation, which is rethrown so the
     * calling coroutine still stops.
     */
    override suspend fun likeProgramVote(contentId: String): Result<BaseResponse<ProgramVoteDTO>> {
        return try {
            Result.success(
                httpClient.post("/salighe/api/v4/votes/like?content_type=program") {
                    setBody(ProgramVoteRequestDTO(contentID = contentId))
                }.body<BaseResponse<ProgramVoteDTO>>()
            )
        } catch (e: RedirectResponseException) {
            Result.failure(e)
        } catch (e: ClientRequestException) {
            // A 4xx answer becomes an ApiException carrying the status code, so callers can branch
            // on it and show the chosen message.
            val statusCode = e.response.status.value
            // 403 and 429 carry their message in the error response body
            val message = when (statusCode) {
                403, 429 -> extractErrorMessage(e)
                451 -> "\u0627\u06cc\u0646 \u0648\u06cc\u062f\u06cc\u0648 \u0628\u0631\u0627\u06cc \u0645\u0646\u0637\u0642\u0647 \u062c\u063a\u0631\u0627\u0641\u06cc\u0627\u06cc\u06cc \u0634\u0645\u0627 \u0642\u0627\u0628\u0644 \u067e\u062e\u0634 \u0646\u06cc\u0633\u062a \u0648 \u06cc\u0627 \u062f\u0631 \u0635\u0648\u0631\u062a \u0627\u0633\u062a\u0641\u0627\u062f\u0647 \u0627\u0632 VPN \u0622\u0646 \u0631\u0627 \u062e\u0627\u0645\u0648\u0634 \u06a9\u0646\u06cc\u062f."
                else -> "\u062e\u0637\u0627\u06cc\u06cc \u0631\u062e \u062f\u0627\u062f\u0647 \u0627\u0633\u062a\u060c \u0644\u0637\u0641\u0627 \u0686\u0646\u062f \u062f\u0642\u06cc\u0642\u0647 \u0628\u0639\u062f \u062a\u0644\u0627\u0634 \u06a9\u0646\u06cc\u062f"
            }
            Result.failure(ApiException(statusCode, e, message))
        } catch (e: ServerResponseException) {
            Result.failure(e)
        } catch (e: TimeoutCancellationException) {
            Result.failure(e)
        } catch (e: ConnectTimeoutException) {
            Result.failure(e)
        } catch (e: SocketTimeoutException) {
            Result.failure(e)
        } catch (e: UnresolvedAddressException) {
            Result.failure(e)
        } catch (e: CancellationException) {
            throw e
        } catch (e: IOException) {
            Result.failure(e)
        } catch (e: NoTransformationFoundException) {
            Result.failure(e)
        } catch (e: ParseException) {
            Result.failure(e)
        } catch (e: Exception) {
            Result.failure(e)
        }
    }
}
