/*
 * Account actions on the signed-in profile: logging out, listing avatars, setting a password,
 * saving a profile and renaming the user. Each call returns a Flow of Result values that the
 * caller collects.
 */
package repositories

import com.jalvatec.kmp.authCommon.data.model.LogOutResponse
import com.jalvatec.kmp.authCommon.data.model.Token
import com.jalvatec.kmp.authentication.password.data.model.setPassword.SetPasswordResponse
import com.jalvatec.kmp.profile.data.model.Avatar
import com.jalvatec.kmp.profile.data.model.ProfileEditResponse
import kotlinx.coroutines.flow.Flow

interface ProfileRepository {
    fun logOut(): Flow<Result<LogOutResponse>>

    fun getAvatars(): Flow<Result<ArrayList<Avatar>>>

    fun setPassword(newPassword: String): Flow<Result<SetPasswordResponse>>

    /**
     * Saving a profile yields a Token rather than an edit response, and its password may be null.
     */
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
