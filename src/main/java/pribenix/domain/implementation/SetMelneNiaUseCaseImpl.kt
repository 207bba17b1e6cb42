package pribenix.domain.implementation

import app.catalog.LocalContinueWatching
import melnenia.MelneNiaRepository
import melnenia.SetMelneNiaUseCase
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class SetMelneNiaUseCaseImpl(
    private val repository: MelneNiaRepository,
    private val coroutineContext: CoroutineContext,
) : SetMelneNiaUseCase {

    /**
     * Sets the expiry 30 days from now, then runs the insert and the removal at the same time;
     * invoke returns only after both finish.
     */
    override suspend operator fun invoke(item: LocalContinueWatching) {
        addExpiryToCurrentDate(expiryInDays = 30)
            .takeIf { it != 0L }
            ?.let { item.melneNiaExpiryDate = it }

        coroutineScope {
            launch {
                repository.insertMelneNia(item = item)
            }

            launch {
                repository.removeByMotherContentId(
                    motherContentId = item.motherContentId,
                    melneNiaType = item.type
                )
            }
        }
    }

    private suspend fun addExpiryToCurrentDate(expiryInDays: Int): Long {
        val expiryMilliSeconds = withContext(coroutineContext) {
            // The 24L keeps this in Long: 30 days is 2,592,000,000 ms, which is more than Int can
            // hold.
            expiryInDays * 24L * 60 * 60 * 1000
        }
        return System.currentTimeMillis() + expiryMilliSeconds
    }
}
