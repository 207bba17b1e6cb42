package net.jalvatec.infrastructure.network.api;

import java.util.Map;

import net.jalvatec.infrastructure.model.c.b_2;
import net.jalvatec.infrastructure.model.g_2;
import net.jalvatec.infrastructure.model.video.a_2;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.Query;

public interface LinkApi {
    @GET("/v2/channels/getChannelLinks")
    Call<g_2<b_2>> getChannelLinks(@HeaderMap Map<String, String> header, @Query("channel_id") int channelId);

    /**
     * Both ids are ints, so episode_id and download_link are always sent and can never be left
     * out.
     */
    @GET("/v2/programs/getEpisodeDetails")
    Call<g_2<a_2>> getEpisodeDetails(@HeaderMap Map<String, String> header, @Query("episode_id") int episodeId, @Query("download_link") int downloadLink);
}
