/*
 * Forwards a rename to ProfileRepository under the AccountSettingRepository interface, passing the
 * name unchanged and returning the repository's Flow as is.
 */
package com.jalvatec.kmp.profile.domain.useCase

import com.jalvatec.kmp.profile.data.model.ProfileEditResponse
import hr.AccountSettingRepository
import repositories.ProfileRepository
import kotlinx.coroutines.flow.Flow

class EditUserNameUseCaseImpl(
    private val repository: ProfileRepository,
) : AccountSettingRepository {
    override fun editUserName(
        name: String,
    ): Flow<Result<ProfileEditResponse>> = repository.editUserName(newName = name)
}
