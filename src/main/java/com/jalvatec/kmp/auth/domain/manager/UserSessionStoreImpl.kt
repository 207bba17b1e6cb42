package com.jalvatec.kmp.auth.domain.manager

import auth.ProfileUpdater
import kotlinx.coroutines.flow.first
import app.playback.ContentTokenProvider

class UserSessionStoreImpl(private val localDataSource: ContentTokenProvider):ProfileUpdater {
    override suspend fun updateProfile(sessionId: String) {
        localDataSource.requestToken(sessionId)
    }
    override suspend fun logOutRemote(): String {
        // The session stored now: the first value the token flow emits.
        return localDataSource.observeToken().first()
    }

}
