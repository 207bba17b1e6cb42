/*
 * Wraps three GET endpoints of the given server. Each call starts a request and posts exactly one
 * ApiResponse on a new LiveData, so callers tell success from failure only by the envelope's
 * status.
 */
package lib.core.data.remote.repository;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import java.util.List;

import lib.core.data.ApiResponse;
import lib.core.data.remote.model.config.AppUpdateInfo;
import lib.core.data.remote.model.config.RouterConfig;

import net.jalvatec.data.entity.LivePageEntity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.GET;

/**
 * The configuration (app updates, router configs) and the live page from the version's server;
 * each call answers once on its LiveData, with the server's envelope or an error.
 */
public class PageRepository {
    interface PagesService {
        /**
         * Both configuration calls hit the same endpoint; Gson decodes its data list as
         * AppUpdateInfo or RouterConfig entries and ignores fields the chosen class lacks.
         */
        @GET("/v2/home/getConfiguration")
        Call<ApiResponse<List<AppUpdateInfo>>> getAppUpdates();

        @GET("/v2/home/getConfiguration")
        Call<ApiResponse<List<RouterConfig>>> getRouterConfigs();

        @GET("/v2/home/getChannelsAndPromotions")
        Call<ApiResponse<List<LivePageEntity>>> getLivePages();
    }

    private final PagesService service;

    public PageRepository(String baseUrl) {
        // Retrofit's builder needs the base URL to end in a slash, so one is added when it is
        // missing.
        service = new Retrofit.Builder()
                .baseUrl(baseUrl.endsWith("/") ? baseUrl : baseUrl + "/")
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(PagesService.class);
    }

    public LiveData<ApiResponse<List<AppUpdateInfo>>> getAppUpdates() {
        return fetch(service.getAppUpdates());
    }

    public LiveData<ApiResponse<List<RouterConfig>>> getRouterConfigs() {
        return fetch(service.getRouterConfigs());
    }

    public LiveData<ApiResponse<List<LivePageEntity>>> getLivePages() {
        return fetch(service.getLivePages());
    }

    private static <T> LiveData<ApiResponse<T>> fetch(Call<ApiResponse<T>> call) {
        MutableLiveData<ApiResponse<T>> result = new MutableLiveData<>();
        call.enqueue(new Callback<ApiResponse<T>>() {
            @Override
            public void onResponse(Call<ApiResponse<T>> call, Response<ApiResponse<T>> response) {
                // A reply without a parsed body, such as a non-2xx one, becomes an error envelope
                // holding the HTTP reason message; its code stays 0, so getStatus gives ERROR.
                result.postValue(response.body() != null ? response.body() : ApiResponse.error(response.message()));
            }

            @Override
            public void onFailure(Call<ApiResponse<T>> call, Throwable t) {
                // A network or parse failure also becomes an error envelope, holding the
                // throwable's message.
                result.postValue(ApiResponse.error(t.getMessage()));
            }
        });
        return result;
    }
}
