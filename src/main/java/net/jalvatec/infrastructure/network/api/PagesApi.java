/*
 * Retrofit interface for the channel list and the home entries, each taking caller headers plus
 * integer query values.
 */
package net.jalvatec.infrastructure.network.api;

import java.util.Map;

import net.jalvatec.infrastructure.model.ResponseDto;
import net.jalvatec.infrastructure.model.video.VideoModel;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.Query;

public interface PagesApi {
    @GET("/v2/channels/getChannels")
    Call<ResponseDto<VideoModel>> getChannelsModel(@HeaderMap Map<String, String> header, @Query("logo_version") int logoVersion, @Query("thumb_size") int thumbQuality);

    /**
     * thumbQuality is sent under the name thumb_size, and the home entries come back in an untyped
     * ResponseDto, so the caller must interpret the payload.
     */
    @GET("/v2/home/getHomeEntries")
    Call<ResponseDto> getHomeEntities(@HeaderMap Map<String, String> header, @Query("is_mobile") int isMobile, @Query("thumb_size") int thumbQuality);
}
