/*
 * Logs in with an OTP: broker parameters are fetched for the code, then passed to the repository's
 * OTP login. On each successful response, the access token goes to the broker data source and a
 * user id derived from it goes to feature flags; every item still passes downstream unchanged.
 */
package com.jalvatec.kmp.authentication.otp.domain.login

import androidx.compose.foundation.lazy.layout.l1_2
import auth.AuthRepository
import app.broker.source.BrokerDataSource
import com.jalvatec.kmp.analytics.broker.domain.BrokerRepository
import com.jalvatec.kmp.authentication.otp.data.model.VerificationResponse
import com.jalvatec.kmp.featureflags.FeatureFlagProvider
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.onEach

class LoginWithOtpUseCaseImpl(
    private val repository: AuthRepository,
    private val tokenStorage: BrokerDataSource,
    private val analyticsBroker: BrokerRepository,
    private val featureFlags: FeatureFlagProvider
) : LoginWithOtpUseCase {

    override suspend operator fun invoke(type: Int, mobile: String, code: String): Flow<Result<VerificationResponse>> {
        // Fetched eagerly when invoke is called, not when the returned flow is collected.
        val fetchBroker = analyticsBroker.getLoginBrokerParam(code)
        return repository.loginWithOtpCode(mobile, type, fetchBroker).onEach { response ->
            if (response.isFailure)
                return@onEach

            val data = response.getOrNull() as VerificationResponse
            tokenStorage.sendEvent(data.accessToken)
            val userId = l1_2.userIdFromToken(data.accessToken)
            if (userId.isNotEmpty()) {
                featureFlags.setUserId(userId)
            }
        }
    }

}
