package net.jalvatec.infrastructure.network.api;

import java.util.Map;

import net.jalvatec.infrastructure.model.e.b_2;
import net.jalvatec.infrastructure.model.g_2;
import net.jalvatec.infrastructure.model.video.a_2;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.Query;

public interface SearchApi {
    /**
     * Retrofit URL-encodes search_query; a null query leaves the parameter out rather than sending
     * an empty value.
     */
    @GET("/v2/programs/getSearchEpisodes")
    Call<g_2<a_2>> searchEpisodes(@HeaderMap Map<String, String> header, @Query("search_query") String query, @Query("page") int page, @Query("thumb_size") int thumbQuality);

    /**
     * Same parameters as searchEpisodes, but the result is parsed as a different model.
     */
    @GET("/v2/programs/getSearchPrograms")
    Call<g_2<b_2>> searchPrograms(@HeaderMap Map<String, String> header, @Query("search_query") String query, @Query("page") int page, @Query("thumb_size") int thumbQuality);
}
