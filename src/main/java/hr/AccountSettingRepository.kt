/*
 * One call: edit the user's name, answered as a Result flow.
 */
package hr

import com.jalvatec.kmp.profile.data.model.ProfileEditResponse
import kotlinx.coroutines.flow.Flow

interface AccountSettingRepository {
    fun editUserName(name: String): Flow<Result<ProfileEditResponse>>
}
