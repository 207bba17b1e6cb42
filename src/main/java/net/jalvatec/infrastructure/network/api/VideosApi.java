/*
 * Retrofit interface for paged video listings: archive programs by date and channel, episodes by
 * category and genre, featured, newest, a program's other episodes, and an hourly archive. Every
 * method sends caller headers and a thumb_size value.
 */
package net.jalvatec.infrastructure.network.api;

import java.util.Map;

import net.jalvatec.infrastructure.model.ResponseDto;
import net.jalvatec.infrastructure.model.video.VideoModel;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.Query;

public interface VideosApi {
    /**
     * The date is sent as a plain string, so its format must match what the server expects; a null
     * date is left out of the query.
     */
    @GET("/v2/programs/getContentArchivePrograms")
    Call<ResponseDto<VideoModel>> getArchiveLives(@HeaderMap Map<String, String> header, @Query("date") String date, @Query("channel_id") int channelId, @Query("page") int page, @Query("thumb_size") int thumbQuality);

    /**
     * This overload sends no category, genre or order filter and reads the reply into an untyped
     * ResponseDto.
     */
    @GET("/v2/programs/getEpisodesByCategoryGenre")
    Call<ResponseDto> getEpisodeByCategoryGenre(@HeaderMap Map<String, String> header, @Query("page") int page, @Query("thumb_size") int thumbQuality);

    /**
     * Category and genre ids are strings here, unlike the int ids elsewhere, and any null filter
     * is omitted from the URL.
     */
    @GET("/v2/programs/getEpisodesByCategoryGenre")
    Call<ResponseDto<VideoModel>> getEpisodeByCategoryGenre(@HeaderMap Map<String, String> header, @Query("category_id") String categoryId, @Query("genre_id") String genreId, @Query("order_type") String order, @Query("page") int page, @Query("thumb_size") int thumbQuality);

    @GET("/v2/programs/getFeaturedPrograms")
    Call<ResponseDto<VideoModel>> getFeaturedPrograms(@HeaderMap Map<String, String> header, @Query("page") int page, @Query("thumb_size") int thumbQuality);

    /**
     * Unlike getArchiveLives this takes no page, so one call returns whatever the server sends for
     * that channel and date.
     */
    @GET("/v2/hourly_archive/getHourlyArchivePrograms")
    Call<ResponseDto<net.jalvatec.infrastructure.model.archive.HourlyVideoModel>> getHourlyArchive(@HeaderMap Map<String, String> header, @Query("channel_id") int channelId, @Query("date") String date, @Query("thumb_size") int thumbQuality);

    @GET("/v2/programs/getNewestPrograms")
    Call<ResponseDto<VideoModel>> getNewestPrograms(@HeaderMap Map<String, String> header, @Query("channel_id") int channelId, @Query("page") int page, @Query("thumb_size") int thumbQuality);

    @GET("/v2/programs/getOtherEpisodes")
    Call<ResponseDto<VideoModel>> getOtherEpisodes(@HeaderMap Map<String, String> header, @Query("program_id") int programId, @Query("page") int page, @Query("thumb_size") int thumbQuality);
}
