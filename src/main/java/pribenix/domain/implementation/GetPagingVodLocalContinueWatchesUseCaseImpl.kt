/*
 * Turns the repository's paged continue-watch records into domain items and runs that work on the
 * injected dispatcher. Each page is mapped to domain, filtered by watch percentage, then completed
 * serial episodes go through withDefaultFields.
 */
package pribenix.domain.implementation

import androidx.paging.PagingData
import androidx.paging.filter
import androidx.paging.map
import com.jalvatec.kmp.room.enums.MelneNiaType
import config.MelneNiaManager
import enums.ContinueWatchPercentageType
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import ts.MelneNiaRepository
import pribenix.domain.implementation.GetContinueWatchesUseCase
import app.evdetix.MelneNiaItem
import utility.mapToDomain
import utility.withDefaultFields

class GetPagingVodLocalContinueWatchesUseCaseImpl(
    private val repository: MelneNiaRepository,
    private val dispatcher: CoroutineDispatcher,
) : GetContinueWatchesUseCase {

    override fun invoke(): Flow<PagingData<MelneNiaItem>> {
        // Filtering runs before mapToNextEpisode, so the mapping only sees kept items; both steps
        // call resolveSeriesWatchType on their own.
        return repository.pagingContinueWatches()
            .map { pagingData ->
                pagingData.mapToDomain()
                    .filterShowable()
                    .mapToNextEpisode()
            }
            .flowOn(dispatcher)
    }

    // Keeps half-watched items, and finished serial episodes that have a next episode.
    private fun PagingData<MelneNiaItem>.filterShowable() =
        filter { melneNiaItem ->
            val percentage = MelneNiaManager.resolveSeriesWatchType(melneNiaItem)
            // A completed VOD_SERIAL with a nextEpisodeId takes this branch and is kept; the same
            // item with a null nextEpisodeId falls to the else branch and is dropped.
            if (melneNiaItem.type == MelneNiaType.VOD_SERIAL &&
                percentage == ContinueWatchPercentageType.COMPLETED_WATCH &&
                melneNiaItem.nextEpisodeId != null
            ) {
                percentage == ContinueWatchPercentageType.COMPLETED_WATCH
            } else {
                // Non-serial items, such as a completed movie, are kept only when MIDDLE_WATCH.
                percentage == ContinueWatchPercentageType.MIDDLE_WATCH
            }
        }

    private fun PagingData<MelneNiaItem>.mapToNextEpisode() =
        map { melneNiaItem ->
            if (MelneNiaManager.resolveSeriesWatchType(melneNiaItem) == ContinueWatchPercentageType.COMPLETED_WATCH
                && melneNiaItem.type == MelneNiaType.VOD_SERIAL
            ) {
                // If withDefaultFields yields null, the item is emitted unchanged.
                melneNiaItem.withDefaultFields() ?: melneNiaItem
            } else melneNiaItem
        }
}
