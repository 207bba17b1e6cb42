package com.jalvatec.kmp.auth.domain.manager

import auth.ProfileUpdater
import kotlinx.coroutines.flow.collect
import app.playback.ContentTokenProvider

class UserSessionStoreImpl(private val localDataSource: ContentTokenProvider):ProfileUpdater {
    override suspend fun updateProfile(profileId: String) {
        localDataSource.requestToken(profileId)
    }
    override suspend fun logOutRemote() {
        // Suspends until the token flow completes and discards every emitted value.
        localDataSource.observeToken().collect()
    }

}
