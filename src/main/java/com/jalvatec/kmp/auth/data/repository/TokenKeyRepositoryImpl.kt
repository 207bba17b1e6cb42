/*
 * Forwards each token request, with its session id, to the local data source to generate a
 * session, and returns that same source's session flow for observers.
 */
package com.jalvatec.kmp.auth.data.repository

import com.jalvatec.kmp.auth.data.source.local.XLiveSessionLocalDataSource
import kotlinx.coroutines.flow.Flow
import app.playback.ContentTokenProvider

class TokenKeyRepositoryImpl(
    private val localDataSource: XLiveSessionLocalDataSource,
) : ContentTokenProvider {
    override suspend fun requestToken(sessionId: String) {
        localDataSource.generateXLiveSession(sessionId)
    }

    override fun observeToken(): Flow<String> {
        return localDataSource.observeSession()
    }
}
