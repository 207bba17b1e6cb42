/*
 * Exchanges a refresh token for a new Token, wrapped in a Result.
 */
package com.jalvatec.kmp.auth.data.source.remote

import com.jalvatec.kmp.authCommon.data.model.Token

interface RefreshTokenRemoteDataSource {
    suspend fun updateToken(refreshToken: String): Result<Token>
}
