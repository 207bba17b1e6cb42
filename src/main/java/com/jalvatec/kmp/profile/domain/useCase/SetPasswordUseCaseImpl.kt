/*
 * Forwards a password change to ProfileRepository under the PasswordProfileUseCase interface,
 * passing password as newPassword and returning the repository's Flow unchanged.
 */
package com.jalvatec.kmp.profile.domain.useCase

import com.jalvatec.kmp.authentication.password.data.model.setPassword.SetPasswordResponse
import hr.PasswordProfileUseCase
import repositories.ProfileRepository
import kotlinx.coroutines.flow.Flow

class SetPasswordUseCaseImpl(
    private val repository: ProfileRepository,
) : PasswordProfileUseCase {
    override fun setPassword(password: String): Flow<Result<SetPasswordResponse>> =
        repository.setPassword(newPassword = password)
}
