/*
 * Implements ProfileRepository by handing each call to one of three collaborators: logout goes to
 * the LogOutSource, password changes to the SetPasswordUseCase, and avatar listing, avatar saving
 * and name editing to the ProfileRemoteSource. No method adds mapping, caching or error handling.
 * The Flow returned is the collaborator's own, so its emissions, failures and timing come from
 * there.
 */
package com.jalvatec.kmp.profile.data.repository

import com.jalvatec.kmp.authCommon.data.model.LogOutResponse
import com.jalvatec.kmp.authCommon.data.model.Token
import com.jalvatec.kmp.authentication.password.data.model.setPassword.SetPasswordResponse
import com.jalvatec.kmp.authentication.password.domain.usecase.SetPasswordUseCase
import com.jalvatec.kmp.profile.data.model.Avatar
import com.jalvatec.kmp.profile.data.model.ProfileEditResponse
import com.jalvatec.kmp.profile.data.source.ProfileRemoteSource
import auth.LogOutSource
import repositories.ProfileRepository
import kotlinx.coroutines.flow.Flow

/**
 * Holds no state besides the three collaborators it delegates to.
 */
class ProfileRepositoryImpl(
    private val remoteSource: ProfileRemoteSource,
    private val passwordUseCase: SetPasswordUseCase,
    private val logOutRepository: LogOutSource,
) : ProfileRepository {
    /**
     * Clearing local data after logout is done in LogOutUseCaseImpl, not here.
     */
    override fun logOut(): Flow<Result<LogOutResponse>> =
        logOutRepository.logOut()

    override fun getAvatars(): Flow<Result<ArrayList<Avatar>>> =
        remoteSource.getAvatar()

    /**
     * newPassword is not checked here; it is passed on as is.
     */
    override fun setPassword(newPassword: String): Flow<Result<SetPasswordResponse>> =
        passwordUseCase.setPassword(newPassword)

    /**
     * Every argument is passed by name and unchanged, including a null password.
     */
    override fun saveAvatar(
        id: String,
        password: String?,
        name: String,
        autoPlay: Boolean,
        antiLogOut: Boolean,
        ageClassification: String,
        photo: String,
    ): Flow<Result<Token>> =
        remoteSource.saveAvatar(
            id = id,
            password = password,
            name = name,
            autoPlay = autoPlay,
            antiLogOut = antiLogOut,
            ageClassification = ageClassification,
            photo = photo,
        )

    override fun editUserName(newName: String): Flow<Result<ProfileEditResponse>> =
        remoteSource.editUserName(newName = newName)
}
