/*
 * Contract pairing a session-closing call with session listing, each returned as a Flow of Result.
 */
package com.jalvatec.kmp.session.domain.usecase

import com.jalvatec.kmp.session.data.model.close.Close
import com.jalvatec.kmp.session.data.model.list.SessionList
import kotlinx.coroutines.flow.Flow

interface SessionsUseCase {

    fun closeSession(): Flow<Result<Close>>
    fun listSessions(): Flow<Result<SessionList>>
}
