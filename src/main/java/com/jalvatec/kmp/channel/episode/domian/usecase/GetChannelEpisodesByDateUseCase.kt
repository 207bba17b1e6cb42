/*
 * Contract for loading one channel's episodes for given parameters and a date string, returned as
 * a Result.
 */
package com.jalvatec.kmp.channel.episode.domian.usecase

import app.epg.ChannelEpisodesByDate
import app.episodes.EpisodesRequestParams

interface GetChannelEpisodesByDateUseCase {
    suspend fun getChannelEpisodesByDate(
        channelId: String,
        params: EpisodesRequestParams,
        date: String
    ): Result<ChannelEpisodesByDate>
}
