/*
 * Contract for signing out: logOut returns a Flow of Result holding a LogOutResponse or a failure.
 */
package auth

import com.jalvatec.kmp.authCommon.data.model.LogOutResponse
import kotlinx.coroutines.flow.Flow

interface LogOutSource {
    fun logOut(): Flow<Result<LogOutResponse>>
}
