package pribenix.domain.implementation

import clock.ServerClock
import com.jalvatec.kmp.room.enums.MelneNiaType
import config.MelneNiaManager
import domain.ContinueWatchRepository
import domain.IspCostChecker
import app.catalog.LocalContinueWatching
import kotlin.time.Duration.Companion.milliseconds
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext
import kotlinx.coroutines.CoroutineDispatcher
import app.evdetix.MelneNiaItem

class SetMelneNiaUseCaseImpl(val repository: ContinueWatchRepository,
                                  val coroutineContext: CoroutineDispatcher
) : IspCostChecker {

    /**
     * Builds a local continue-watching entry whose expiry depends on the content type, then saves
     * it through the repository.
     */
    override suspend operator fun invoke(item: MelneNiaItem) {
        val expiryTime =
            addExpiryToCurrentDate(
                when (item.type) {
                    MelneNiaType.VOD_MOVIE -> MelneNiaManager.utilityConfig.movieExpiryDays
                    MelneNiaType.EPISODE,
                    MelneNiaType.TV_SERIES ->
                        MelneNiaManager.utilityConfig.episodeExpiryDays

                    else -> MelneNiaManager.utilityConfig.defaultExpiryDays
                }
            )

        // Duration is multiplied by 60,000 (90 gives 5,400,000); a null duration stays null.
        val duration = item.duration
        val entry =
            LocalContinueWatching(
                id = 0,
                motherContentId = item.motherContentId,
                contentId = item.contentId,
                title = item.title,
                durationMins = duration?.let { it * 60 * 1000 },
                contentPosition = item.position,
                lastActivityStart = item.lastTitrationStart,
                expirationDate = expiryTime,
                currentSeason = item.currentSeason,
                currentEpisode = item.currentEpisode,
                nextSeason = item.nextSeason,
                nextEpisode = item.nextEpisode,
                nextEpisodePoster = item.nextEpisodePoster,
                nextEpisodeId = item.nextEpisodeId,
                age = item.age,
                currentTimeDuration = item.currentReadableDuration,
                endTimeDuration = item.nextEpisodeReadableDuration,
                poster = item.poster,
                contentType = item.type,
                updatedAt = ServerClock.now().toEpochMilliseconds()
            )
        coroutineScope {
            repository.saveEntry(entry)
        }
    }

    /**
     * The 24L makes the product a Long, since 30 days is 2,592,000,000 ms and would overflow Int.
     */
    suspend fun addExpiryToCurrentDate(day: Int): Long {
        val expiryMilliSeconds = withContext(coroutineContext) {
            day * 24L * 60 * 60 * 1000
        }
        // Expiry is measured from server time, like updatedAt, not device time.
        return ServerClock.now()
            .plus(expiryMilliSeconds.milliseconds)
            .toEpochMilliseconds()
    }
}
