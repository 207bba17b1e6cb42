/*
 * Sends a phone-and-password login to the step-two auth endpoint and emits the outcome as one
 * Result into the collecting flow, unless the coroutine is cancelled. The request body combines
 * device details from the source's client object with the broker parameters. A parsed
 * LoginPasswordResponse becomes a success, and 4xx responses become ApiResponseException. Other
 * caught exceptions are wrapped unchanged. Cached bearer tokens are cleared before a success is
 * emitted.
 */
package com.jalvatec.kmp.authentication.password.data.source

import app.broker.LoginBrokerParam
import com.jalvatec.kmp.authentication.password.data.model.login.LoginPasswordRequest
import com.jalvatec.kmp.authentication.password.data.model.login.LoginPasswordResponse
import com.jalvatec.kmp.network.exception.ApiResponseException
import com.jalvatec.kmp.network.exception.clearBearerTokens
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
 * Main login flow function that executes the stream logic.
 * Handles all network requests and error categorization for Login API.
 *
 * @param source PasswordRemoteSourceImpl instance with access to httpClient
 * @param loginBrokerParam Login broker parameters sent with the request
 * @param phone Phone number
 * @param password Password
 */
internal suspend fun FlowCollector<Result<LoginPasswordResponse>>.loginWithPasswordFlow(
    source: PasswordRemoteSourceImpl,
    loginBrokerParam: LoginBrokerParam,
    phone: String,
    password: String,
) {
    // The try is an expression, so each catch branch must evaluate to a Result or throw; nothing
    // is emitted inside it.
    val result: Result<LoginPasswordResponse> = try {
        val response: HttpResponse = source.httpClient.post("/shenaseh/api/v2/auth/step-two") {
            // LoginPasswordRequest is built from positional arguments, so this order must match
            // its constructor. The device field joins brand and model with a hyphen: brand Foo and
            // model Bar give "Foo-Bar".
            setBody(
                LoginPasswordRequest(
                    phone,
                    password,
                    source.client.os,
                    source.client.osVersion,
                    source.client.market.name,
                    source.client.marketVersion,
                    "${source.client.brand}-${source.client.model}",
                    loginBrokerParam.xLiveSession,
                    loginBrokerParam.userStatus,
                    loginBrokerParam.activationFrequency,
                    loginBrokerParam.fraudDetection,
                    loginBrokerParam.resolution,
                    loginBrokerParam.userPath,
                )
            )
        }
        // The body type comes from the declared Result type. A missing converter raises
        // NoTransformationFoundException, which is caught below.
        Result.success(response.body())
    } catch (ex: RedirectResponseException) {
        Result.failure(ex)

    } catch (ex: ClientRequestException) {
        // 403 and 429 take their text from extractErrorMessage, while 451 and every other 4xx
        // code, such as 404, get fixed messages. Each branch keeps the status code and the
        // original exception as cause.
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
        // 5xx responses and the failures below are wrapped unchanged, so callers must tell them
        // apart by exception type.
        Result.failure(ex)
    } catch (ex: TimeoutCancellationException) {
        // This must stay above the CancellationException branch because
        // TimeoutCancellationException subclasses it. A withTimeout expiry therefore becomes a
        // failed Result instead of cancelling the collector.
        Result.failure(ex)
    } catch (ex: ConnectTimeoutException) {
        Result.failure(ex)
    } catch (ex: SocketTimeoutException) {
        Result.failure(ex)
    } catch (ex: UnresolvedAddressException) {
        Result.failure(ex)
    } catch (ex: CancellationException) {
        // On the JVM, the coroutine CancellationException is this same type. Rethrowing lets
        // cancellation stop the coroutine, and no Result is emitted.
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

    // On success, clear the client's cached bearer tokens
    if (result.isSuccess) {
        source.httpClient.clearBearerTokens()
    }
    // Token clearing has already finished when a collector receives a successful Result.
    emit(result)
}
