/*
 * Updates the playing state of a paged list of seasons on Dispatchers.Default, returning a new
 * list. invoke stores seasonIsPlaying on the season at position seriesIndex. A value of 0 then
 * clears every episode. Any other value lets applyPlayingState set one episode's flag in the
 * season whose seasonIndex equals seriesIndex, and clears the flags in all other seasons.
 */
package com.jalvatec.kmp.productkids.domain.useCase.impl

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.kids.season.ValbeNixItemEpisode
import app.kids.season.ValbeNixSeason
import kidsusecase.UpdatePlayingUseCase

class UpdatePlayingUseCaseImpl : UpdatePlayingUseCase {

    /**
     * A valid seasonIndex sets that item's flag; setting it clears the other episodes' flags, so one
     * episode plays at a time. Any other index, such as -1, clears the flag on every episode.
     */
    private fun applyPlayingState(
        season: ValbeNixSeason,
        seasonIndex: Int,
        isPlaying: Boolean,
    ): ValbeNixSeason {
        val list = season.seasonItems.toMutableList()

        if (seasonIndex in list.indices) {
            if (list[seasonIndex] is ValbeNixItemEpisode) {
                // When isPlaying is false nothing else is cleared, so only the chosen episode's
                // flag changes.
                if (isPlaying) list.replaceAll { if (it is ValbeNixItemEpisode) it.copy(isPlaying = false) else it }
                list[seasonIndex] = (list[seasonIndex] as ValbeNixItemEpisode).copy(isPlaying = isPlaying)
            }

            return season.copy(
                seasonItems = list,
            )
        }

        return season.copy(
            seasonItems = list.map {
                if (it is ValbeNixItemEpisode) {
                    it.copy(isPlaying = false)
                } else it
            },
        )
    }

    override suspend fun invoke(
        pagedList: List<ValbeNixSeason>,
        seasonIndex: Int,
        seriesIndex: Int,
        seasonIsPlaying: Int,
    ) = withContext(Dispatchers.Default) {
        val mutablePagedList = pagedList.toMutableList().apply {
            this[seriesIndex] = this[seriesIndex].copy(isPlaying = seasonIsPlaying)
        }

        when (seasonIsPlaying) {
            // Zero also resets isEndOfPagination on every season, while the isPlaying value set
            // above is kept.
            0 -> {
                mutablePagedList.map { model ->
                    model.copy(
                        seasonItems = model.seasonItems.map {
                            if (it is ValbeNixItemEpisode) {
                                it.copy(isPlaying = false)
                            } else it
                        },
                        isEndOfPagination = false,
                    )
                }
            }
            else -> {
                // Here seriesIndex is compared with each season's seasonIndex field, whereas above
                // it picks a list position. Any value other than 1, such as 2, passes isPlaying
                // false, clearing only the chosen episode.
                mutablePagedList.map { season ->
                    if (season.seasonIndex == seriesIndex) {
                        applyPlayingState(season, seasonIndex, seasonIsPlaying == 1)
                    } else {
                        applyPlayingState(season, -1, seasonIsPlaying == 1)
                    }
                }
            }
        }
    }
}
