/*
 * Retrofit interface posting caller-built request bodies to the signin and verify endpoints and
 * reading a StatusModel from each reply.
 */
package net.jalvatec.infrastructure.network.api;

import java.util.Map;

import net.jalvatec.infrastructure.model.register.StatusModel;
import net.jalvatec.infrastructure.model.ResponseDto;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.HeaderMap;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface RegisterApi {
    @POST("/v2/user/signin")
    Call<ResponseDto<StatusModel>> signIn(@HeaderMap Map<String, String> header, @Body RequestBody body);

    /**
     * This fixed Content-Type is added next to the header map and overrides the RequestBody's own
     * media type; signIn has no such header and uses the body's type.
     */
    @Headers("Content-Type: application/json")
    @POST("/v2/user/verify")
    Call<ResponseDto<StatusModel>> verify(@HeaderMap Map<String, String> header, @Body RequestBody body);
}
