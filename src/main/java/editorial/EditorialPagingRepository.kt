package editorial

import androidx.paging.PagingData
import com.jalvatec.kmp.editorial.data.model.VODContentDTO
import kotlinx.coroutines.flow.Flow

interface EditorialPagingRepository {
    fun getContentPagingData(atomId: String): Flow<PagingData<VODContentDTO>>
    /**
     * Untyped returns leave the result shape to the implementation, so callers must cast.
     */
    suspend fun fetchAll(): Any?
    suspend fun fetchFiltered(id: String, sort: String, filterBy: String): Any?
    suspend fun fetchSummary(id: String): Any?
    suspend fun fetchDetails(id: String): Any?
    suspend fun fetchItemsByFlag(id: String, flag: Boolean): Any?
}
