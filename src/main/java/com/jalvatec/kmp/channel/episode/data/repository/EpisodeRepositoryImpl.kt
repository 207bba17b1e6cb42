/*
 * Implements the episode repository by passing each call unchanged to the remote data source, so
 * results and errors come straight from it.
 */
package com.jalvatec.kmp.channel.episode.data.repository

import com.jalvatec.kmp.channel.episode.data.source.EpisodeRemoteDataSource
import app.episodes.EpisodesRequestParams
import repository.EpisodeRepository

class EpisodeRepositoryImpl(private val dataSource: EpisodeRemoteDataSource) : EpisodeRepository {
    /**
     * The return type is inferred from the data source call.
     */
    override suspend fun getEpisodeDetail(episodeId: String) =
        dataSource.getEpisodeDetail(episodeId)

    override suspend fun getChannelEpisodesByDate(
        channelId: String,
        params: EpisodesRequestParams
    ) = dataSource.getChannelEpisodesByDate(channelId, params)
}
