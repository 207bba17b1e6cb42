/*
 * Observes the newest stored program entries, capped by the configured program limit, and emits
 * only those under the given programId whose progress resolves to mid-watch. Mapping and filtering
 * run on the injected dispatcher.
 */
package pribenix.domain.implementation

import com.jalvatec.kmp.room.enums.MelneNiaType
import config.MelneNiaManager
import melnenia.MelneNiaRepository as ContinueWatchRepository
import domain.GetAllProgramLocalContinueWatchesUseCase
import enums.ContinueWatchPercentageType
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import app.evdetix.MelneNiaItem
import utility.toMelneNiaList

class GetAllProgramLocalContinueWatchesUseCaseImpl(
    private val melneNiaRepository: ContinueWatchRepository,
    private val dispatcher: CoroutineDispatcher,
) : GetAllProgramLocalContinueWatchesUseCase {
    override operator fun invoke(programId: String): Flow<List<MelneNiaItem>> {
        val types = listOf(MelneNiaType.PROGRAM)
        // The limit caps how many newest entries are read before the programId filter runs. If
        // most of them belong to other programs, fewer entries or an empty list are emitted.
        val config = MelneNiaManager.getUtilityConfig().programLimit
        return melneNiaRepository.observeLatestByTypes(config, types)
            .map { items ->
                items.toMelneNiaList().filter { item ->
                    item.type == MelneNiaType.PROGRAM &&
                            item.motherContentId == programId &&
                            with(MelneNiaManager) { item.resolveLiveWatchType() } == ContinueWatchPercentageType.MIDDLE_WATCH
                }
            }
            .flowOn(dispatcher)
    }
}
