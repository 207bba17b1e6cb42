/*
 * Posts a refresh token to the token refresh endpoint with Ktor and turns the outcome into a
 * Result<Token>. A successful response is decoded into Token, while each exception type gets its
 * own catch branch, and client errors are split further by status code. Coroutine cancellation is
 * rethrown rather than wrapped. The catch order matters because several caught types are
 * subclasses of types caught later.
 */
package com.jalvatec.kmp.auth.data.source.remote

import com.jalvatec.kmp.network.exception.toFailure
import androidx.collection.d0_2
import androidx.compose.foundation.gestures.snapping.d_2
import androidx.compose.foundation.text.selection.r_2
import androidx.core.view.e_2
import com.jalvatec.kmp.authCommon.data.model.Token
import com.jalvatec.kmp.network.exception.extractErrorMessage
import io.ktor.client.HttpClient
import io.ktor.client.call.NoTransformationFoundException
import io.ktor.client.call.body
import io.ktor.client.network.sockets.ConnectTimeoutException
import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.plugins.RedirectResponseException
import io.ktor.client.plugins.ServerResponseException
import io.ktor.client.request.headers
import io.ktor.client.request.post
import io.ktor.http.parsing.ParseException
import io.ktor.util.AttributeKey
import java.io.IOException
import java.net.SocketTimeoutException
import java.nio.channels.UnresolvedAddressException
import java.util.concurrent.CancellationException
import kotlinx.coroutines.TimeoutCancellationException
/**
 * RefreshTokenRemoteDataSourceImpl - Implementation with Error Handling
 *
 * This implementation wraps the API call in try-catch blocks and returns
 * Result<T> objects.
 *
 * @property client HttpClient (Ktor)
 */
class RefreshTokenRemoteDataSourceImpl constructor(
    private val client: HttpClient
) : RefreshTokenRemoteDataSource {
    /**
     * The refresh token is sent unchanged as the Authorization header, so any scheme prefix must
     * already be part of the string.
     */
    override suspend fun updateToken(refreshToken: String): Result<Token> {
        return try {
            val response = client.post("/shenaseh/api/v2/token/refresh") {
                headers {
                    append("Authorization", refreshToken)
                }
                // Flags this request so it is not handled by the refresh-token logic
                setAttributes {
                    // Only the key name and presence are set here; the "skip" value is an
                    // arbitrary marker.
                    put(AttributeKey<String>("skip-refresh-token"), "skip")
                }
            }
            // If the body cannot be decoded into Token, the exception falls into the
            // NoTransformationFoundException or generic catches below.
            Result.success(response.body<Token>())
        } catch (e: RedirectResponseException) {
            d0_2.responseFailure(e, e, 1)
        } catch (e: ClientRequestException) {
            // Ktor raises ClientRequestException for 4xx responses, so the code is in 400..499;
            // for example 429 takes the server-message branch and 404 takes the generic message.
            val statusCode = e.response.status.value
            return when (statusCode) {
                403, 429 -> {
                    // Uses the server's own error text for these two codes instead of a fixed
                    // message.
                    val message = extractErrorMessage(e)
                    Result.failure(d_2.requestFailureWithMessage(statusCode, e, message))
                }
                451 -> {
                    val message =
                        "این ویدیو برای منطقه جغرافیایی شما قابل پخش نیست و یا در صورت استفاده از VPN آن را خاموش کنید."
                    Result.failure(d_2.requestFailureWithMessage(statusCode, e, message))
                }
                else -> {
                    val message = "خطایی رخ داده است، لطفا چند دقیقه بعد تلاش کنید"
                    Result.failure(d_2.requestFailureWithMessage(statusCode, e, message))
                }
            }
        } catch (e: ServerResponseException) {
            d0_2.responseFailure(e, e, 1)
        } catch (e: TimeoutCancellationException) {
            // TimeoutCancellationException is a CancellationException subtype, so it must be
            // caught here, before the rethrow branch, to become a failure.
            androidx.compose.ui.graphics.b_2.exceptionFailure(e, e, 0, 3)
        } catch (e: ConnectTimeoutException) {
            e.toFailure()
        } catch (e: SocketTimeoutException) {
            // SocketTimeoutException is an IOException, so this branch must stay above the
            // IOException catch or it would never run.
            r_2.printAndFail(e, e, 0, 3)
        } catch (e: UnresolvedAddressException) {
            androidx.compose.ui.graphics.a_2.exceptionFailure(e, e, 0, 3)
        } catch (e: CancellationException) {
            // Rethrowing keeps structured cancellation working; wrapping it in a Result would
            // leave the cancelled caller running.
            throw e
        } catch (e: IOException) {
            e.toFailure()
        } catch (e: NoTransformationFoundException) {
            e_2.exceptionFailure(e, e, 0, 3)
        } catch (e: ParseException) {
            androidx.compose.material.a_2.exceptionFailure(e, e, 0, 3)
        } catch (e: Exception) {
            // Catch-all for anything not matched above, so no other exception escapes as a throw.
            e.toFailure()
        }
    }
}
