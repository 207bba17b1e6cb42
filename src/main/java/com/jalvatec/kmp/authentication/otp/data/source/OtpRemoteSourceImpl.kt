/*
 * Sends two login-related POST requests through a shared Ktor HttpClient and wraps each outcome in
 * a single Result emitted by a cold Flow, so each collection runs the request again. One request
 * verifies a one-time code, the other posts to the forget-password endpoint. Both map client
 * errors to a message chosen by HTTP status and return failures instead of throwing. Cancellation
 * is rethrown so coroutine cancellation still works.
 */
package com.jalvatec.kmp.authentication.otp.data.source

import app.broker.LoginBrokerParam
import com.jalvatec.kmp.authentication.otp.data.model.Receive
import com.jalvatec.kmp.authentication.otp.data.model.SendRequest
import com.jalvatec.kmp.authentication.otp.data.model.VerificationRequest
import com.jalvatec.kmp.authentication.otp.data.model.VerificationResponse
import com.jalvatec.kmp.network.exception.clearBearerTokens
import com.jalvatec.kmp.network.exception.extractErrorMessage
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.request.preparePost
import androidx.compose.foundation.gestures.snapping.d_2
import com.jalvatec.kmp.network.client.Client
import io.ktor.client.request.setBody
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import java.util.concurrent.CancellationException

/**
 * The HttpClient carries out the requests, while Client only supplies device and market metadata
 * for the verification body.
 */
internal class OtpRemoteSourceImpl(
    private val httpClient: HttpClient,
    private val apiClient: Client,
) : OtpRemoteSource {
    /**
     * Posts the token and numeric code together with device metadata and the broker parameters,
     * then emits exactly one Result of the decoded VerificationResponse.
     */
    override fun loginWithOtpCode(
        token: String,
        code: Int,
        loginBrokerParam: LoginBrokerParam,
    ): Flow<Result<VerificationResponse>> =
        flow {
            val result: Result<VerificationResponse> =
                try {
                    Result.success(
                        httpClient
                            .preparePost(urlString = "/shenaseh/api/v2/auth/step-two") {
                                // The device field joins brand and model with a hyphen; for
                                // example, brand "A" and model "B" give "A-B".
                                setBody(
                                    VerificationRequest(
                                        token = token,
                                        verifyCode = code,
                                        os = apiClient.os,
                                        osVersion = apiClient.osVersion,
                                        market = apiClient.market.name,
                                        marketVersion = apiClient.marketVersion,
                                        device = "${apiClient.brand}-${apiClient.model}",
                                        xLiveSession = loginBrokerParam.xLiveSession,
                                        userStatus = loginBrokerParam.userStatus,
                                        activationFrequency = loginBrokerParam.activationFrequency,
                                        fraudDetection = loginBrokerParam.fraudDetection,
                                        resolution = loginBrokerParam.resolution,
                                        userPath = loginBrokerParam.userPath,
                                    ),
                                )
                            }.execute()
                            .body<VerificationResponse>(),
                    )
                } catch (e: Exception) {
                    // TimeoutCancellationException must be tested before CancellationException
                    // because it is a subtype; swapping the branches would rethrow timeouts
                    // instead of reporting them.
                    when (e) {
                        is ClientRequestException -> {
                            val errorMessage =
                                when (e.response.status.value) {
                                    // Only 429 and 403 take their text from the server response;
                                    // 451 and every other client status use fixed localized
                                    // strings.
                                    429, 403 -> e.extractErrorMessage()
                                    451 -> "این ویدیو برای منطقه جغرافیایی شما قابل پخش نیست و یا در صورت استفاده از VPN آن را خاموش کنید."
                                    else -> "خطایی رخ داده است، لطفا چند دقیقه بعد تلاش کنید"
                                }
                            // The numeric status, the original exception and the chosen text are
                            // all passed along, so the failure keeps the status code for callers.
                            Result.failure(
                                d_2.requestFailureWithMessage(e.response.status.value, e, errorMessage),
                            )
                        }
                        // Timeouts are reported as failures; any other cancellation propagates.
                        is TimeoutCancellationException -> Result.failure(e)
                        is CancellationException -> throw e
                        else -> Result.failure(e)
                    }
                }

            // Bearer tokens cached on the shared client are cleared only after a successful
            // verification; a failed attempt leaves them as they were.
            if (result.isSuccess) {
                httpClient.clearBearerTokens()
            }

            // The result is emitted outside the try block, so an exception thrown by a collector
            // is not caught and turned into a failure.
            emit(result)
        }

    /**
     * Posts the code, phone number and captcha answer to the forget-password endpoint and emits
     * one Result of the decoded Receive.
     */
    override fun send(
        code: String,
        phone: String,
        captcha: String,
    ): Flow<Result<Receive>> =
        flow {
            val result: Result<Receive> =
                try {
                    Result.success(
                        httpClient
                            .preparePost(urlString = "/shenaseh/api/v2/user/forget-password") {
                                // The captcha value is sent under the g_recaptcha_response field
                                // of SendRequest.
                                setBody(
                                    SendRequest(
                                        code = code,
                                        phone = phone,
                                        g_recaptcha_response = captcha,
                                    ),
                                )
                            }.execute()
                            .body<Receive>(),
                    )
                } catch (e: Exception) {
                    // This mapping is the same as in loginWithOtpCode, so a change to the status
                    // handling needs to be made in both places.
                    when (e) {
                        is ClientRequestException -> {
                            val errorMessage =
                                when (e.response.status.value) {
                                    429, 403 -> e.extractErrorMessage()
                                    451 -> "این ویدیو برای منطقه جغرافیایی شما قابل پخش نیست و یا در صورت استفاده از VPN آن را خاموش کنید."
                                    else -> "خطایی رخ داده است، لطفا چند دقیقه بعد تلاش کنید"
                                }
                            Result.failure(
                                d_2.requestFailureWithMessage(e.response.status.value, e, errorMessage),
                            )
                        }
                        // Timeouts are reported as failures; any other cancellation propagates.
                        is TimeoutCancellationException -> Result.failure(e)
                        is CancellationException -> throw e
                        else -> Result.failure(e)
                    }
                }

            // Unlike the verification path, no tokens are cleared here, whatever the outcome.
            emit(result)
        }
}
