package net.jalvatec.infrastructure.network.api;

import java.util.Map;

import net.jalvatec.infrastructure.model.e.b_2;
import net.jalvatec.infrastructure.model.g_2;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.Query;

public interface ProgramApi {
    @GET("/v2/programs/getProgramDetails")
    Call<g_2<b_2>> getProgramDetails(@HeaderMap Map<String, String> header, @Query("program_id") int programId);

    /**
     * A null orderType leaves order_type out of the query; the int category_id and page are always
     * sent.
     */
    @GET("/v2/programs/getProgramsByCategoryGenre")
    Call<g_2<b_2>> getProgramsByCategoryGenre(@HeaderMap Map<String, String> header, @Query("category_id") int categoryId, @Query("order_type") String orderType, @Query("page") int page);
}
