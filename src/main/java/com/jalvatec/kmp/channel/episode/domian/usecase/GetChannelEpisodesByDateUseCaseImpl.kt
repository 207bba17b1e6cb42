/*
 * Loads a channel's episodes from EpisodeRepository and maps the first returned channel into a
 * ChannelEpisodesByDate. The repository Result is folded: on success the body is walked down to
 * its first queryChannel entry, and each episode DTO is copied with a play flag and a formatted
 * start time, then passed to u1_2.toEpisode with an empty second argument. On failure the error is
 * forwarded as described inline.
 */
package com.jalvatec.kmp.channel.episode.domian.usecase

import androidx.compose.ui.platform.u1_2
import app.datetime.PersianDateFormatter
import app.epg.ChannelEpisodesByDate
import app.episodes.EpisodesRequestParams
import repository.EpisodeRepository
import com.jalvatec.kmp.network.exception.JalvatecException

class GetChannelEpisodesByDateUseCaseImpl(
    private val dataSource: EpisodeRepository,
    persianDateFormatter: PersianDateFormatter,
) : GetChannelEpisodesByDateUseCase {
    /**
     * A null body or an empty queryChannel list still succeeds: channelId and name become empty
     * strings and episodes stays null. The descriptor loses every slash, so "a/b/" becomes "ab".
     */
    override suspend fun getChannelEpisodesByDate(
        channelId: String,
        params: EpisodesRequestParams,
        date: String
    ): Result<ChannelEpisodesByDate> {

        // A failure that is not already a JalvatecException is rewrapped with its message, or
        // empty text, and code 0. Callers therefore only see JalvatecException.
        return dataSource.getChannelEpisodesByDate(channelId, params = params)
            .fold(onSuccess = {
                Result.success(
                    it.body?.queryChannel?.firstOrNull().let { response ->
                        ChannelEpisodesByDate(
                            channelId = response?.channelId.orEmpty(),
                            episodes = response?.episodes?.map { episode ->
                                // The episode whose id matches the given one is marked as focused
                                u1_2.toEpisode(
                                    episode.copy(
                                        isPlaying = episode.episodeId == date,
                                        clock = episode.startedAt?.let {
                                            // Only a present startedAt is formatted; a null start
                                            // time gives an empty clock string.
                                            PersianDateFormatter.formatTimeText(
                                                it
                                            )
                                        }.orEmpty()
                                    ),
                                    ""
                                )
                            },
                            name = response?.name.orEmpty(),
                            descriptor = response?.descriptor?.replace("/", "").orEmpty()
                        )
                    }
                )
            }, onFailure = {
                if (it is JalvatecException)
                    Result.failure(it)
                else
                    Result.failure(JalvatecException(it.message.orEmpty(), 0))
            })

    }
}
