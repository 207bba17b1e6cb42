package pribenix.domain.implementation

import clock.ServerClock
import app.catalog.LocalContinueWatching
import app.evdetix.MelneNiaItem
import melnenia.IspCostChecker
import melnenia.MelneNiaRepository
import kotlin.coroutines.CoroutineContext
import kotlin.time.Duration.Companion.milliseconds
import kotlinx.coroutines.withContext

/**
 * Saves a player's resume entry in the local continue-watching table: one row per content, which a
 * later save of the same content replaces.
 */
class SetMelneNiaUseCaseImpl(
    private val repository: MelneNiaRepository,
    private val coroutineContext: CoroutineContext,
) : IspCostChecker {

    /**
     * Builds a local continue-watching entry that expires 30 days from now, then saves it through
     * the repository.
     */
    override suspend operator fun invoke(item: MelneNiaItem) {
        val expiryTime = addExpiryToCurrentDate(day = 30)
        // The row already kept for this content keeps its id, so the save replaces it.
        val existing = repository.getByContentId(item.contentId)
        val entry =
            LocalContinueWatching(
                id = existing?.id ?: 0,
                motherContentId = item.motherContentId,
                contentId = item.contentId,
                title = item.title,
                duration = item.duration,
                position = item.position,
                lastTitrationStart = item.lastTitrationStart,
                expireTime = expiryTime,
                currentSeason = item.currentSeason,
                currentEpisode = item.currentEpisode,
                nextSeason = item.nextSeason,
                nextEpisode = item.nextEpisode,
                nextEpisodePoster = item.nextEpisodePoster,
                nextEpisodeContentId = item.nextEpisodeId,
                currentReadableDuration = item.currentReadableDuration,
                nextEpisodeReadableDuration = item.nextEpisodeReadableDuration,
                poster = item.poster,
                type = item.type,
                age = item.age,
                createdAt = ServerClock.now().toEpochMilliseconds(),
            )
        repository.updateMelneNia(entry)
    }

    /**
     * The 24L makes the product a Long, since 30 days is 2,592,000,000 ms and would overflow Int.
     */
    suspend fun addExpiryToCurrentDate(day: Int): Long {
        val expiryMilliSeconds = withContext(coroutineContext) {
            day * 24L * 60 * 60 * 1000
        }
        // Expiry is measured from server time, like createdAt, not device time.
        return ServerClock.now()
            .plus(expiryMilliSeconds.milliseconds)
            .toEpochMilliseconds()
    }
}
