/*
 * Implements AparatchiRepository by passing each call unchanged to the injected remote data
 * source. It adds no caching, mapping or error handling, so the Result from the data source
 * reaches callers as is.
 */
package com.jalvatec.kmp.player_business.aparatchi.data.repository

import com.jalvatec.kmp.network.data.model.BaseResponse
import com.jalvatec.kmp.player_business.aparatchi.data.model.Stream
import com.jalvatec.kmp.player_business.aparatchi.data.remote.AparatchiRemoteDataSource
import ua.AparatchiRepository

class AparatchiRepositoryImpl(private val remoteDataSource: AparatchiRemoteDataSource) :
    AparatchiRepository {
    override suspend fun getEkran(
        playerType: String,
        cdnQuality: String,
        cdnProtocol: String
    ): Result<BaseResponse<Stream>> {
        // The non-null protocol fits fetchEkran's nullable parameter, so the data source never
        // receives null from here.
        return remoteDataSource.fetchEkran(playerType, cdnQuality, cdnProtocol)
    }

    override suspend fun getStream(
        playerType: String,
        cdnQuality: String
    ): Result<BaseResponse<Stream>> {
        return remoteDataSource.fetchStream(playerType, cdnQuality)
    }
}
