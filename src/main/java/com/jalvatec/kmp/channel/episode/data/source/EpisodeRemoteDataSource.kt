/*
 * Declares the remote calls for episode data: one fetches a single episode's detail by id, the
 * other a channel's episodes for given request parameters, each returning a BaseResponse inside a
 * Result.
 */
package com.jalvatec.kmp.channel.episode.data.source

import app.episodes.EpisodesRequestParams
import com.jalvatec.kmp.channel.episode.data.model.GetChannelEpisodesByDateResponse
import com.jalvatec.kmp.channel.episode.data.model.GetEpisodeDetailResponse
import com.jalvatec.kmp.network.data.model.BaseResponse

interface EpisodeRemoteDataSource {
    suspend fun getEpisodeDetail(episodeId: String): Result<BaseResponse<GetEpisodeDetailResponse>>
    suspend fun getChannelEpisodesByDate(channelId: String, params: EpisodesRequestParams): Result<BaseResponse<GetChannelEpisodesByDateResponse>>
}
