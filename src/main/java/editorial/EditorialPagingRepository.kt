/*
 * Declares the editorial data contract: one paged content stream plus suspend calls that fetch
 * pages, spaces, clips and conductor data by date, each wrapped in Result.
 */
package editorial

import androidx.paging.PagingData
import com.jalvatec.kmp.editorial.data.model.ConductorByDate
import com.jalvatec.kmp.editorial.data.model.EditorialPageResponse
import com.jalvatec.kmp.editorial.data.model.LiveEventClipsResponse
import com.jalvatec.kmp.editorial.data.model.SpacePageResponse
import com.jalvatec.kmp.editorial.data.model.VODContentDTO
import com.jalvatec.kmp.editorial.data.model.space.GetSpaceResponse
import com.jalvatec.kmp.network.data.model.BaseResponse
import kotlinx.coroutines.flow.Flow

interface EditorialPagingRepository {
    /**
     * Returns a Flow rather than suspending, so callers collect pages as Paging loads them for the
     * given logicId.
     */
    fun getContentPagingData(logicId: String): Flow<PagingData<VODContentDTO>>
    suspend fun getPageHome(): Result<BaseResponse<EditorialPageResponse>>
    /**
     * Takes both dates as strings; their format is left to the implementation.
     */
    suspend fun getConductorByDate(id: String, startDate: String, endDate: String): Result<BaseResponse<ConductorByDate>>
    suspend fun getSpace(id: String): Result<BaseResponse<GetSpaceResponse>>
    suspend fun getClips(id: String): Result<BaseResponse<LiveEventClipsResponse>>
    suspend fun getPage(logicId: String, flag: Boolean): Result<BaseResponse<SpacePageResponse>>
}
