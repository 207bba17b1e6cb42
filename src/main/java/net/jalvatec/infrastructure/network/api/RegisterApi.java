package net.jalvatec.infrastructure.network.api;

import java.util.Map;

import net.jalvatec.infrastructure.model.f.a_2;
import net.jalvatec.infrastructure.model.g_2;

import okhttp3.aa;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.HeaderMap;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface RegisterApi {
    @POST("/v2/user/signin")
    Call<g_2<a_2>> signIn(@HeaderMap Map<String, String> header, @Body aa body);

    /**
     * This fixed Content-Type overrides the body's own media type for verify only; signIn keeps
     * the body's type.
     */
    @Headers("Content-Type: application/json")
    @POST("/v2/user/verify")
    Call<g_2<a_2>> verify(@HeaderMap Map<String, String> header, @Body aa body);
}
