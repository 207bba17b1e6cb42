/*
 * Sets a password by returning the repository's flow unchanged, with no mapping, side effects or
 * error handling, so values and failures arrive exactly as the repository emits them.
 */
package com.jalvatec.kmp.authentication.password.domain.usecase

import auth2.PasswordRepository
import com.jalvatec.kmp.authentication.password.data.model.setPassword.SetPasswordResponse
import kotlinx.coroutines.flow.Flow

class SetPasswordUseCaseImpl(
    private val passwordRemoteSource: PasswordRepository,
) : SetPasswordUseCase {

    override fun setPassword(password: String): Flow<Result<SetPasswordResponse>> {
        return passwordRemoteSource.setPassword(password)
    }
}
