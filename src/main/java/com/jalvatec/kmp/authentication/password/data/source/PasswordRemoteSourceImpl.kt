/*
 * Implements the remote password source by wrapping top-level helper calls in cold flows and
 * passing itself to each helper. Internal visibility makes its httpClient and client readable
 * anywhere in the same module. Nothing runs until a returned flow is collected, and every
 * collection runs the helper again.
 */
package com.jalvatec.kmp.authentication.password.data.source

import app.broker.LoginBrokerParam
import com.jalvatec.kmp.authentication.password.data.model.setPassword.SetPasswordResponse
import com.jalvatec.kmp.network.client.Client
import com.jalvatec.kmp.authentication.password.data.model.login.LoginPasswordResponse
import io.ktor.client.HttpClient
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class PasswordRemoteSourceImpl(
    internal val httpClient: HttpClient,
    internal val client: Client,
) : PasswordRemoteSource {

    override fun setPassword(password: String): Flow<Result<SetPasswordResponse>> = flow {
        setPasswordFlow(this@PasswordRemoteSourceImpl, password)
    }

    override fun loginWithPassword(
        username: String,
        password: String,
        brokerParam: LoginBrokerParam
    ): Flow<Result<LoginPasswordResponse>> = flow {
        // The helper takes brokerParam before username and password, an order unlike this method's
        // own parameters.
        loginWithPasswordFlow(this@PasswordRemoteSourceImpl, brokerParam, username, password)
    }
}
