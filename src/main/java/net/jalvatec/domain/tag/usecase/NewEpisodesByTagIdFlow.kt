/*
 * Builds an accumulated episode list for a tag, one emission per upstream response. Each success
 * appends the newly fetched episodes after the caller's recentEpisodes and emits them as
 * EpisodesWithTag, together with the tag name. Errors are re-emitted as ApiResponse.Error values
 * rather than thrown, so collection continues after a failure.
 */
package net.jalvatec.domain.tag.usecase

import co.cytadex.general.tools.buildImageUrl
import co.cytadex.general.tools.formatDuration
import co.cytadex.general.tools.formatViewCount
import co.cytadex.networking.response.BaseResponse
import dateutils.toDate
import episodelist.EpisodeListItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import net.jalvatec.data.sharemodel.tagmodule.GetEpisodesByTagIdResponse
import network.ApiResponse
import tagepisodes.EpisodesWithTag

/**
 * recentEpisodes may be null, which is treated the same as an empty list.
 */
internal fun newEpisodesByTagIdFlow(
    upstream: Flow<ApiResponse<BaseResponse<GetEpisodesByTagIdResponse>>>,
    recentEpisodes: List<EpisodeListItem>?,
    formatTime: (Long) -> String,
): Flow<ApiResponse<EpisodesWithTag>> =
    flow {
        upstream.collect { result ->
            when (result) {
                is ApiResponse.Success -> {
                    val container =
                        result.data
                            ?.body
                            ?.episodesByTagIdContainer

                    // toMutableList works on a new list, so the caller's recentEpisodes is not
                    // mutated. For example, 3 recent episodes plus 2 fetched ones give 5, with the
                    // recent ones first and in their original order.
                    val episodes =
                        recentEpisodes?.toMutableList() ?: mutableListOf<EpisodeListItem>()
                    // A missing body, container or episode list adds nothing, so the result can be
                    // just recentEpisodes or empty.
                    episodes.addAll(
                        container?.episodes?.map { episode ->
                            EpisodeListItem(
                                episodeId = episode.episodeId,
                                alias = episode.alias,
                                imageUrl = buildImageUrl("episodeImages", episode.image),
                                title = episode.title,
                                showTimeConverted = episode.showTimeConverted,
                                durationText = episode.duration?.let(::formatDuration) ?: "",
                                viewCountText = episode.viewCount?.let { formatViewCount(it, null) },
                                programTitle = episode.program?.title,
                                publishedDateText = formatTime(episode.startedAt.toDate()?.time ?: 0L),
                            )
                        }.orEmpty(),
                    )

                    // message, status and code are carried over from the upstream success, and a
                    // missing tag name becomes "".
                    emit(
                        ApiResponse.Success(
                            EpisodesWithTag(
                                episodes = episodes,
                                tag = container?.tag?.name ?: "",
                            ),
                            result.message,
                            result.status,
                            result.code,
                        ),
                    )
                }

                is ApiResponse.Error -> {
                    // The error is rebuilt with the same message, status and code, and it carries
                    // no episodes.
                    emit(
                        ApiResponse.Error(
                            result.message,
                            result.status,
                            result.code,
                        ),
                    )
                }
            }
        }
    }
