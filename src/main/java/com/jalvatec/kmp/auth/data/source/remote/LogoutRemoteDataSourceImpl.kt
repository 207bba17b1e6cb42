/*
 * Performs the logout POST with the shared HttpClient and exposes its outcome as a single-item
 * Flow of Result. The request runs inside a flow builder, so nothing is sent until the flow is
 * collected, and each collection sends a new request. Exceptions are mapped to JalvatecException
 * failures by type, while cancellation is rethrown. Once the outcome is known, the client's bearer
 * tokens are cleared whether logout succeeded or failed, and then the result is emitted.
 */
package com.jalvatec.kmp.auth.data.source.remote

import com.jalvatec.kmp.authCommon.data.model.LogOutResponse
import com.jalvatec.kmp.network.exception.JalvatecException
import com.jalvatec.kmp.network.exception.clearBearerTokens
import com.jalvatec.kmp.network.exception.extractErrorMessage
import io.ktor.client.HttpClient
import io.ktor.client.call.NoTransformationFoundException
import io.ktor.client.call.body
import io.ktor.client.network.sockets.ConnectTimeoutException
import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.plugins.RedirectResponseException
import io.ktor.client.plugins.ServerResponseException
import io.ktor.client.request.post
import io.ktor.http.parsing.ParseException
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import java.io.IOException
import java.net.SocketTimeoutException
import java.nio.channels.UnresolvedAddressException
import java.util.concurrent.CancellationException

class LogoutRemoteDataSourceImpl(
    private val httpClient: HttpClient,
) : LogoutRemoteDataSource {

    /**
     * Emits exactly one Result, because every non-cancellation exception becomes a
     * JalvatecException failure.
     */
    override fun logout(): Flow<Result<LogOutResponse>> = flow {
        // The response body is deserialized into LogOutResponse inside the same try, so a missing
        // converter or a malformed body lands in the catches below rather than escaping.
        val apiCallResult: Result<LogOutResponse> = try {
            Result.success(
                httpClient.post("/shenaseh/api/v2/auth/logout").body<LogOutResponse>()
            )
        } catch (e: RedirectResponseException) {
            // The Ktor status exceptions are split by range: this one is 3xx, the next is 4xx,
            // then 5xx. A null message becomes an empty string, as in every catch here.
            Result.failure(JalvatecException(e.message ?: ""))
        } catch (e: ClientRequestException) {
            val statusCode = e.response.status.value
            // Only 403 and 429 use the server's own message. A 451 gets a fixed message, and any
            // other 4xx, such as 404, falls through to the generic fixed message.
            if (statusCode == 403 || statusCode == 429) {
                // The error message is read from the response body
                Result.failure(JalvatecException(e.extractErrorMessage()))
            } else if (statusCode == 451) {
                Result.failure(
                    JalvatecException(
                        "\u0627\u06cc\u0646 \u0648\u06cc\u062f\u06cc\u0648 \u0628\u0631\u0627\u06cc \u0645\u0646\u0637\u0642\u0647 \u062c\u063a\u0631\u0627\u0641\u06cc\u0627\u06cc\u06cc \u0634\u0645\u0627 \u0642\u0627\u0628\u0644 \u067e\u062e\u0634 \u0646\u06cc\u0633\u062a \u0648 \u06cc\u0627 \u062f\u0631 \u0635\u0648\u0631\u062a \u0627\u0633\u062a\u0641\u0627\u062f\u0647 \u0627\u0632 VPN \u0622\u0646 \u0631\u0627 \u062e\u0627\u0645\u0648\u0634 \u06a9\u0646\u06cc\u062f."
                    )
                )
            } else {
                Result.failure(
                    JalvatecException(
                        "\u062e\u0637\u0627\u06cc\u06cc \u0631\u062e \u062f\u0627\u062f\u0647 \u0627\u0633\u062a\u060c \u0644\u0637\u0641\u0627 \u0686\u0646\u062f \u062f\u0642\u06cc\u0642\u0647 \u0628\u0639\u062f \u062a\u0644\u0627\u0634 \u06a9\u0646\u06cc\u062f"
                    )
                )
            }
        } catch (e: ServerResponseException) {
            Result.failure(JalvatecException(e.message ?: ""))
        } catch (e: TimeoutCancellationException) {
            // TimeoutCancellationException is a CancellationException, so this catch must stay
            // above the rethrow below, or a timeout would propagate instead of becoming a failure.
            Result.failure(JalvatecException(e.message ?: ""))
        } catch (e: ConnectTimeoutException) {
            Result.failure(JalvatecException(e.message ?: ""))
        } catch (e: SocketTimeoutException) {
            Result.failure(JalvatecException(e.message ?: ""))
        } catch (e: UnresolvedAddressException) {
            Result.failure(JalvatecException(e.message ?: ""))
        } catch (e: CancellationException) {
            // Rethrown so that cancelling the collecting coroutine stops the flow instead of being
            // emitted as a failure.
            throw e
        } catch (e: IOException) {
            Result.failure(JalvatecException(e.message ?: ""))
        } catch (e: NoTransformationFoundException) {
            Result.failure(JalvatecException(e.message ?: ""))
        } catch (e: ParseException) {
            Result.failure(JalvatecException(e.message ?: ""))
        } catch (e: Exception) {
            // Catch-all for anything not matched above, which keeps the flow from throwing on
            // ordinary errors.
            Result.failure(JalvatecException(e.message ?: ""))
        }
        // Tokens are cleared in every branch before emitting, so the local session ends even when
        // the server call failed.
        apiCallResult.fold(
            onSuccess = { response ->
                httpClient.clearBearerTokens()
                emit(Result.success(response))
            },
            onFailure = { error ->
                if (error is JalvatecException) {
                    httpClient.clearBearerTokens()
                    emit(Result.failure(error))
                } else {
                    httpClient.clearBearerTokens()
                    emit(Result.failure(JalvatecException(error.message ?: "")))
                }
            }
        )
    }
}
