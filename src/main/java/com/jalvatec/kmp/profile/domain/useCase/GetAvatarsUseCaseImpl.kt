/*
 * Exposes avatar listing as an invokable object: calling it returns the repository's avatar Flow
 * with nothing added.
 */
package com.jalvatec.kmp.profile.domain.useCase

import com.jalvatec.kmp.profile.data.model.Avatar
import domain.AvatarRepository
import repositories.ProfileRepository
import kotlinx.coroutines.flow.Flow

class GetAvatarsUseCaseImpl(
    private val repository: ProfileRepository,
) : AvatarRepository {
    override operator fun invoke(): Flow<Result<ArrayList<Avatar>>> =
        repository.getAvatars()
}
