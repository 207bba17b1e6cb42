/*
 * Session calls, each returned as a Flow of Result so that a failure arrives as a value: close all
 * sessions or the other sessions, read one session by id, and list all or only the active ones.
 */
package app.session.repository

import com.jalvatec.kmp.session.data.model.close.Close
import com.jalvatec.kmp.session.data.model.list.SessionList
import com.jalvatec.kmp.session.data.model.login.Login
import kotlinx.coroutines.flow.Flow

interface SessionRepository {
    fun closeAllSessions(): Flow<Result<Close>>

    fun closeOtherSessions(): Flow<Result<Close>>

    fun getSession(sessionId: String): Flow<Result<Login>>

    fun getSessions(): Flow<Result<SessionList>>

    fun getActiveSessions(): Flow<Result<SessionList>>
}
