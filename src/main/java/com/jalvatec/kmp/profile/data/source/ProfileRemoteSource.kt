/*
 * Declares the remote calls of the profile feature: fetching avatars, saving an avatar profile and
 * renaming the user. Each one returns a Flow of Result, so failures can travel as values rather
 * than exceptions.
 */
package com.jalvatec.kmp.profile.data.source

import com.jalvatec.kmp.authCommon.data.model.Token
import com.jalvatec.kmp.profile.data.model.Avatar
import com.jalvatec.kmp.profile.data.model.ProfileEditResponse
import kotlinx.coroutines.flow.Flow

interface ProfileRemoteSource {
    fun getAvatar(): Flow<Result<ArrayList<Avatar>>>

    fun saveAvatar(
        id: String,
        password: String?,
        name: String,
        autoPlay: Boolean,
        antiLogOut: Boolean,
        ageClassification: String,
        photo: String,
    ): Flow<Result<Token>>

    fun editUserName(newName: String): Flow<Result<ProfileEditResponse>>
}
