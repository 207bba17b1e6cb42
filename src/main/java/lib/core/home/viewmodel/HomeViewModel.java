package lib.core.home.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import lib.core.data.ApiResponse;

import net.jalvatec.common.HomeEntry;
import net.jalvatec.common.resource.ErrorResource;
import net.jalvatec.common.resource.Resource;
import net.jalvatec.common.resource.SuccessResource;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * The home page's entries, as the server's /v2/home/getHomeEntries gives them.
 */
public class HomeViewModel extends ViewModel {
    interface HomeService {
        @GET("v2/home/getHomeEntries")
        Call<ApiResponse<List<JsonObject>>> getHomeEntries(@Query("is_mobile") int isMobile);
    }

    private final HomeService service;

    HomeViewModel(String baseUrl) {
        service = new Retrofit.Builder()
                .baseUrl(baseUrl.endsWith("/") ? baseUrl : baseUrl + "/")
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(HomeService.class);
    }

    /** Loads the entries again at each call. */
    public LiveData<Resource<List<HomeEntry>>> getHomeEntries() {
        MutableLiveData<Resource<List<HomeEntry>>> result = new MutableLiveData<>();
        service.getHomeEntries(1).enqueue(new Callback<ApiResponse<List<JsonObject>>>() {
            @Override
            public void onResponse(Call<ApiResponse<List<JsonObject>>> call, Response<ApiResponse<List<JsonObject>>> response) {
                ApiResponse<List<JsonObject>> body = response.body();
                if (body != null && body.getStatus() == ApiResponse.Status.SUCCESS && body.getData() != null) {
                    List<HomeEntry> entries = new ArrayList<>();
                    for (JsonObject entry : body.getData()) {
                        entries.add(HomeEntry.fromJson(entry));
                    }
                    result.postValue(new SuccessResource<>(entries));
                } else {
                    result.postValue(new ErrorResource<>(body != null ? body.getMessage() : response.message()));
                }
            }

            @Override
            public void onFailure(Call<ApiResponse<List<JsonObject>>> call, Throwable t) {
                result.postValue(new ErrorResource<>(t.getMessage()));
            }
        });
        return result;
    }
}
