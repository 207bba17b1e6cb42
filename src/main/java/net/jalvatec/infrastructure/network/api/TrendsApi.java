/*
 * Retrofit interface with three methods on one trends endpoint: one sends no trend selector, one
 * selects by descriptor string and one by numeric id. All three are paged and take a thumbnail
 * size.
 */
package net.jalvatec.infrastructure.network.api;

import java.util.Map;

import net.jalvatec.infrastructure.model.ResponseDto;
import net.jalvatec.infrastructure.model.trends.TrendsModel;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.Query;

public interface TrendsApi {
    @GET("/v2/programs/getTrendWithEpisodes")
    Call<ResponseDto<TrendsModel>> getTrends(@HeaderMap Map<String, String> header, @Query("page") int page, @Query("thumb_size") int thumbQuality);

    /**
     * Retrofit drops a null query value, so a null descriptor yields the same request as
     * getTrends.
     */
    @GET("/v2/programs/getTrendWithEpisodes")
    Call<ResponseDto<TrendsModel>> getTrendsWithDescriptor(@HeaderMap Map<String, String> header, @Query("trend_descriptor") String trendDescriptor, @Query("page") int page, @Query("thumb_size") int thumbQuality);

    @GET("/v2/programs/getTrendWithEpisodes")
    Call<ResponseDto<TrendsModel>> getTrendsWithId(@HeaderMap Map<String, String> header, @Query("trend_id") int trendId, @Query("page") int page, @Query("thumb_size") int thumbQuality);
}
