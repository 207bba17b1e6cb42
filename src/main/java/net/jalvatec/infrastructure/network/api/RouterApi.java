package net.jalvatec.infrastructure.network.api;

import java.util.Map;

import net.jalvatec.infrastructure.model.g.a_2;
import net.jalvatec.infrastructure.model.g_2;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.Url;

public interface RouterApi {
    /**
     * The route url is supplied per call, so it can point at another host.
     */
    @GET
    Call<g_2<a_2>> getRouteFromServer(@Url String url, @HeaderMap Map<String, String> header);
}
