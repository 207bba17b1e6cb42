package net.jalvatec.infrastructure.network.api;

import java.util.Map;

import net.jalvatec.infrastructure.model.b.a_2;
import net.jalvatec.infrastructure.model.g_2;

import okhttp3.aa;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;

/**
 * Paths begin with "/", so they resolve against the host root and drop any path in the base URL.
 */
public interface ConfigApi {
    @POST("/v2/home/commitMobileBugReport")
    Call<g_2> commitBugReport(@HeaderMap Map<String, String> header, @Body aa bug);

    @GET("/v2/home/getConfiguration")
    Call<g_2<a_2>> getConfig(@HeaderMap Map<String, String> header);
}
