/*
 * Declares the suspend remote fetch of ISP cost data for a player type.
 */
package com.jalvatec.kmp.player_business.dana.data.remote

interface IspCostRemoteDataSource {
    suspend fun fetchIspCost(playerType: String): Result<com.jalvatec.kmp.network.data.model.BaseResponse<IspCostDTO>>
}
