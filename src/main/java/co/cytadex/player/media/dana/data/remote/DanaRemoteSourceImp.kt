/*
 * Remote data source that forwards ISP cost lookups to the injected DanaService.
 */
package co.cytadex.player.media.dana.data.remote

import co.cytadex.networking.response.BaseResponse
import co.cytadex.player.media.dana.data.service.IspCostDTO
import co.cytadex.player.media.dana.data.service.IspCostRequest
import response.ApiResponse
import service.DanaService

class DanaRemoteSourceImp(
    private val service: DanaService
) : DanaRemoteSource {
    /**
     * Wraps playerType in an IspCostRequest body and returns the service's ApiResponse as it is,
     * without inspecting it.
     */
    override suspend fun getIspCost(playerType: String): ApiResponse<BaseResponse<IspCostDTO>> {
        return service.getIspCost(IspCostRequest(playerType))
    }
}
