/*
 * Retrofit interface for paged searches over the same text, returning matching episodes as
 * VideoModel and matching programs as ProgramModel.
 */
package net.jalvatec.infrastructure.network.api;

import java.util.Map;

import net.jalvatec.infrastructure.model.program.ProgramModel;
import net.jalvatec.infrastructure.model.ResponseDto;
import net.jalvatec.infrastructure.model.video.VideoModel;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.Query;

public interface SearchApi {
    /**
     * Retrofit URL-encodes the search text before sending it as search_query; page and thumb_size
     * go alongside as plain integers.
     */
    @GET("/v2/programs/getSearchEpisodes")
    Call<ResponseDto<VideoModel>> searchEpisodes(@HeaderMap Map<String, String> header, @Query("search_query") String query, @Query("page") int page, @Query("thumb_size") int thumbQuality);

    @GET("/v2/programs/getSearchPrograms")
    Call<ResponseDto<ProgramModel>> searchPrograms(@HeaderMap Map<String, String> header, @Query("search_query") String query, @Query("page") int page, @Query("thumb_size") int thumbQuality);
}
