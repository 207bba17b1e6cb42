/*
 * Retrofit interface whose methods take a URL at call time instead of a fixed path: a relative URL
 * is resolved against the base URL and a full one replaces it. Each typed method also merges a
 * header map and a query map into the request, and Retrofit rejects null keys or values in those
 * maps.
 */
package net.jalvatec.infrastructure.network.api;

import java.util.Map;

import net.jalvatec.infrastructure.model.program.ProgramModel;
import net.jalvatec.infrastructure.model.ResponseDto;
import net.jalvatec.infrastructure.model.video.VideoModel;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

public interface GeneralApi {
    /**
     * Sends only the given URL, with no headers or query, and reads the body into an untyped
     * ResponseDto.
     */
    @GET
    Call<ResponseDto> callUrl(@Url String url);

    @GET
    Call<ResponseDto<VideoModel>> getEpisodes(@Url String url, @HeaderMap Map<String, String> header, @QueryMap Map<String, Object> query);

    @GET
    Call<ResponseDto<net.jalvatec.infrastructure.model.archive.HourlyVideoModel>> getHourlyArchive(@Url String url, @HeaderMap Map<String, String> header, @QueryMap Map<String, Object> query);

    @GET
    Call<ResponseDto<ProgramModel>> getPrograms(@Url String url, @HeaderMap Map<String, String> header, @QueryMap Map<String, Object> query);

    @GET
    Call<ResponseDto<net.jalvatec.infrastructure.model.trends.TrendsModel>> getTrends(@Url String url, @HeaderMap Map<String, String> header, @QueryMap Map<String, Object> query);
}
