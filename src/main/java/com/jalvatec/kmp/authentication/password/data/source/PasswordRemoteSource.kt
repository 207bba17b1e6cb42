/*
 * Contract for remote password operations: setting a password, and logging in with a username,
 * password and broker parameter. Each returns a Flow of Result instead of a plain value.
 */
package com.jalvatec.kmp.authentication.password.data.source

import app.broker.LoginBrokerParam
import com.jalvatec.kmp.authentication.password.data.model.setPassword.SetPasswordResponse
import com.jalvatec.kmp.authentication.password.data.model.login.LoginPasswordResponse
import kotlinx.coroutines.flow.Flow

interface PasswordRemoteSource {
    fun setPassword(password: String): Flow<Result<SetPasswordResponse>>
    fun loginWithPassword(
        username: String,
        password: String,
        brokerParam: LoginBrokerParam
    ): Flow<Result<LoginPasswordResponse>>
}
