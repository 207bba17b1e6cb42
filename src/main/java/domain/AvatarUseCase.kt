/*
 * Declares saving a profile's details, which emits a token result as a flow, and a suspending
 * local store for an avatar value that may be null.
 */
package domain

import com.jalvatec.kmp.authCommon.data.model.Token
import kotlinx.coroutines.flow.Flow

interface AvatarUseCase {
    fun saveAvatar(
        id: String,
        password: String?,
        name: String,
        autoPlay: Boolean,
        antiLogOut: Boolean,
        ageClassification: String,
        photo: String,
    ): Flow<Result<Token>>

    suspend fun storeLocally(avatar: String?)
}
