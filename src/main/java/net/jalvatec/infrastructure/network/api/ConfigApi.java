/*
 * Retrofit interface for two fixed endpoints: posting a bug report and fetching the remote
 * configuration, each with caller-supplied headers.
 */
package net.jalvatec.infrastructure.network.api;

import java.util.Map;

import net.jalvatec.infrastructure.model.config.RemoteConfigModel;
import net.jalvatec.infrastructure.model.ResponseDto;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;

public interface ConfigApi {
    /**
     * The RequestBody is sent unchanged, so the caller sets its media type; the reply is read into
     * an untyped ResponseDto.
     */
    @POST("/v2/home/commitMobileBugReport")
    Call<ResponseDto> commitBugReport(@HeaderMap Map<String, String> header, @Body RequestBody bug);

    @GET("/v2/home/getConfiguration")
    Call<ResponseDto<RemoteConfigModel>> getConfig(@HeaderMap Map<String, String> header);
}
