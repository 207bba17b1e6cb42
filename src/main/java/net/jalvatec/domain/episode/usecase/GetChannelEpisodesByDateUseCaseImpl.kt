/*
 * Turns a channel's episode list for one date into the shape the screen uses. The repository flow
 * is obtained when the method is called, but it is only collected when the returned flow is
 * collected. Each success is rebuilt with empty-string defaults, a formatted date per episode and
 * the selected episode marked. Errors are passed on without data, and the upstream work runs on
 * the context given by Q_2.c.
 */
package net.jalvatec.domain.episode.usecase

import network.ApiResponse
import co.cytadex.networking.response.BaseResponse
import dateformat.DateFormatter
import dateparse.isoToDate
import episodecontract.GetChannelEpisodesByDateUseCase
import episoderepository.EpisodeRepository
import episoderequest.EpisodesRequestParams
import kotlin.collections.r_2
import kotlin.text.k_2
import kotlinx.coroutines.Q_2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import net.jalvatec.data.sharemodel.episode.ChannelEpisodesByDate
import net.jalvatec.data.sharemodel.episode.GetChannelEpisodesByDateResponse

/**
 * Holds no state of its own, so one instance can serve many calls.
 */
class GetChannelEpisodesByDateUseCaseImpl(
    private val remoteDataSource: EpisodeRepository,
    private val dateFormatter: DateFormatter
) : GetChannelEpisodesByDateUseCase {
    override suspend fun getChannelEpisodesByDate(
        channelId: String,
        params: EpisodesRequestParams,
        playingEpisodeId: String
    ): Flow<ApiResponse<ChannelEpisodesByDate>> {
        val executor = remoteDataSource
            .getChannelEpisodesByDate(channelId = channelId, params = params)

        // Maps every response of the repository flow to the channel's episodes of that date
        return flow {
            // Each upstream response gives at most one emission, in the same order.
            executor.collect { apiResponse ->
                when (apiResponse) {
                    is ApiResponse.Success -> {
                        // A null response or body leads to a result with empty strings and null
                        // episodes; a body of another type makes the cast throw.
                        val data = (apiResponse.data as BaseResponse<*>?)?.body as GetChannelEpisodesByDateResponse?
                        val queryChannel = data?.queryChannel?.let { r_2.n0(it) }

                        emit(
                            value = ApiResponse.Success(
                                ChannelEpisodesByDate(
                                    channelId = queryChannel?.channelId.orEmpty(),
                                    descriptor = queryChannel?.descriptor?.let { k_2.R(it, "/", "") }.orEmpty(),
                                    name = queryChannel?.name.orEmpty(),
                                    episodes = queryChannel?.episodes?.map { episode ->
                                        val currentDate =
                                            dateFormatter.format(
                                                currentTimeMilli = episode.startedAt?.isoToDate()?.time ?: 0L
                                            )

                                        // Marks every episode whose id equals playingEpisodeId; if
                                        // none matches, no episode is marked.
                                        episode.copy(
                                            isSelected = episode.episodeId == playingEpisodeId,
                                            showDate = currentDate
                                        )
                                    }
                                ),
                                message = apiResponse.message,
                                status = apiResponse.status,
                                extra = apiResponse.extra
                            )
                        )
                    }

                    is ApiResponse.Error -> {
                        // Errors keep message, status and extra. Any other response kind is
                        // dropped without an emission.
                        emit(
                            value = ApiResponse.Error(
                                message = apiResponse.message,
                                status = apiResponse.status,
                                extra = apiResponse.extra
                            )
                        )
                    }

                    else -> {}
                }
            }
        }.flowOn(Q_2.c)
    }
}
