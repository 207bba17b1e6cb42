package com.jalvatec.kmp.authentication.otp.data.source

import app.broker.LoginBrokerParam
import com.jalvatec.kmp.authentication.otp.data.model.VerificationResponse
import kotlinx.coroutines.flow.Flow

/**
 * Each call returns a cold flow that emits exactly one Result for each collection.
 */
interface OtpRemoteSource {
    fun send(mobile: String, otpType: String, token: String?): Flow<Result<VerificationResponse>>

    /**
     * Because otpCode is an Int, any leading zeros in the entered code are lost.
     */
    fun loginWithOtpCode(
        mobile: String,
        otpCode: Int,
        paramsBroker: LoginBrokerParam
    ): Flow<Result<VerificationResponse>>

}
