package va

import com.jalvatec.kmp.network.data.model.BaseResponse
import com.jalvatec.kmp.player_business.dana.data.remote.IspCostDTO

/** The ISP-cost repository the dana module binds. */
interface DanaRepository {
    suspend fun getIspCost(type: String): Result<BaseResponse<IspCostDTO>>
}
