/*
 * Fetches the hour chunks of a channel's archive over HTTP with Retrofit and reports them through
 * a ResponseCallback. Each call builds a fresh client from the base URL currently in settings, so
 * a changed base URL applies on the next request. A reply that parses but lacks SUCCESS status is
 * reported through onError, like a failed request.
 */
package net.jalvatec.archive.result.hourlyArchive;

import android.os.Handler;
import android.os.Looper;

import java.util.Map;

import core.app.data.remote.model.list.ListResponse;
import core.app.network.callback.ResponseCallback;
import lib.core.data.ApiResponse;
import lib.core.data.UpdateRepository;

import net.jalvatec.infrastructure.model.archive.HourlyVideoModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;

/** The hour chunks of a channel's archive on a date, from the version's server. */
public class HourlyArchiveRepository {
    /**
     * Retrofit turns each map entry into a query parameter on this path, resolved against the base
     * URL.
     */
    interface HourlyArchiveService {
        @GET("v2/hourly_archive/getHourlyArchivePrograms")
        Call<ListResponse<HourlyVideoModel>> getHourlyVideos(@QueryMap Map<String, String> args);
    }

    private final UpdateRepository settings;

    public HourlyArchiveRepository(UpdateRepository settings) {
        this.settings = settings;
    }

    /** Asks for the chunks the args name (channel_id, date); the answer comes on the main thread. */
    public void getHourlyVideos(Object requester, ResponseCallback<HourlyVideoModel> callback, Map<String, String> args) {
        String baseUrl = settings.getSettings().getBaseUrl();
        // Retrofit rejects a base URL without a trailing slash, so one is added; a base ending in
        // /api becomes /api/, and the path resolves under it. Callbacks are posted to the main
        // looper.
        new Retrofit.Builder()
                .baseUrl(baseUrl.endsWith("/") ? baseUrl : baseUrl + "/")
                .addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                .build()
                .create(HourlyArchiveService.class)
                .getHourlyVideos(args)
                .enqueue(new Callback<ListResponse<HourlyVideoModel>>() {
                    @Override
                    public void onResponse(Call<ListResponse<HourlyVideoModel>> call, Response<ListResponse<HourlyVideoModel>> response) {
                        ListResponse<HourlyVideoModel> body = response.body();
                        // Retrofit gives a body only for a 2xx reply. An HTTP error therefore
                        // reports its code and reason phrase, and a parsed body with a non-success
                        // status reports its own message.
                        if (body != null && body.getStatus() == ApiResponse.Status.SUCCESS) {
                            callback.onSuccess(body);
                        } else {
                            callback.onError(response.code(), body != null ? body.getMessage() : response.message());
                        }
                    }

                    @Override
                    public void onFailure(Call<ListResponse<HourlyVideoModel>> call, Throwable t) {
                        // -1 marks a request that got no usable HTTP answer, such as a network
                        // error or a body that failed to parse.
                        callback.onError(-1, t.getMessage());
                    }
                });
    }
}
