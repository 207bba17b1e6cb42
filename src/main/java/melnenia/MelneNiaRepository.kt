/*
 * Declares the data access for resume positions. One suspend call fetches a content's position
 * from the server, wrapped in Result and BaseResponse. The other members insert, update, delete
 * and read LocalContinueWatching rows, either as one-shot suspend lookups with nullable results or
 * as Flows, including a PagingData flow.
 */
package melnenia

import androidx.paging.PagingData
import app.catalog.LocalContinueWatching
import com.jalvatec.kmp.network.data.model.BaseResponse
import com.jalvatec.kmp.room.enums.MelneNiaType
import kotlinx.coroutines.flow.Flow
import pribenix.data.remote.model.MelneNiaDTO

/** Resume positions: the server's (pribenix) and the local continue-watching table's. */
interface MelneNiaRepository {
    suspend fun fetchRemote(contentId: String): Result<BaseResponse<MelneNiaDTO>>
    suspend fun insertMelneNia(item: LocalContinueWatching)
    suspend fun updateMelneNia(item: LocalContinueWatching)
    /**
     * limit and offset select a slice of the rows of the given types.
     */
    fun observeContinueWatches(limit: Int, offset: Int, types: List<MelneNiaType>): Flow<List<LocalContinueWatching>>
    fun observeLatestByTypes(count: Int, types: List<MelneNiaType>): Flow<List<LocalContinueWatching>>
    fun observeContinueWatchesByTypes(types: List<MelneNiaType>): Flow<List<LocalContinueWatching>>
    suspend fun getByContentId(contentId: String): LocalContinueWatching?
    fun observeByMotherContentId(motherContentId: String): Flow<List<LocalContinueWatching>>
    suspend fun getByMotherContentId(motherContentId: String): LocalContinueWatching?
    suspend fun findById(id: String): LocalContinueWatching?
    fun getPagedContinueWatches(): Flow<PagingData<LocalContinueWatching>>
    suspend fun deleteMelneNia(id: String, type: MelneNiaType)
    /**
     * The list itself is nullable, so callers must handle null as well as an empty list.
     */
    suspend fun getAllLocalContinueWatches(): List<LocalContinueWatching>?
    suspend fun deleteLocalMelneNia(item: LocalContinueWatching)
}
