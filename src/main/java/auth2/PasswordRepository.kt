/*
 * Declares password operations: setting a new password, and logging in with a username, password
 * and broker param.
 */
package auth2

import app.broker.LoginBrokerParam
import com.jalvatec.kmp.authentication.password.data.model.login.LoginPasswordResponse
import com.jalvatec.kmp.authentication.password.data.model.setPassword.SetPasswordResponse
import kotlinx.coroutines.flow.Flow

interface PasswordRepository {
    fun setPassword(password: String): Flow<Result<SetPasswordResponse>>
    /**
     * Suspends but still returns a Flow of the Result-wrapped login response.
     */
    suspend fun login(username: String, password: String, param: LoginBrokerParam): Flow<Result<LoginPasswordResponse>>
}
