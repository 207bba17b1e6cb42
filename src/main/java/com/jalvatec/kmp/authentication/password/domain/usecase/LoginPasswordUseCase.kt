package com.jalvatec.kmp.authentication.password.domain.usecase

import com.jalvatec.kmp.network.client.Session
import kotlinx.coroutines.flow.Flow

interface LoginPasswordUseCase {
    /**
     * It suspends before returning the flow, so getting the flow needs a coroutine.
     */
    suspend fun loginPassword(username: String, password: String): Flow<Result<Session>>
}
