/*
 * Passes password operations straight to PasswordRemoteSource: each method returns that source's
 * Flow of Result unchanged, so its emissions and errors all come from the remote source.
 */
package auth.password

import auth2.PasswordRepository

import app.broker.LoginBrokerParam

import com.jalvatec.kmp.authentication.password.data.model.login.LoginPasswordResponse
import com.jalvatec.kmp.authentication.password.data.model.setPassword.SetPasswordResponse
import com.jalvatec.kmp.authentication.password.data.source.PasswordRemoteSource

import kotlinx.coroutines.flow.Flow

class PasswordRepositoryImpl(
    private val remoteSource: PasswordRemoteSource
) :PasswordRepository {
    override fun setPassword(password: String):Flow<Result<SetPasswordResponse>> {
        return remoteSource.setPassword(password)
    }

    /**
     * Credentials and param are forwarded unchecked. Validation is left to the remote source.
     */
    override suspend fun login(
        username: String,
        password: String,
        param: LoginBrokerParam
    ): Flow<Result<LoginPasswordResponse>> {
        // Only the parameter name differs, param becoming brokerParam; no exception is caught
        // here, so one thrown by loginWithPassword reaches the caller.
        return remoteSource.loginWithPassword(
            username = username,
            password = password,
            brokerParam = param
        )
    }
}
