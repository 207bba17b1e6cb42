package net.jalvatec.infrastructure.network.api;

import java.util.Map;

import net.jalvatec.infrastructure.model.d.a_2;
import net.jalvatec.infrastructure.model.g_2;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;

public interface LiveApi {
    /**
     * Takes headers only, so every call asks for the same resource.
     */
    @GET("/v2/home/getChannelsAndPromotions")
    Call<g_2<a_2>> getChannelsAndPromotions(@HeaderMap Map<String, String> header);
}
