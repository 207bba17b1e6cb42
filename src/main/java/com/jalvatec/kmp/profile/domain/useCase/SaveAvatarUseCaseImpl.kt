/*
 * Passes an avatar save straight to ProfileRepository and, separately, hands a non-null avatar
 * string to BrokerDataSource through storeLocally. The two calls are independent: saveAvatar
 * stores nothing locally, so a caller that wants both must call storeLocally itself.
 */
package com.jalvatec.kmp.profile.domain.useCase

import com.jalvatec.kmp.authCommon.data.model.Token
import app.broker.source.BrokerDataSource
import domain.AvatarUseCase
import repositories.ProfileRepository
import kotlinx.coroutines.flow.Flow

class SaveAvatarUseCaseImpl(
    private val repository: ProfileRepository,
    private val localData: BrokerDataSource,
) : AvatarUseCase {
    override fun saveAvatar(
        id: String,
        password: String?,
        name: String,
        autoPlay: Boolean,
        antiLogOut: Boolean,
        ageClassification: String,
        photo: String,
    ): Flow<Result<Token>> =
        repository.saveAvatar(
            id = id,
            password = password,
            name = name,
            autoPlay = autoPlay,
            antiLogOut = antiLogOut,
            ageClassification = ageClassification,
            photo = photo,
        )

    override suspend fun storeLocally(avatar: String?) {
        // A null avatar is ignored and no event is sent.
        avatar?.let { localData.sendEvent(it) }
    }
}
