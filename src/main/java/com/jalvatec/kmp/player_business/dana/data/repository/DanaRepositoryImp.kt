package com.jalvatec.kmp.player_business.dana.data.repository

import com.jalvatec.kmp.network.data.model.BaseResponse
import com.jalvatec.kmp.player_business.dana.data.remote.IspCostDTO
import com.jalvatec.kmp.player_business.dana.data.remote.IspCostRemoteDataSource
import va.DanaRepository

/**
 * Repository that fetches the ISP cost for a player [type] string
 * through the remote data source.
 */
class DanaRepositoryImp(
    private val remoteDataSource: IspCostRemoteDataSource,
) : DanaRepository {

    /**
     * Passes the data source's Result through unchanged, so request failures reach the caller as
     * they were raised.
     */
    override suspend fun getIspCost(type: String): Result<BaseResponse<IspCostDTO>> =
        remoteDataSource.fetchIspCost(type)
}
