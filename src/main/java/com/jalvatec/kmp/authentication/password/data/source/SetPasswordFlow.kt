/*
 * Posts a new password to the change-password endpoint and emits one Result into the collecting
 * flow, unless the coroutine is cancelled. The exception handling matches the login flow's branch
 * for branch: 4xx responses become ApiResponseException and other failures are wrapped unchanged.
 * Unlike login, a success leaves the client's bearer tokens untouched.
 */
package com.jalvatec.kmp.authentication.password.data.source

import com.jalvatec.kmp.authentication.password.data.model.setPassword.SetPasswordRequest
import com.jalvatec.kmp.authentication.password.data.model.setPassword.SetPasswordResponse
import com.jalvatec.kmp.network.exception.ApiResponseException
import com.jalvatec.kmp.network.exception.extractErrorMessage
import io.ktor.client.call.NoTransformationFoundException
import io.ktor.client.call.body
import io.ktor.client.network.sockets.ConnectTimeoutException
import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.plugins.RedirectResponseException
import io.ktor.client.plugins.ServerResponseException
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.statement.HttpResponse
import io.ktor.http.HttpStatusCode
import io.ktor.http.parsing.ParseException
import java.net.SocketTimeoutException
import java.nio.channels.UnresolvedAddressException
import java.util.concurrent.CancellationException
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.flow.FlowCollector

/**
 * Main set password flow function that executes the stream logic.
 * Handles all network requests and error categorization for Set Password API.
 *
 * @param source PasswordRemoteSourceImpl instance with access to httpClient
 * @param password User's new password
 */
internal suspend fun FlowCollector<Result<SetPasswordResponse>>.setPasswordFlow(
    source: PasswordRemoteSourceImpl,
    password: String,
) {
    // Each catch branch yields a Result, so the single emit at the end covers both success and
    // failure.
    val result: Result<SetPasswordResponse> = try {
        val response: HttpResponse = source.httpClient.post("/shenaseh/api/v2/user/change-password") {
            // The body holds only the new password. Which user it applies to depends on what the
            // shared httpClient attaches to the request.
            setBody(SetPasswordRequest(password))
        }
        // The response is deserialized into SetPasswordResponse, the type taken from the declared
        // Result.
        Result.success(response.body())
    } catch (ex: RedirectResponseException) {
        Result.failure(ex)

    } catch (ex: ClientRequestException) {
        // 403 and 429 use the server-derived message, while 451 and any other 4xx code get fixed
        // text. For example, a 400 yields ApiResponseException with status 400 and the generic
        // message.
        when (ex.response.status.value) {
            HttpStatusCode.Forbidden.value, HttpStatusCode.TooManyRequests.value -> {
                val errorMessage = extractErrorMessage(ex)
                Result.failure(
                    ApiResponseException(
                        statusCode = ex.response.status.value,
                        message = errorMessage,
                        cause = ex
                    )
                )
            }

            451 -> Result.failure(
                ApiResponseException(
                    statusCode = ex.response.status.value,
                    message = "این ویدیو برای منطقه جغرافیایی شما قابل پخش نیست و یا در صورت استفاده از VPN آن را خاموش کنید.",
                    cause = ex
                )
            )

            else -> Result.failure(
                ApiResponseException(
                    statusCode = ex.response.status.value,
                    message = "خطایی رخ داده است، لطفا چند دقیقه بعد تلاش کنید",
                    cause = ex
                )
            )
        }

    } catch (ex: ServerResponseException) {
        Result.failure(ex)
    } catch (ex: TimeoutCancellationException) {
        // This is caught before CancellationException, of which it is a subclass, so a timeout is
        // reported as a failure rather than as cancellation.
        Result.failure(ex)
    } catch (ex: ConnectTimeoutException) {
        Result.failure(ex)
    } catch (ex: SocketTimeoutException) {
        Result.failure(ex)
    } catch (ex: UnresolvedAddressException) {
        Result.failure(ex)
    } catch (ex: CancellationException) {
        // Only genuine cancellation escapes this function; it is rethrown so the coroutine can
        // stop.
        throw ex
    } catch (ex: java.io.IOException) {
        Result.failure(ex)
    } catch (ex: NoTransformationFoundException) {
        Result.failure(ex)
    } catch (ex: ParseException) {
        Result.failure(ex)
    } catch (ex: Exception) {
        Result.failure(ex)
    }
    // No bearer-token clearing happens here before the result is emitted.
    emit(result)
}
