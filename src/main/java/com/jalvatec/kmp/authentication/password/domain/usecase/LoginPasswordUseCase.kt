/*
 * Domain contract for logging in with a phone number and password, suspending and returning a Flow
 * of Result.
 */
package com.jalvatec.kmp.authentication.password.domain.usecase

import com.jalvatec.kmp.authentication.password.data.model.login.LoginPasswordResponse
import kotlinx.coroutines.flow.Flow

interface LoginPasswordUseCase {
    suspend fun loginPassword(phone: String, password: String): Flow<Result<LoginPasswordResponse>>
}
