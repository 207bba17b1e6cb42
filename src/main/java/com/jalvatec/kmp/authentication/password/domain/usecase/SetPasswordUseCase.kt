/*
 * Domain contract for setting a new password, returning a Flow of Result that wraps the
 * set-password response.
 */
package com.jalvatec.kmp.authentication.password.domain.usecase

import com.jalvatec.kmp.authentication.password.data.model.setPassword.SetPasswordResponse
import kotlinx.coroutines.flow.Flow

interface SetPasswordUseCase {
    fun setPassword(password: String): Flow<Result<SetPasswordResponse>>
}
