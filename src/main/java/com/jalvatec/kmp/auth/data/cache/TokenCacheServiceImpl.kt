/*
 * Gives callers the refresh token that is currently stored, by reading the local data source once.
 */
package com.jalvatec.kmp.auth.data.cache

import com.jalvatec.kmp.auth.data.source.local.RefreshTokenLocalDataSource
import kotlinx.coroutines.flow.first
import app.auth.RefreshTokenPreference
import cache.TokenCacheService

class TokenCacheServiceImpl(
    private val localDataSource: RefreshTokenLocalDataSource
) : TokenCacheService {

    override suspend fun getToken(): String? {
        // first() takes only the current emission, so a null stored preference yields null.
        return localDataSource.observeRefreshToken().first()?.token
    }
}
