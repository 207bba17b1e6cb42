/*
 * Logs in by phone and password. It fetches a broker parameter for the phone and starts a login on
 * the password repository with the phone as username. As results pass through, each success's
 * access token goes to the broker data source, while failures pass on unchanged.
 */
package com.jalvatec.kmp.authentication.password.domain.usecase

import app.broker.source.BrokerDataSource
import auth2.PasswordRepository
import com.jalvatec.kmp.analytics.broker.domain.BrokerRepository
import com.jalvatec.kmp.featureflags.FeatureFlagProvider
import com.jalvatec.kmp.authentication.password.data.model.login.LoginPasswordResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.onEach

class LoginPasswordUseCaseImpl(
    private val passwordRemoteSource: PasswordRepository,
    private val securityRepository: BrokerDataSource,
    private val analyticsBroker: BrokerRepository,
    private val featureFlags: FeatureFlagProvider,
) : LoginPasswordUseCase {

    override suspend fun loginPassword(
        phone: String,
        password: String
    ): Flow<Result<LoginPasswordResponse>> {
        // Runs before the flow is built, so the parameter is fetched once per call, not once per
        // collection.
        val brokerParam = analyticsBroker.getLoginBrokerParam(phone)
        return passwordRemoteSource.login(
            username = phone,
            password = password,
            param = brokerParam
        ).onEach { result ->
            result.onSuccess { session -> securityRepository.sendEvent(session.accessToken) }
        }
    }
}
