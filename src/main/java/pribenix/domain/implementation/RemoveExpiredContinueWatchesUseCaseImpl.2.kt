/*
 * Deletes expirable entries whose expiry has passed, using one snapshot of the list and the given
 * dispatcher.
 */
package pribenix.domain.implementation

import com.jalvatec.kmp.room.enums.MelneNiaType
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.first
import melnenia.MelneNiaRepository
import melnenia.RemoveExpiredContinueWatchesUseCase

internal class RemoveExpiredContinueWatchesUseCaseImpl(
    private val repository: MelneNiaRepository,
    private val dispatcher: CoroutineDispatcher
) : RemoveExpiredContinueWatchesUseCase {

    override suspend fun invoke() {
        val list = repository
            .observeByType(MelneNiaType.EXPIRABLE)
            .first()

        withContext(dispatcher) {
            val now = System.currentTimeMillis()
            // An entry whose expiry equals now is kept, since the check is strict.
            list.filter { it.melneNiaExpiryDate < now }
                .forEach {
                    repository.removeByMotherContentId(
                        motherContentId = it.motherContentId,
                        melneNiaType = it.type
                    )
                }
        }
    }

}
