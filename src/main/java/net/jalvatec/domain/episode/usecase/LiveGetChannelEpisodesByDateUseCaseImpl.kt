/*
 * Builds display list items from the repository's per-date channel episodes response. On success,
 * each episode of the first returned channel becomes an EpisodeItem with a formatted image,
 * duration, view count, program title and start time, and the list is closed with a footer. An
 * empty or missing result becomes an empty marker plus a footer instead. Every item then gets
 * start and end colours from one fixed gradient before the list is emitted. An error response is
 * thrown out of the flow, and any other state emits nothing.
 */
package net.jalvatec.domain.episode.usecase

import network.ApiResponse
import co.cytadex.general.tools.formatDuration
import co.cytadex.general.tools.formatViewCount
import co.cytadex.general.tools.gradientColor
import co.cytadex.general.tools.imageUrl
import dateutils.addDays
import dateutils.toDate
import episodelist.EpisodeEmpty
import episodelist.EpisodeFooter
import episodelist.EpisodeItem
import episodelist.EpisodeItemDetail
import episodelist.EpisodeListItem
import java.util.Date
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.transform
import net.jalvatec.data.sharemodel.Episode
import net.jalvatec.domain.episode.R
import repository.EpisodeRepository
import requests.EpisodesRequestParams
import timeformat.DateFormatter
import usecases.LiveGetChannelEpisodesByDateUseCase

class LiveGetChannelEpisodesByDateUseCaseImpl(
    private val remoteDataSource: EpisodeRepository,
    private val timeFormatter: DateFormatter
) : LiveGetChannelEpisodesByDateUseCase {
    
    override suspend fun invoke(
        alias: String,
        params: EpisodesRequestParams,
    ): Flow<List<EpisodeListItem>> {
        return remoteDataSource.getChannelEpisodesByDate(alias, params).transform {
            when (it) {
                is ApiResponse.Success -> {
                    val episodesList = it.data?.body?.queryChannel?.firstOrNull()?.episodes
                    // The null-or-empty check covers a missing body, a missing channel, null
                    // episodes and an empty list alike, so all of them take the empty branch.
                    val items: MutableList<EpisodeListItem> = if (!episodesList.isNullOrEmpty()) {
                        // A missing duration becomes "", a missing view count stays null, and a
                        // missing start time falls back to the current time before formatting.
                        val mappedItems = episodesList.map<Episode, EpisodeListItem> { episode ->
                            EpisodeItem(
                                EpisodeItemDetail(
                                    episode.episodeId,
                                    episode.alias,
                                    imageUrl("episodeImages", episode.image),
                                    episode.title,
                                    null,
                                    episode.duration?.let { duration -> formatDuration(duration) } ?: "",
                                    episode.viewCount?.let { viewCount -> formatViewCount(viewCount, null) },
                                    episode.program?.title,
                                    timeFormatter.format(
                                        (episode.startedAt?.toDate() ?: Date()).time
                                    )
                                )
                            )
                        }.toMutableList()
                        // The footer always comes last, so n episodes give n + 1 items.
                        mappedItems.add(EpisodeFooter(message = R.string.live_more_programs_next_day))
                        mappedItems
                    } else {
                        // Here the footer's lastItemId is the time one day before now, in
                        // milliseconds.
                        mutableListOf(
                            EpisodeEmpty(),
                            EpisodeFooter(
                                lastItemId = Date().addDays(-1).time,
                                message = R.string.live_more_programs_next_day
                            )
                        )
                    }
                    //Apply default gradients
                    val gradient = Pair("#000000", "#E610151A")
                    // Colour steps are computed against the final size, footer included, so this
                    // must run after the list is complete.
                    items.forEachIndexed { index, item ->
                        item.setStartColor(gradientColor(gradient, index, items.size))
                        // The end colour of item i uses the same arguments as the start colour of
                        // item i + 1; with 3 items, the steps are 0–1, 1–2 and 2–3.
                        item.setEndColor(gradientColor(gradient, index + 1, items.size))
                    }
                    // The whole list is emitted once per success response, after its items have
                    // been coloured in place.
                    emit(items)
                }
                is ApiResponse.Error -> {
                    //todo change the Exception to specific exception
                    throw Exception()
                }
                else -> {}
            }
        }
    }
}
