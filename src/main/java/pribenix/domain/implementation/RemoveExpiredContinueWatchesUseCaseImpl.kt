/*
 * Loads all local continue-watch entries, then on the dispatcher deletes each expired one through
 * the same repository.
 */
package pribenix.domain.implementation

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import melnenia.MelneNiaRepository
import melnenia.RemoveExpiredContinueWatchesUseCase
import clock.ServerClock

/**
 * Deletes locally stored continue-watch entries whose expiry timestamp (`expireTime`)
 * has passed according to [ServerClock].
 */
class RemoveExpiredContinueWatchesUseCaseImpl(
    private val repository: MelneNiaRepository,
    private val dispatcher: CoroutineDispatcher,
) : RemoveExpiredContinueWatchesUseCase {

    override suspend operator fun invoke() {
        // The fetch runs on the caller's context, before the switch; a null result deletes
        // nothing.
        val allContinueWatches = repository.getAllLocalContinueWatches()
        withContext(dispatcher) {
            allContinueWatches?.forEach {
                // The clock is read again for each entry; an entry whose expireTime equals now is
                // kept.
                if (it.expireTime < ServerClock.timer().nowMillis())
                    repository.deleteLocalMelneNia(it)
            }
        }
    }
}
