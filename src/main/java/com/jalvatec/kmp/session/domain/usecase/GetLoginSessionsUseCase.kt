/*
 * Contract for a stream of login sessions as display-ready SessionDetail results.
 */
package com.jalvatec.kmp.session.domain.usecase

import app.session2.SessionDetail
import kotlinx.coroutines.flow.Flow

interface GetLoginSessionsUseCase {
    operator fun invoke(): Flow<Result<List<SessionDetail>>>
}
