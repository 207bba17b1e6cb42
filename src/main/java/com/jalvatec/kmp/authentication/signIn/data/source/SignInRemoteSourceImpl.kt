/*
 * Sends a sign-in request with Ktor and turns the outcome into one Result, emitted from a cold
 * flow. The parameter is converted with toSignInRequest and posted, and the body is decoded as
 * SignInResponse. Any exception is mapped to a project error type chosen by its class, and for
 * client errors also by HTTP status. Cancellation is rethrown rather than wrapped, and each
 * collection makes a fresh request.
 */
package com.jalvatec.kmp.authentication.signIn.data.source

import com.jalvatec.kmp.authentication.signIn.data.model.SignInResponse
import com.jalvatec.kmp.network.exception.ClientRequestError
import com.jalvatec.kmp.network.exception.ConnectTimeoutError
import com.jalvatec.kmp.network.exception.NetworkIOError
import com.jalvatec.kmp.network.exception.NoTransformationError
import com.jalvatec.kmp.network.exception.RedirectResponseError
import com.jalvatec.kmp.network.exception.RequestTimeoutError
import com.jalvatec.kmp.network.exception.ResponseParseError
import com.jalvatec.kmp.network.exception.ServerResponseError
import com.jalvatec.kmp.network.exception.SocketTimeoutError
import com.jalvatec.kmp.network.exception.UnexpectedError
import com.jalvatec.kmp.network.exception.UnresolvedAddressError
import com.jalvatec.kmp.network.exception.extractErrorMessage
import io.ktor.client.HttpClient
import io.ktor.client.call.NoTransformationFoundException
import io.ktor.client.call.body
import io.ktor.client.network.sockets.ConnectTimeoutException
import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.plugins.RedirectResponseException
import io.ktor.client.plugins.ServerResponseException
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.http.HttpMethod
import io.ktor.http.HttpStatusCode
import io.ktor.http.parsing.ParseException
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import auth.signin.SignInParam
import java.io.IOException
import java.net.SocketTimeoutException
import java.nio.channels.UnresolvedAddressException
import java.util.concurrent.CancellationException

/**
 * Request body serialization and response decoding depend on how the injected client was set up.
 */
class SignInRemoteSourceImpl(private val httpClient: HttpClient) : SignInRemoteSource {

    /**
     * The flow body runs again on every collect and emits exactly one Result before it completes.
     */
    override fun signIn(signInParam: SignInParam): Flow<Result<SignInResponse>> = flow {
        val result: Result<SignInResponse> = try {
            val response = httpClient.post {
                method = HttpMethod.Post
                // The path has no scheme or host, so it resolves against the client's default
                // request base.
                url("/shenaseh/api/v2/auth/step-one")
                setBody(signInParam.toSignInRequest())
            }
            // Decoding stays inside the try, so a body that cannot be converted ends up in the
            // transformation or parse branches instead of escaping.
            Result.success(response.body<SignInResponse>())
        } catch (error: RedirectResponseException) {
            Result.failure(RedirectResponseError(error.message, error))
        } catch (error: ClientRequestException) {
            // The status is read as an Int so it can be matched against both the named constants
            // and the bare 451.
            val statusCode = error.response.status.value
            when (statusCode) {
                // Forbidden and TooManyRequests carry the message that extractErrorMessage takes
                // from the error, while other statuses get fixed text.
                HttpStatusCode.Forbidden.value, HttpStatusCode.TooManyRequests.value -> {
                    Result.failure(ClientRequestError(statusCode, error, extractErrorMessage(error)))
                }

                // Status 451 gets its own fixed message instead of the server's.
                451 -> {
                    Result.failure(
                        ClientRequestError(
                            statusCode,
                            error,
                            "\u0627\u06cc\u0646 \u0648\u06cc\u062f\u06cc\u0648 \u0628\u0631\u0627\u06cc \u0645\u0646\u0637\u0642\u0647 \u062c\u063a\u0631\u0627\u0641\u06cc\u0627\u06cc\u06cc \u0634\u0645\u0627 \u0642\u0627\u0628\u0644 \u067e\u062e\u0634 \u0646\u06cc\u0633\u062a \u0648 \u06cc\u0627 \u062f\u0631 \u0635\u0648\u0631\u062a \u0627\u0633\u062a\u0641\u0627\u062f\u0647 \u0627\u0632 VPN \u0622\u0646 \u0631\u0627 \u062e\u0627\u0645\u0648\u0634 \u06a9\u0646\u06cc\u062f."
                        )
                    )
                }

                else -> {
                    // Any other client status, for example 404, lands here with a generic fixed
                    // message.
                    Result.failure(
                        ClientRequestError(
                            statusCode,
                            error,
                            "\u062e\u0637\u0627\u06cc\u06cc \u0631\u062e \u062f\u0627\u062f\u0647 \u0627\u0633\u062a\u060c \u0644\u0637\u0641\u0627 \u0686\u0646\u062f \u062f\u0642\u06cc\u0642\u0647 \u0628\u0639\u062f \u062a\u0644\u0627\u0634 \u06a9\u0646\u06cc\u062f"
                        )
                    )
                }
            }
        } catch (error: ServerResponseException) {
            Result.failure(ServerResponseError(error.message, error))
        } catch (error: TimeoutCancellationException) {
            // TimeoutCancellationException is a subtype of CancellationException, so this catch
            // must stay above the cancellation branch or timeouts would be rethrown instead of
            // reported.
            Result.failure(RequestTimeoutError(error.message, error))
        } catch (error: ConnectTimeoutException) {
            // ConnectTimeoutException and SocketTimeoutException are IOExceptions, so these
            // branches must come before the IOException catch to keep their specific error types.
            Result.failure(ConnectTimeoutError(error.message, error))
        } catch (error: SocketTimeoutException) {
            Result.failure(SocketTimeoutError(error.message, error))
        } catch (error: UnresolvedAddressException) {
            Result.failure(UnresolvedAddressError(error.message, error))
        } catch (error: CancellationException) {
            // Cancellation is propagated instead of being reported as a failure
            throw error
        } catch (error: IOException) {
            Result.failure(NetworkIOError(error.message, error))
        } catch (error: NoTransformationFoundException) {
            Result.failure(NoTransformationError(error.message, error))
        } catch (error: ParseException) {
            Result.failure(ResponseParseError(error.message, error))
        } catch (error: Exception) {
            // The catch-all makes the flow emit a failure instead of throwing.
            Result.failure(UnexpectedError(error.message, error))
        }
        // emit sits outside the try, so an exception thrown by the collector is not caught and
        // turned into a second result.
        emit(result)
    }
}
