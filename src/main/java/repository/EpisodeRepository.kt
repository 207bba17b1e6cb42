package repository

import app.episodes.EpisodesRequestParams
import com.jalvatec.kmp.channel.episode.data.model.GetChannelEpisodesByDateResponse
import com.jalvatec.kmp.channel.episode.data.model.GetEpisodeDetailResponse
import com.jalvatec.kmp.network.data.model.BaseResponse

/**
 * An archive episode and a channel's episodes of a day, as the remote source gives them.
 */
interface EpisodeRepository {
    suspend fun getEpisodeDetail(episodeId: String): Result<BaseResponse<GetEpisodeDetailResponse>>

    suspend fun getChannelEpisodesByDate(
        channelId: String,
        params: EpisodesRequestParams
    ): Result<BaseResponse<GetChannelEpisodesByDateResponse>>
}
