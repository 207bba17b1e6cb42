/*
 * Declares the remote session operations, each returning a Flow of Result so callers receive
 * success or failure as values.
 */
package com.jalvatec.kmp.session.data.source

import com.jalvatec.kmp.session.data.model.close.Close
import com.jalvatec.kmp.session.data.model.list.SessionList
import com.jalvatec.kmp.session.data.model.login.Login
import kotlinx.coroutines.flow.Flow

interface SessionRemoteSource {

    fun getSessionList(): Flow<Result<SessionList>>
    fun getSessionManagementList(): Flow<Result<SessionList>>
    /**
     * Takes a session id string and emits a Login result.
     */
    fun loginFromSessionManagement(sessionId: String): Flow<Result<Login>>
    fun closeAllSession(): Flow<Result<Close>>
    fun closeAllOtherSession(): Flow<Result<Close>>
}
