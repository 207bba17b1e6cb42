/*
 * Retrofit interface that fetches a channel's live links and an episode's details by numeric id,
 * adding caller headers to each request.
 */
package net.jalvatec.infrastructure.network.api;

import java.util.Map;

import net.jalvatec.infrastructure.model.links.LiveLinksModel;
import net.jalvatec.infrastructure.model.ResponseDto;
import net.jalvatec.infrastructure.model.video.VideoModel;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.Query;

public interface LinkApi {
    @GET("/v2/channels/getChannelLinks")
    Call<ResponseDto<LiveLinksModel>> getChannelLinks(@HeaderMap Map<String, String> header, @Query("channel_id") int channelId);

    /**
     * Both ints become query parameters, so episodeId 12 and downloadLink 1 give
     * ?episode_id=12&download_link=1.
     */
    @GET("/v2/programs/getEpisodeDetails")
    Call<ResponseDto<VideoModel>> getEpisodeDetails(@HeaderMap Map<String, String> header, @Query("episode_id") int episodeId, @Query("download_link") int downloadLink);
}
