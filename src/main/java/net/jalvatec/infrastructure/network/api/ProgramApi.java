/*
 * Retrofit interface for one program's details and for paged program listings filtered by
 * category, both read as ProgramModel responses.
 */
package net.jalvatec.infrastructure.network.api;

import java.util.Map;

import net.jalvatec.infrastructure.model.program.ProgramModel;
import net.jalvatec.infrastructure.model.ResponseDto;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.Query;

public interface ProgramApi {
    @GET("/v2/programs/getProgramDetails")
    Call<ResponseDto<ProgramModel>> getProgramDetails(@HeaderMap Map<String, String> header, @Query("program_id") int programId);

    /**
     * Retrofit leaves out a query parameter whose value is null, so a null orderType drops
     * order_type from the URL while the int category and page are always sent.
     */
    @GET("/v2/programs/getProgramsByCategoryGenre")
    Call<ResponseDto<ProgramModel>> getProgramsByCategoryGenre(@HeaderMap Map<String, String> header, @Query("category_id") int categoryId, @Query("order_type") String orderType, @Query("page") int page);
}
