/*
 * Turns each upstream episodes-by-tag response into one flat display list, one emitted list per
 * upstream value. On success, a header comes first and every episode follows, each wrapped in
 * ListItemWrapper. On error, the flow throws instead of emitting.
 */
package net.jalvatec.domain.tag.usecase

import co.cytadex.general.tools.buildImageUrl
import co.cytadex.general.tools.formatDuration
import co.cytadex.general.tools.formatViewCount
import co.cytadex.networking.response.BaseResponse
import dateutils.toDate
import episodelist.EpisodeListItem
import episodelist.HeaderListItem
import episodelist.ListItemWrapper
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import net.jalvatec.data.sharemodel.tagmodule.GetEpisodesByTagIdResponse
import network.ApiResponse

/**
 * formatTime receives epoch milliseconds and produces the published-date text for each episode.
 */
internal fun liveEpisodesByTagIdFlow(
    upstream: Flow<ApiResponse<BaseResponse<GetEpisodesByTagIdResponse>>>,
    formatTime: (Long) -> String,
): Flow<List<Any>> =
    flow {
        upstream.collect { result ->
            when (result) {
                is ApiResponse.Success -> {
                    // Any null along the body-to-episodes chain gives an empty list, so a success
                    // still emits just the header. A missing duration gives "", a missing view
                    // count gives null, and an unparsed start time passes 0L to formatTime.
                    val data =
                        result.data
                            ?.body
                            ?.episodesByTagIdContainer
                            ?.episodes
                            ?.map { episode ->
                                EpisodeListItem(
                                    episodeId = episode.episodeId,
                                    alias = episode.alias,
                                    imageUrl = buildImageUrl("episodeImages", episode.image),
                                    title = episode.title,
                                    showTimeConverted = episode.showTimeConverted,
                                    durationText = episode.duration?.let(::formatDuration) ?: "",
                                    viewCountText = episode.viewCount?.let { formatViewCount(it, null) },
                                    programTitle = episode.program?.title,
                                    publishedDateText = formatTime((episode.startedAt.toDate()?.time ?: 0L)),
                                )
                            }.orEmpty()

                    emit(
                        buildList {
                            // The header always sits at index 0, so episode N ends up at index
                            // N+1.
                            add(HeaderListItem())
                            addAll(data.map(::ListItemWrapper))
                        },
                    )
                }

                is ApiResponse.Error -> {
                    // Throwing ends collection of the flow, so later upstream values are never
                    // processed.
                    throw Exception()
                }
            }
        }
    }
