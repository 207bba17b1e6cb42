package net.jalvatec.infrastructure.network.api;

import java.util.Map;

import net.jalvatec.infrastructure.model.e.b_2;
import net.jalvatec.infrastructure.model.g_2;
import net.jalvatec.infrastructure.model.video.a_2;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

/**
 * Every method takes its address at call time; an absolute url replaces the base URL, a relative
 * one resolves against it.
 */
public interface GeneralApi {
    @GET
    Call<g_2> callUrl(@Url String url);

    /**
     * Query map entries are added after any query the url already carries; a null map value makes
     * Retrofit throw.
     */
    @GET
    Call<g_2<a_2>> getEpisodes(@Url String url, @HeaderMap Map<String, String> header, @QueryMap Map<String, Object> query);

    @GET
    Call<g_2<net.jalvatec.infrastructure.model.a.a_2>> getHourlyArchive(@Url String url, @HeaderMap Map<String, String> header, @QueryMap Map<String, Object> query);

    @GET
    Call<g_2<b_2>> getPrograms(@Url String url, @HeaderMap Map<String, String> header, @QueryMap Map<String, Object> query);

    @GET
    Call<g_2<net.jalvatec.infrastructure.model.i.b_2>> getTrends(@Url String url, @HeaderMap Map<String, String> header, @QueryMap Map<String, Object> query);
}
