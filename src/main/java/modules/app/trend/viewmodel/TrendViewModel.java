/*
 * Fetches one trend page from the server and turns its first data object into three home-style
 * entries: a breadcrumb, the child trends and the episodes. The trend is chosen by id or by
 * descriptor, with -1 and an empty descriptor sent as absent, and page 0 is always requested. The
 * entries are built as JSON in the home entry shape and parsed through HomeViewModel.toEntry, so
 * their items get the same typed entities as on the home page.
 */
package modules.app.trend.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import lib.core.data.ApiResponse;
import lib.core.home.viewmodel.HomeViewModel;

import net.jalvatec.common.resource.ErrorResource;
import net.jalvatec.common.resource.Resource;
import net.jalvatec.common.resource.SuccessResource;
import net.jalvatec.data.entity.DynamicEntryEntity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * A trend page's entries from the server's /v2/programs/getTrendWithEpisodes: the breadcrumb (the trends above it, from
 * the top), the trends under it and its episodes (titled with its name).
 */
public class TrendViewModel extends ViewModel {
    /**
     * The id and descriptor are boxed so that a null leaves the parameter out of the URL, as
     * Retrofit skips null query values; page is a primitive and is always sent.
     */
    interface TrendService {
        @GET("v2/programs/getTrendWithEpisodes")
        Call<ApiResponse<List<JsonObject>>> getTrend(@Query("trend_id") Integer trendId,
                @Query("trend_descriptor") String trendDescriptor, @Query("page") int page);
    }

    private final TrendService service;

    TrendViewModel(String baseUrl) {
        service = new Retrofit.Builder()
                .baseUrl(baseUrl.endsWith("/") ? baseUrl : baseUrl + "/")
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(TrendService.class);
    }

    /** The trend of the id, or (for the id -1) of the descriptor; with neither, the trends at the top. */
    public LiveData<Resource<List<DynamicEntryEntity>>> getTrend(int trendId, String trendDescriptor) {
        MutableLiveData<Resource<List<DynamicEntryEntity>>> result = new MutableLiveData<>();
        // getTrend(-1, "abc") sends only trend_descriptor and page=0, while getTrend(5, null)
        // sends trend_id=5 and page=0.
        Integer id = trendId == -1 ? null : trendId;
        String descriptor = trendDescriptor == null || trendDescriptor.isEmpty() ? null : trendDescriptor;
        service.getTrend(id, descriptor, 0).enqueue(new Callback<ApiResponse<List<JsonObject>>>() {
            @Override
            public void onResponse(Call<ApiResponse<List<JsonObject>>> call, Response<ApiResponse<List<JsonObject>>> response) {
                ApiResponse<List<JsonObject>> body = response.body();
                // Unlike the home list, an empty data array counts as an error here, since only
                // its first element is read.
                if (body != null && body.getStatus() == ApiResponse.Status.SUCCESS && body.getData() != null && !body.getData().isEmpty()) {
                    result.postValue(new SuccessResource<>(toEntries(body.getData().get(0))));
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

    private static List<DynamicEntryEntity> toEntries(JsonObject trend) {
        JsonArray parents = trend.has("parents") ? trend.getAsJsonArray("parents") : new JsonArray();
        JsonArray topDown = new JsonArray();
        // Reversing puts the last parent first, so parents [A, B, C] give the breadcrumb [C, B,
        // A].
        for (int i = parents.size() - 1; i >= 0; i--) {
            topDown.add(parents.get(i));
        }
        // The episode entry's title is the name_fa of the first parent as received; it is empty
        // when there are no parents or that parent has no name_fa.
        String name = parents.size() > 0 && parents.get(0).getAsJsonObject().has("name_fa")
                ? parents.get(0).getAsJsonObject().get("name_fa").getAsString() : "";
        List<DynamicEntryEntity> entries = new ArrayList<>();
        // toEntry parses the first two entries' items as TrendEntity and the third's as
        // VideoEntity; the breadcrumb and trend entries have empty titles.
        entries.add(HomeViewModel.toEntry(entry(DynamicEntryEntity.ENTRY_TYPE_TREND_BREADCRUMB, "", topDown)));
        entries.add(HomeViewModel.toEntry(entry(DynamicEntryEntity.ENTRY_TYPE_TREND, "", trend.has("trends") ? trend.getAsJsonArray("trends") : new JsonArray())));
        entries.add(HomeViewModel.toEntry(entry(DynamicEntryEntity.ENTRY_TYPE_EPISODE, name, trend.has("items") ? trend.getAsJsonArray("items") : new JsonArray())));
        return entries;
    }

    private static JsonObject entry(String type, String title, JsonArray items) {
        JsonObject entry = new JsonObject();
        entry.addProperty("type", type);
        entry.addProperty("title", title);
        entry.add("items", items);
        return entry;
    }
}
