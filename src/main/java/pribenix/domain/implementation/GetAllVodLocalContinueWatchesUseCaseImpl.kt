/*
 * Observes the newest movie and serial entries, up to the configured VOD limit, and reduces them
 * into one continue-watching list grouped by motherContentId. Each group keeps at most one serial
 * entry and then any non-serial entries still in mid-watch. Flow work runs on the injected
 * dispatcher.
 */
package pribenix.domain.implementation

import com.jalvatec.kmp.room.enums.MelneNiaType
import config.MelneNiaManager
import melnenia.MelneNiaRepository as ContinueWatchRepository
import domain.GetAllVodLocalContinueWatchesUseCase
import enums.ContinueWatchPercentageType
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import app.evdetix.MelneNiaItem
import utility.toMelneNiaList
import utility.withDefaultFields

class GetAllVodLocalContinueWatchesUseCaseImpl(
    private val melneNiaRepository: ContinueWatchRepository,
    private val dispatcher: CoroutineDispatcher,
) : GetAllVodLocalContinueWatchesUseCase {

    override operator fun invoke(): Flow<List<MelneNiaItem>> {
        val types = listOf(MelneNiaType.VOD_MOVIE, MelneNiaType.VOD_SERIAL)
        val config = MelneNiaManager.getUtilityConfig().vodLimit
        return melneNiaRepository.observeLatestByTypes(config, types)
            .map { items ->
                // Per content: the latest serial entry (reset when completed) followed by unfinished non-serial entries
                items.toMelneNiaList()
                    .groupBy { it.motherContentId }
                    .flatMap { (_, group) ->
                        val vodSerials = group.filter { it.type == MelneNiaType.VOD_SERIAL }
                        // Anything that is not VOD_SERIAL counts as a movie, which here means
                        // VOD_MOVIE.
                        val vodMovies = group.filter { it.type != MelneNiaType.VOD_SERIAL }
                        // An entry with no createAt ranks as 0, so createAt 100 beats null. Any
                        // other watch type drops the serial from the group entirely.
                        val bestVodSerial = vodSerials
                            .maxByOrNull { it.createAt ?: 0L }
                            ?.let { item ->
                                when (MelneNiaManager.resolveSeriesWatchType(item)) {
                                    ContinueWatchPercentageType.MIDDLE_WATCH -> item
                                    ContinueWatchPercentageType.COMPLETED_WATCH -> item.withDefaultFields()
                                    else -> null
                                }
                            }
                        // The serial comes first in each group. Groups follow the order in which
                        // each motherContentId first appears, because groupBy keeps insertion
                        // order.
                        buildList<MelneNiaItem> {
                            if (bestVodSerial != null) add(bestVodSerial)
                            addAll(vodMovies.filter {
                                MelneNiaManager.resolveSeriesWatchType(it) == ContinueWatchPercentageType.MIDDLE_WATCH
                            })
                        }
                    }
            }
            .flowOn(dispatcher)
    }
}
