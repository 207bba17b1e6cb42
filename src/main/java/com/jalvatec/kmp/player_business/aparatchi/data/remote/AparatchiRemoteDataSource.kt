/*
 * Declares two suspend remote fetches that return a Stream wrapped in BaseResponse inside Result;
 * only fetchEkran also takes a nullable protocol.
 */
package com.jalvatec.kmp.player_business.aparatchi.data.remote

import com.jalvatec.kmp.network.data.model.BaseResponse
import com.jalvatec.kmp.player_business.aparatchi.data.model.Stream

interface AparatchiRemoteDataSource {
    suspend fun fetchStream(
        playerType: String,
        cdnQuality: String
    ): Result<BaseResponse<Stream>>

    suspend fun fetchEkran(
        playerType: String,
        cdnQuality: String,
        cdnProtocol: String?,
    ): Result<BaseResponse<Stream>>

}
