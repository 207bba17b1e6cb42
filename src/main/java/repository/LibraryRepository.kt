package repository

import androidx.paging.PagingData
import com.jalvatec.kmp.myvideos.data.model.WatchedVideosDTO
import com.jalvatec.kmp.myvideos.data.model.ugc.UgcListOfUser
import com.jalvatec.kmp.network.data.model.BaseResponse
import kotlinx.coroutines.flow.Flow

/** The library's remote lists: the user's uploads and the remote watched list, a page or paged. */
interface LibraryRepository {
    fun getUgcList(page: Int): Flow<Result<BaseResponse<UgcListOfUser>>>
    suspend fun getWatchedList(page: Int, pageSize: Int): Result<BaseResponse<List<WatchedVideosDTO>>>
    fun getWatchedPagingList(): Flow<PagingData<WatchedVideosDTO>>
}
