/*
 * Implements SessionRepository by forwarding each call to SessionRemoteSource and returning that
 * source's Flow unchanged. This class adds no caching, mapping or error handling of its own. The
 * names differ between the two sides: closeOtherSessions calls closeAllOtherSession, and
 * getActiveSessions calls getSessionManagementList.
 */
package app.session.repo

import com.jalvatec.kmp.session.data.model.close.Close
import com.jalvatec.kmp.session.data.model.list.SessionList
import com.jalvatec.kmp.session.data.model.login.Login
import com.jalvatec.kmp.session.data.source.SessionRemoteSource
import kotlinx.coroutines.flow.Flow
import app.session.repository.SessionRepository

class DelegatingSessionRepository(private val dataSource: SessionRemoteSource) :
    SessionRepository {

    override fun closeAllSessions(): Flow<Result<Close>> {
        return dataSource.closeAllSession()
    }

    override fun closeOtherSessions(): Flow<Result<Close>> {
        return dataSource.closeAllOtherSession()
    }

    /**
     * The session id goes to loginFromSessionManagement, which yields a Login result.
     */
    override fun getSession(sessionId: String): Flow<Result<Login>> {
        return dataSource.loginFromSessionManagement(sessionId)
    }

    override fun getSessions(): Flow<Result<SessionList>> {
        return dataSource.getSessionList()
    }

    override fun getActiveSessions(): Flow<Result<SessionList>> {
        return dataSource.getSessionManagementList()
    }
}
