package datasource

import androidx.paging.PagingData
import kotlinx.coroutines.flow.Flow
import melnenia.MelneNiaRepository
import app.catalog.LocalContinueWatching

/**
 * The watched list's pages: the local continue-watching table, through the repository's pager.
 */
class ContinueWatchPagingProvider(private val repository: MelneNiaRepository) {
    operator fun invoke(): Flow<PagingData<LocalContinueWatching>> = repository.getPagedContinueWatches()
}
