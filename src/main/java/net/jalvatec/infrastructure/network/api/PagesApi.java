package net.jalvatec.infrastructure.network.api;

import java.util.Map;

import net.jalvatec.infrastructure.model.g_2;
import net.jalvatec.infrastructure.model.video.a_2;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.Query;

public interface PagesApi {
    @GET("/v2/channels/getChannels")
    Call<g_2<a_2>> getChannelsModel(@HeaderMap Map<String, String> header, @Query("logo_version") int logoVersion, @Query("thumb_size") int thumbQuality);

    /**
     * is_mobile is an int, not a boolean, so the caller must pass the numeric value directly.
     */
    @GET("/v2/home/getHomeEntries")
    Call<g_2> getHomeEntities(@HeaderMap Map<String, String> header, @Query("is_mobile") int isMobile, @Query("thumb_size") int thumbQuality);
}
