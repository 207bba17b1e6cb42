package net.jalvatec.infrastructure.network.api;

import net.jalvatec.infrastructure.model.ResponseDto;
import net.jalvatec.infrastructure.model.message.MessageModel;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * The message box's server (RouterModel's messagebox). Paths are relative, so they stay under the base's path (/v1).
 */
public interface MessageApi {
    @GET("messages")
    Call<ResponseDto<MessageModel>> getMessages(@Query("page") int page);

    @GET("messages/{id}")
    Call<ResponseDto<MessageModel>> getMessage(@Path("id") String id);
}
