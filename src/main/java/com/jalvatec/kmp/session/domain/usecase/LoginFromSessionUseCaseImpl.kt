/*
 * Fetches the login for a session jti and passes every result through unchanged. Each successful
 * login's access token is also sent to the broker.
 */
package com.jalvatec.kmp.session.domain.usecase

import app.broker.source.BrokerDataSource
import app.session.repository.SessionRepository
import com.jalvatec.kmp.session.data.model.login.Login
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.onEach

class LoginFromSessionUseCaseImpl(
    private val sessionRepository: SessionRepository,
    private val authRepository: BrokerDataSource
) : LoginFromSessionUseCase {
    override fun loginFromSession(jti: String): Flow<Result<Login>> {
        return sessionRepository.getSession(jti).onEach {
            // onEach runs before downstream sees the item, so the token is sent first, and
            // failures pass on without any event.
            it.onSuccess { login ->
                authRepository.sendEvent(login.accessToken)
            }
        }
    }
}
