/*
 * Retrofit interface with one fixed GET that loads channels and promotions together into a
 * LivePageModel, sending only the caller's headers.
 */
package net.jalvatec.infrastructure.network.api;

import java.util.Map;

import net.jalvatec.infrastructure.model.live.LivePageModel;
import net.jalvatec.infrastructure.model.ResponseDto;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;

public interface LiveApi {
    @GET("/v2/home/getChannelsAndPromotions")
    Call<ResponseDto<LivePageModel>> getChannelsAndPromotions(@HeaderMap Map<String, String> header);
}
