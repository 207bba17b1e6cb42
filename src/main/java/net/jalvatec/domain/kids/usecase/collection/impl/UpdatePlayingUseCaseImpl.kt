/*
 * Moves the playing marker from one episode row to another across the season list, returning a new
 * list rather than changing the given one. The work runs on the Default dispatcher fetched from
 * Koin, and each season touched is rebuilt through updateEpisodePlaying.
 */
package net.jalvatec.domain.kids.usecase.collection.impl

import org.koin.core.qualifier.named
import coroutine.CoroutineLauncher
import kotlinx.coroutines.CoroutineDispatcher
import model.EpisodeItem
import model.Season
import net.jalvatec.common.dispatchers.TWDispatchers
import org.koin.java.KoinJavaComponent
import usecase.UpdatePlayingUseCase

class UpdatePlayingUseCaseImpl : UpdatePlayingUseCase {

    override suspend fun changePlaying(
        seasons: List<Season>,
        newSeasonIndex: Int,
        newEpisodeIndex: Int,
        oldSeasonIndex: Int,
        oldEpisodeIndex: Int
    ): List<Season> = CoroutineLauncher.withContext(
        KoinJavaComponent.get<CoroutineDispatcher>(
            CoroutineDispatcher::class.java,
            named(TWDispatchers.Default)
        )
    ) {
        // Both season indices must be valid positions in seasons, else the list access throws.
        val updatedSeasons = seasons.toMutableList()
        if (oldSeasonIndex == newSeasonIndex) {
            // The old row is cleared before the new one is set, so if both point at the same
            // episode it ends up playing.
            updatedSeasons[oldSeasonIndex] = updateEpisodePlaying(
                episodes = updatedSeasons[oldSeasonIndex],
                position = oldEpisodeIndex,
                isPlaying = false
            )
            updatedSeasons[newSeasonIndex] = updateEpisodePlaying(
                episodes = updatedSeasons[newSeasonIndex],
                position = newEpisodeIndex,
                isPlaying = true
            )
        } else {
            updatedSeasons[oldSeasonIndex] = updateEpisodePlaying(
                episodes = updatedSeasons[oldSeasonIndex],
                position = oldEpisodeIndex,
                isPlaying = false
            )
            updatedSeasons[newSeasonIndex] = updateEpisodePlaying(
                episodes = updatedSeasons[newSeasonIndex],
                position = newEpisodeIndex,
                isPlaying = true
            )
        }
        updatedSeasons
    }

    private fun updateEpisodePlaying(episodes: Season, position: Int, isPlaying: Boolean): Season {
        val updatedEpisodes = episodes.episodes.toMutableList()
        // Out-of-range positions such as -1, and rows that are not EpisodeItem such as a header,
        // leave the rows as they were, though a copied season is still returned.
        if (position >= 0 && position < updatedEpisodes.size) {
            (updatedEpisodes[position] as? EpisodeItem)?.let {
                updatedEpisodes[position] = it.copy(isPlaying = isPlaying)
            }
        }
        return episodes.copy(episodes = updatedEpisodes)
    }
}
