package productrepository

import com.jalvatec.kmp.network.data.model.BaseResponse
import com.jalvatec.kmp.productcommon.data.model.relateds.NasehRelatedDto

/** The contents related to one content (naseh; NasehRepositoryImpl). */
interface NasehRepository {
    suspend fun getRelated(id: String): Result<BaseResponse<List<NasehRelatedDto>>>
}
