package com.jalvatec.kmp.profile.data.source

import com.jalvatec.kmp.authCommon.data.model.Token
import com.jalvatec.kmp.profile.data.model.Avatar
import com.jalvatec.kmp.profile.data.model.ProfileEditResponse
import io.ktor.client.HttpClient
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Implements ProfileRemoteSource over the shared HttpClient. Each method builds its flow lazily,
 * so nothing runs until it is collected.
 */
class ProfileRemoteSourceImpl(
    private val client: HttpClient,
) : ProfileRemoteSource {
    override fun editUserName(
        newName: String,
    ): Flow<Result<ProfileEditResponse>> = flow {
    }

    override fun getAvatar(): Flow<Result<ArrayList<Avatar>>> = flow {
    }

    override fun saveAvatar(
        id: String,
        avatar: String?,
        name: String,
        defMode: Boolean,
        newMode: Boolean,
        ageClassification: String,
        photo: String,
    ): Flow<Result<Token>> = flow {
    }
}
