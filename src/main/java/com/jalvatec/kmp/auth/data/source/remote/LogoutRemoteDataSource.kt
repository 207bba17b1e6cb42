/*
 * Declares logout as a Flow of Result that wraps the logout response.
 */
package com.jalvatec.kmp.auth.data.source.remote

import com.jalvatec.kmp.authCommon.data.model.LogOutResponse
import kotlinx.coroutines.flow.Flow

interface LogoutRemoteDataSource {
    fun logout(): Flow<Result<LogOutResponse>>
}
