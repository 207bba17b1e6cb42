/*
 * Retrofit interface that fetches routing data from a URL given at call time, resolved against the
 * base URL when relative, with caller headers.
 */
package net.jalvatec.infrastructure.network.api;

import java.util.Map;

import net.jalvatec.infrastructure.model.router.RouterModel;
import net.jalvatec.infrastructure.model.ResponseDto;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.Url;

public interface RouterApi {
    @GET
    Call<ResponseDto<RouterModel>> getRouteFromServer(@Url String url, @HeaderMap Map<String, String> header);
}
