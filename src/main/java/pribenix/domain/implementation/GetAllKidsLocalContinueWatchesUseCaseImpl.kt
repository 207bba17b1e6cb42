/*
 * Builds a flow of kids continue-watching items. It reads KIDS_MOVIE and KIDS_SERIAL rows from the
 * repository using the configured offset, converts them, and groups them by motherContentId. Each
 * group yields at most one serial entry, the newest by createAt, followed by every non-serial
 * entry that resolveKidsWatchType rates MIDDLE_WATCH. All mapping runs on the injected dispatcher.
 */
package pribenix.domain.implementation

import com.jalvatec.kmp.room.enums.MelneNiaType
import config.MelneNiaManager
import melnenia.MelneNiaRepository as ContinueWatchRepository
import domain.MyVideosRepository
import enums.ContinueWatchPercentageType
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import app.evdetix.MelneNiaItem
import utility.toMelneNiaList
import utility.withDefaultFields

class GetAllKidsLocalContinueWatchesUseCaseImpl(
    private val repository: ContinueWatchRepository,
    private val dispatcher: CoroutineDispatcher
) : MyVideosRepository {
    override operator fun invoke(limit: Int): Flow<List<MelneNiaItem>> {
        val types = listOf(
            MelneNiaType.KIDS_MOVIE,
            MelneNiaType.KIDS_SERIAL,
        )
        // The config is read once per invoke, so a later offset change affects only flows built
        // afterwards.
        val config = MelneNiaManager.getUtilityConfig()
        return repository.observeContinueWatches(limit, config.melneNiaOffset, types)
            .map { continueWatches ->
                continueWatches.toMelneNiaList().groupBy { it.motherContentId }.values.flatMap { group ->
                    val serials = group.filter { it.type == MelneNiaType.KIDS_SERIAL }
                    val movies = group
                        .filter {
                            it.type != MelneNiaType.KIDS_SERIAL &&
                                    MelneNiaManager.resolveKidsWatchType(it) == ContinueWatchPercentageType.MIDDLE_WATCH
                        }
                    // Per mother content: the latest serial entry first, then the unfinished movies
                    val serial = serials.maxByOrNull { it.createAt ?: 0L }
                    // For example, MIDDLE_WATCH keeps the serial as it is, and COMPLETED_WATCH
                    // swaps in its withDefaultFields copy. Any other rating, or no serial at all,
                    // adds no serial entry.
                    val serialHeadItem = when (serial?.let { MelneNiaManager.resolveKidsWatchType(it) }) {
                        ContinueWatchPercentageType.MIDDLE_WATCH -> {
                            serial
                        }
                        ContinueWatchPercentageType.COMPLETED_WATCH -> {
                            serial?.withDefaultFields()
                        }
                        else -> {
                            null
                        }
                    }
                    buildList {
                        serialHeadItem?.let(::add)
                        addAll(movies)
                    }
                }
            }
            .flowOn(dispatcher)
    }
}
