package com.jalvatec.kmp.auth.data.repository

import com.jalvatec.kmp.auth.data.source.local.RefreshTokenLocalDataSource
import com.jalvatec.kmp.auth.data.source.remote.RefreshTokenRemoteDataSource
import com.jalvatec.kmp.authCommon.data.model.Token
import com.jalvatec.kmp.network.exception.JalvatecException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import app.broker.source.BrokerDataSource
import app.auth.RefreshTokenPreference

class RefreshTokenRepositoryImpl(
    private val localDataSource: RefreshTokenLocalDataSource,
    private val remoteDataSource: RefreshTokenRemoteDataSource,
    private val coroutineScope: CoroutineScope,
) : BrokerDataSource {
    override fun getEvents(): Flow<RefreshTokenPreference?> {
        return localDataSource.observeRefreshToken()
    }

    // Refreshes the stored token and returns the refreshed token, or the stored one if the refresh fails.
    override suspend fun getUpdatedToken(): String? {
        // Takes one snapshot of the stored preference; when the refresh fails, the token read
        // here, before the refresh, is returned.
        val refreshTokenPreference = localDataSource.observeRefreshToken().first()
        if (refreshTokenPreference != null) {
            return refreshToken(refreshTokenPreference) ?: refreshTokenPreference.token
        }
        return refreshTokenPreference?.token
    }

    override suspend fun sendEvent(event: String) {
        localDataSource.saveRefreshToken(event)
    }

    override suspend fun clear() {
        localDataSource.removeRefreshToken()
    }

    private suspend fun refreshToken(localToken: RefreshTokenPreference): String? {
        return remoteDataSource.updateToken(localToken.token)
            .onSuccess {
                saveRefreshTokenIfNeeded(it, localToken.expireTime)
            }.onFailure {
                // Only 4xx responses remove the stored token; other failures, such as 5xx or
                // errors that are not JalvatecException, leave it in place.
                if (it is JalvatecException && it.statusCode in 400..499) {
                    localDataSource.removeRefreshToken()
                }
            }.map { tokenApiResponse ->
                tokenApiResponse.accessToken
            }.getOrNull()
    }

    // Saves only when no expire time is stored or the new token expires later.
    private suspend fun saveRefreshTokenIfNeeded(token: Token, expireTime: Long) {
        // For example, stored expire time 1000 and new exp 1200 saves; new exp 900 is ignored.
        if (expireTime == -1L || token.exp > expireTime) {
            // Token and expire time are written concurrently; both are awaited so this returns
            // only after both writes finish.
            val saveTokenAsync = coroutineScope.launch { localDataSource.saveRefreshToken(token.accessToken) }
            val saveExpireTimeAsync = coroutineScope.async { localDataSource.saveRefreshTokenExpireTime(token.exp) }
            saveTokenAsync.join()
            saveExpireTimeAsync.await()
        }
    }
}
