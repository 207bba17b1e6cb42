/*
 * Defines the entry point that logs a user in with an OTP, returning a Flow of verification
 * results.
 */
package com.jalvatec.kmp.authentication.otp.domain.login

import com.jalvatec.kmp.authentication.otp.data.model.VerificationResponse
import kotlinx.coroutines.flow.Flow

interface LoginWithOtpUseCase {

    suspend operator fun invoke(type: Int, mobile: String, code: String): Flow<Result<VerificationResponse>>

}
