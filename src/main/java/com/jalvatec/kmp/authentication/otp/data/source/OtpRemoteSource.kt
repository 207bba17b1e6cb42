/*
 * Declares remote one-time-password operations: sending a code, and exchanging an entered code
 * with broker parameters for a verification response, each emitted as a Flow of Result.
 */
package com.jalvatec.kmp.authentication.otp.data.source

import app.broker.LoginBrokerParam
import com.jalvatec.kmp.authentication.otp.data.model.Receive
import com.jalvatec.kmp.authentication.otp.data.model.VerificationResponse
import kotlinx.coroutines.flow.Flow

interface OtpRemoteSource {
    fun send(code: String, phone: String, captcha: String): Flow<Result<Receive>>

    fun loginWithOtpCode(
        token: String,
        otpCode: Int,
        paramsBroker: LoginBrokerParam
    ): Flow<Result<VerificationResponse>>

}
