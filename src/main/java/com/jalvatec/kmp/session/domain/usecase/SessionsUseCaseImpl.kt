/*
 * Both operations delegate straight to the repository. closeSession calls closeOtherSessions, and
 * listSessions returns the same getSessions stream that SessionsFlowProviderImpl exposes.
 */
package com.jalvatec.kmp.session.domain.usecase

import app.session.repository.SessionRepository
import com.jalvatec.kmp.session.data.model.close.Close
import com.jalvatec.kmp.session.data.model.list.SessionList
import kotlinx.coroutines.flow.Flow

class SessionsUseCaseImpl(
    private val repository: SessionRepository
) : SessionsUseCase {
    override fun closeSession(): Flow<Result<Close>> {
        return repository.closeOtherSessions()
    }

    override fun listSessions(): Flow<Result<SessionList>> {
        return repository.getSessions()
    }
}
