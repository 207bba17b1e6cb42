/*
 * Contract for resuming a login from an existing session identified by its jti.
 */
package com.jalvatec.kmp.session.domain.usecase

import com.jalvatec.kmp.session.data.model.login.Login
import kotlinx.coroutines.flow.Flow

interface LoginFromSessionUseCase {
    fun loginFromSession(jti : String) : Flow<Result<Login>>
}
