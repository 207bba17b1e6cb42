/*
 * Loads one list of videos or programs from a server method named at call time. Each load builds a
 * fresh Retrofit service for the given base URL, strips the method's leading slash and sends the
 * arguments as query parameters. It then hands the call to fetch, which posts a SuccessResource or
 * ErrorResource into a new LiveData. The view model keeps no state between loads.
 */
package lib.core.list.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.util.List;
import java.util.Map;

import lib.core.data.ApiResponse;

import net.jalvatec.common.resource.ErrorResource;
import net.jalvatec.common.resource.Resource;
import net.jalvatec.common.resource.SuccessResource;
import net.jalvatec.data.entity.ProgramEntity;
import net.jalvatec.data.entity.VideoEntity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

/**
 * One page of a generic list: the videos or programs a web service method of the server answers for
 * the given arguments (the page among them).
 */
public class ListViewModel extends ViewModel {
    interface ListService {
        @GET
        Call<ApiResponse<List<VideoEntity>>> getVideos(@Url String method, @QueryMap Map<String, String> args);

        @GET
        Call<ApiResponse<List<ProgramEntity>>> getPrograms(@Url String method, @QueryMap Map<String, String> args);
    }

    public LiveData<Resource<List<VideoEntity>>> loadVideos(String baseUrl, String method, Map<String, String> args) {
        return fetch(service(baseUrl).getVideos(relative(method), args));
    }

    public LiveData<Resource<List<ProgramEntity>>> loadPrograms(String baseUrl, String method, Map<String, String> args) {
        return fetch(service(baseUrl).getPrograms(relative(method), args));
    }

    /**
     * A new service is built for each load because the base URL arrives with each call; the
     * trailing slash is added because Retrofit requires it.
     */
    private static ListService service(String baseUrl) {
        return new Retrofit.Builder()
                .baseUrl(baseUrl.endsWith("/") ? baseUrl : baseUrl + "/")
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(ListService.class);
    }

    /** The method under the base URL's path (the methods are written from the root, "/episodes/..."). */
    private static String relative(String method) {
        // With @Url, a leading slash would resolve from the host root and drop the base path: for
        // a base of .../api/, "/episodes/list" becomes "episodes/list" and resolves to
        // .../api/episodes/list.
        return method.startsWith("/") ? method.substring(1) : method;
    }

    private static <T> LiveData<Resource<List<T>>> fetch(Call<ApiResponse<List<T>>> call) {
        MutableLiveData<Resource<List<T>>> result = new MutableLiveData<>();
        call.enqueue(new Callback<ApiResponse<List<T>>>() {
            @Override
            public void onResponse(Call<ApiResponse<List<T>>> call, Response<ApiResponse<List<T>>> response) {
                ApiResponse<List<T>> body = response.body();
                // Success needs a body, a SUCCESS status and non-null data, and the data list is
                // passed on as it is, even when empty; otherwise the server's message or the HTTP
                // status message is posted.
                if (body != null && body.getStatus() == ApiResponse.Status.SUCCESS && body.getData() != null) {
                    result.postValue(new SuccessResource<>(body.getData()));
                } else {
                    result.postValue(new ErrorResource<>(body != null ? body.getMessage() : response.message()));
                }
            }

            @Override
            public void onFailure(Call<ApiResponse<List<T>>> call, Throwable t) {
                result.postValue(new ErrorResource<>(t.getMessage()));
            }
        });
        return result;
    }
}
