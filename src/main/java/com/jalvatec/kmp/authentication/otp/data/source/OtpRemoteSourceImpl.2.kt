/*
 * Implements the OTP remote calls on the shared API client, wrapping each request in a cold flow
 * that emits one Result per collection. Sending posts a JSON body to the send-OTP route, and login
 * delegates to the client's code check; failures become an Exception with a message.
 */
package com.jalvatec.kmp.authentication.otp.data.source

import app.broker.LoginBrokerParam
import com.jalvatec.kmp.authentication.otp.data.model.VerificationResponse
import com.jalvatec.kmp.network.client.Client
import io.ktor.client.HttpClient
import io.ktor.http.HttpMethod
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.put

class OtpRemoteSourceImpl(
    private val httpClient: HttpClient,
    private val apiClient: Client
) : OtpRemoteSource {

    override fun send(
        mobile: String,
        otpType: String,
        token: String?,
    ): Flow<Result<VerificationResponse>> = flow {
        when (
            val requestResult = apiClient.request<BasicResponse<VerificationResponse>>(
                HttpMethod.Post,
                AuthenticationAPIRoutes.getSendOTP,
            ) {
                jsonBody {
                    put("mobile", mobile)
                    put("otp_type", otpType)
                    // The twt field is added only when token is non-null and non-empty, so
                    // otherwise the body holds just mobile and otp_type.
                    if (token.isNullOrEmpty().not()) {
                        put("twt", JsonPrimitive(token))
                    }
                }
            }
        ) {
            is Result.Success -> {
                // A Success must carry non-null data; a null payload throws from the flow instead
                // of emitting.
                emit(Result.success(requestResult.data!!))
            }

            is Result.Failure -> {
                emit(Result.failure(Exception("Failed to get access token 2")))
            }
        }
    }

    override fun loginWithOtpCode(
        mobile: String,
        otpCode: Int,
        paramsBroker: LoginBrokerParam
    ): Flow<Result<VerificationResponse>> = flow {
        when (val checkOtp = apiClient.checkOtpCode(mobile, otpCode, paramsBroker)) {
            is Result.Success -> {
                emit(Result.success(checkOtp.data!!))
            }

            is Result.Failure -> {
                // Unlike send, this failure message appends the underlying exception's message.
                emit(Result.failure(Exception("Failed to get access token ${checkOtp.exception.message}")))
            }
        }
    }

}
