package com.jalvatec.kmp.authentication.password.data.source

import app.broker.LoginBrokerParam
import com.jalvatec.kmp.authentication.password.data.model.setPassword.SetPasswordRequest
import com.jalvatec.kmp.authentication.password.data.model.setPassword.SetPasswordResponse
import com.jalvatec.kmp.network.client.Client
import com.jalvatec.kmp.network.client.Session
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class PasswordRemoteSourceImpl(
    private val httpClient: HttpClient,
    private val client: Client,
) : PasswordRemoteSource {

    /**
     * This is a cold flow, so each collection sends a new request. Network and decoding errors
     * become a failed Result instead of being thrown.
     */
    override fun setPassword(password: String): Flow<Result<SetPasswordResponse>> = flow {
        emit(
            runCatching {
                // Decoding the body sits inside runCatching, so a response that does not match
                // also ends up as a failure.
                client.post(httpClient, body = SetPasswordRequest(new = password)).body<SetPasswordResponse>()
            }
        )
    }

    override fun loginWithPassword(
        username: String,
        password: String,
        brokerParam: LoginBrokerParam
    ): Flow<Result<Session>> = flow {
        // Login exceptions are wrapped the same way, so the collector gets one Result.
        emit(
            runCatching {
                client.login(username, password, brokerParam)
            }
        )
    }
}
