/*
 * One call: set the user's password, answered as a flow of Result values.
 */
package hr

import com.jalvatec.kmp.authentication.password.data.model.setPassword.SetPasswordResponse
import kotlinx.coroutines.flow.Flow

interface PasswordProfileUseCase {
    fun setPassword(password: String): Flow<Result<SetPasswordResponse>>
}
