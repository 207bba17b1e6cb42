package net.jalvatec.infrastructure.network.api;

import java.util.Map;

import net.jalvatec.infrastructure.model.g_2;
import net.jalvatec.infrastructure.model.video.a_2;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.Query;

public interface VideosApi {
    @GET("/v2/programs/getContentArchivePrograms")
    Call<g_2<a_2>> getArchiveLives(@HeaderMap Map<String, String> header, @Query("date") String date, @Query("channel_id") int channelId, @Query("page") int page, @Query("thumb_size") int thumbQuality);

    /**
     * Overloads share one path; this one sends no category or genre filter and leaves the payload
     * type raw.
     */
    @GET("/v2/programs/getEpisodesByCategoryGenre")
    Call<g_2> getEpisodeByCategoryGenre(@HeaderMap Map<String, String> header, @Query("page") int page, @Query("thumb_size") int thumbQuality);

    /**
     * Null categoryId, genreId or order are dropped from the query, so any subset of the filters
     * can be sent.
     */
    @GET("/v2/programs/getEpisodesByCategoryGenre")
    Call<g_2<a_2>> getEpisodeByCategoryGenre(@HeaderMap Map<String, String> header, @Query("category_id") String categoryId, @Query("genre_id") String genreId, @Query("order_type") String order, @Query("page") int page, @Query("thumb_size") int thumbQuality);

    @GET("/v2/programs/getFeaturedPrograms")
    Call<g_2<a_2>> getFeaturedPrograms(@HeaderMap Map<String, String> header, @Query("page") int page, @Query("thumb_size") int thumbQuality);

    /**
     * Argument order is channel then date here but date then channel in getArchiveLives; both
     * dates pass through as unparsed strings.
     */
    @GET("/v2/hourly_archive/getHourlyArchivePrograms")
    Call<g_2<net.jalvatec.infrastructure.model.a.a_2>> getHourlyArchive(@HeaderMap Map<String, String> header, @Query("channel_id") int channelId, @Query("date") String date, @Query("thumb_size") int thumbQuality);

    @GET("/v2/programs/getNewestPrograms")
    Call<g_2<a_2>> getNewestPrograms(@HeaderMap Map<String, String> header, @Query("channel_id") int channelId, @Query("page") int page, @Query("thumb_size") int thumbQuality);

    @GET("/v2/programs/getOtherEpisodes")
    Call<g_2<a_2>> getOtherEpisodes(@HeaderMap Map<String, String> header, @Query("program_id") int programId, @Query("page") int page, @Query("thumb_size") int thumbQuality);
}
