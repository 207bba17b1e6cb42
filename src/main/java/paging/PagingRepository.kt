/*
 * Declares a paged short-video flow that takes a suspend onSuccess callback, a nullable
 * loading-flag flow, watch-progress updates and a suspending refresh.
 */
package paging

import androidx.paging.PagingData
import kotlinx.coroutines.flow.Flow
import shortvideo.model.ShortVideo

interface PagingRepository {
    fun getPagedItems(onSuccess: (suspend () -> Unit)): Flow<PagingData<ShortVideo>>
    fun isLoading(): Flow<Boolean?>
    fun updateWatchProgress(
        episodeId: String,
        watchPercent: Long,
        duration: Int?,
    )

    suspend fun refresh()
}
