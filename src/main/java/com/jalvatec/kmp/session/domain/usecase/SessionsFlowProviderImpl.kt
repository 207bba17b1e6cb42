/*
 * Hands out the repository's sessions stream directly, with no mapping, caching or error wrapping,
 * so results arrive exactly as the repository emits them.
 */
package com.jalvatec.kmp.session.domain.usecase

import app.session.repository.SessionRepository
import com.jalvatec.kmp.session.data.model.list.SessionList
import kotlinx.coroutines.flow.Flow

class SessionsFlowProviderImpl(
    private val repository: SessionRepository
) : SessionsFlowProvider {
    override fun invoke(): Flow<Result<SessionList>> {
        return repository.getSessions()
    }
}
