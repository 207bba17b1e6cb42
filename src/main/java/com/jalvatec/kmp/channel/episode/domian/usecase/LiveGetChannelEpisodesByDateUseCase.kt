/*
 * Loads a channel's episodes as live-view entries, returned as a plain list rather than a Result.
 */
package com.jalvatec.kmp.channel.episode.domian.usecase

import app.epg.EpisodeByDateLiveStruct
import app.episodes.EpisodesRequestParams

interface LiveGetChannelEpisodesByDateUseCase {
    suspend fun getLiveChannelEpisodesByDate(
        channelId: String,
        params: EpisodesRequestParams,

        ): List<EpisodeByDateLiveStruct>
}
