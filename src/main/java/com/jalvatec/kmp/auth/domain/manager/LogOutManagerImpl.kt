/*
 * Implements LogOutSource by passing logOut straight to the remote data source, so callers get
 * that source's flow of Results unchanged.
 */
package com.jalvatec.kmp.auth.domain.manager

import auth.LogOutSource
import com.jalvatec.kmp.auth.data.source.remote.LogoutRemoteDataSource
import com.jalvatec.kmp.authCommon.data.model.LogOutResponse
import kotlinx.coroutines.flow.Flow
import kotlin.Result

class LogOutManagerImpl(private val remoteDataSource:LogoutRemoteDataSource): LogOutSource {
    override fun logOut(): Flow<Result<LogOutResponse>> = remoteDataSource.logout()

}
