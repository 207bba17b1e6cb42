/*
 * Declares suspending writes and removal for a refresh token and its expiry, plus a stream of the
 * stored value.
 */
package com.jalvatec.kmp.auth.data.source.local

import app.auth.RefreshTokenPreference
import kotlinx.coroutines.flow.Flow

interface RefreshTokenLocalDataSource {

    suspend fun saveRefreshToken(refreshToken: String)

    suspend fun saveRefreshTokenExpireTime(expireTime: Long)

    suspend fun removeRefreshToken()

    fun observeRefreshToken(): Flow<RefreshTokenPreference?>
}
