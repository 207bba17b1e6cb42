/*
 * Picks a season, works out which page of its episodes to request next, and streams the repository
 * result through SerialEpisodesCollector into the caller's flow.
 */
package net.jalvatec.domain.kids.usecase.collection.impl

import kotlinx.coroutines.flow.FlowCollector
import model.Season
import net.jalvatec.data.kids.KidsRepository
import resource.Resource

internal suspend fun FlowCollector<Resource<List<Season>>>.collectSerialEpisodes(
    kidsRepository: KidsRepository,
    seasonNumber: Int?,
    seasons: List<Season>,
    alias: String?,
    limit: Int,
    sort: String?
) {
    // With no season number given, takes the last unlocked season, else 0; e.g. seasons 1 and 2
    // unlocked and 3 locked gives 2.
    val resolvedSeasonNumber = seasonNumber ?: seasons.lastOrNull { !it.locked }?.number ?: 0
    val currentSeason = seasons.find { it.number == resolvedSeasonNumber }
    if (currentSeason?.locked == true) {
        return
    }
    // episodes are loaded in pages of 15
    val seasonPageIndex = if (currentSeason?.episodes.isNullOrEmpty()) {
        0
    } else {
        (currentSeason?.episodes?.size ?: 15) / 15
    }

    kidsRepository.getSerialEpisodes(
        serialAlias = alias,
        seasonStart = seasonPageIndex,
        seasonCount = limit,
        sortType = sort,
        season = resolvedSeasonNumber
    ).collect(SerialEpisodesCollector(currentSeason, this, seasons, alias))
}
