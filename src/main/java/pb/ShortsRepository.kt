package pb

import androidx.paging.PagingData
import clip.watch.WatchProgressCache
import co.cytadex.shorts.data.paging.ShortsPagingSource
import co.cytadex.shorts.data.source.ShortsLocalDataSource
import co.cytadex.shorts.data.source.ShortsRemoteDataSource
import com.jalvatec.kmp.PagerUtils
import kotlinx.coroutines.flow.Flow
import paging.PagingRepository
import shortvideo.model.ShortVideo

/**
 * The shorts feed (written from its callers: the Koin factory and the feed's view model): pages of
 * clips from the server, the watch time registered per clip until a page request sends it, and the
 * stored flag that the user has scrolled the feed once.
 */
internal class ShortsRepository(
    private val remoteDataSource: ShortsRemoteDataSource,
    private val watchCache: WatchProgressCache,
    private val localDataSource: ShortsLocalDataSource,
) : PagingRepository {

    private var generation = 0L

    override fun getPagedItems(onSuccess: suspend () -> Unit): Flow<PagingData<ShortVideo>> =
        PagerUtils.pagingFlow { ShortsPagingSource(remoteDataSource, watchCache, onSuccess) }

    override fun isLoading(): Flow<Boolean?> = localDataSource.observeScrolled

    override fun updateWatchProgress(episodeId: String, watchPercent: Long, duration: Int?) {
        synchronized(watchCache) {
            val state = watchCache.entries[episodeId]
            watchCache.entries[episodeId] = WatchProgressCache.ClipState(
                totalWatchMillis = (state?.totalWatchMillis ?: 0L) + watchPercent,
                acknowledgedWatchMillis = state?.acknowledgedWatchMillis ?: 0L,
                registrationGeneration = ++generation,
                acknowledgedGeneration = state?.acknowledgedGeneration ?: 0L,
                durationSec = duration ?: state?.durationSec,
            )
        }
    }

    override suspend fun refresh() = localDataSource.markScrolled()
}
