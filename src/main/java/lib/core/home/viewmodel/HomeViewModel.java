/*
 * Loads the home page's entries from the server and turns each into a typed DynamicEntryEntity.
 * The constructor builds one Retrofit service for the given base URL. getHomeEntries enqueues the
 * request and posts a SuccessResource or ErrorResource into a fresh LiveData, parsing each raw
 * JSON entry through the static toEntry. TrendViewModel reuses toEntry for the entries it builds
 * itself.
 */
package lib.core.home.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import lib.core.data.ApiResponse;

import net.jalvatec.common.resource.ErrorResource;
import net.jalvatec.common.resource.Resource;
import net.jalvatec.common.resource.SuccessResource;
import net.jalvatec.data.entity.ChannelVideoEntity;
import net.jalvatec.data.entity.DynamicEntryEntity;
import net.jalvatec.data.entity.ProgramEntity;
import net.jalvatec.data.entity.TrendEntity;
import net.jalvatec.data.entity.VideoEntity;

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
    /**
     * Entries come back as raw JsonObject so that each entry's items can be parsed by that entry's
     * own type, which a single Gson target class could not do.
     */
    interface HomeService {
        @GET("v2/home/getHomeEntries")
        Call<ApiResponse<List<JsonObject>>> getHomeEntries(@Query("is_mobile") int isMobile);
    }

    private final HomeService service;

    /**
     * Retrofit needs a base URL ending in a slash, and the relative endpoint resolves under its
     * path: a base of .../api becomes .../api/ and the request goes to
     * .../api/v2/home/getHomeEntries.
     */
    HomeViewModel(String baseUrl) {
        service = new Retrofit.Builder()
                .baseUrl(baseUrl.endsWith("/") ? baseUrl : baseUrl + "/")
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(HomeService.class);
    }

    /** Loads the entries again at each call. */
    public LiveData<Resource<List<DynamicEntryEntity>>> getHomeEntries() {
        // Each call gets a new LiveData, so its observer sees only this request's outcome; the
        // LiveData holds no value until a callback posts one.
        MutableLiveData<Resource<List<DynamicEntryEntity>>> result = new MutableLiveData<>();
        service.getHomeEntries(1).enqueue(new Callback<ApiResponse<List<JsonObject>>>() {
            @Override
            public void onResponse(Call<ApiResponse<List<JsonObject>>> call, Response<ApiResponse<List<JsonObject>>> response) {
                ApiResponse<List<JsonObject>> body = response.body();
                // Success needs a body, a SUCCESS status and non-null data, and an empty data list
                // still succeeds with no entries; Retrofit gives no body for a non-2xx response,
                // so that case lands in the error branch.
                if (body != null && body.getStatus() == ApiResponse.Status.SUCCESS && body.getData() != null) {
                    List<DynamicEntryEntity> entries = new ArrayList<>();
                    for (JsonObject entry : body.getData()) {
                        entries.add(toEntry(entry));
                    }
                    result.postValue(new SuccessResource<>(entries));
                } else {
                    // The error carries the server's message when a body came back, otherwise the
                    // HTTP status message.
                    result.postValue(new ErrorResource<>(body != null ? body.getMessage() : response.message()));
                }
            }

            @Override
            public void onFailure(Call<ApiResponse<List<JsonObject>>> call, Throwable t) {
                // Network failures and bodies the converter cannot parse arrive here; a
                // throwable's message may be null.
                result.postValue(new ErrorResource<>(t.getMessage()));
            }
        });
        return result;
    }

    /**
     * An entry of the server's page, {"title": ..., "type": ..., "items": [...]}, its items parsed as its type's entity
     * ("episode" VideoEntity, "program" ProgramEntity, "channel" ChannelVideoEntity, "trend" and "trend-breadcrumb"
     * TrendEntity); the items of another type are left out.
     */
    public static DynamicEntryEntity<Object> toEntry(JsonObject json) {
        String type = json.has("type") ? json.get("type").getAsString() : "";
        // A type and its poster variant share one entity class: a channel entry with two items
        // yields two ChannelVideoEntity objects, while an unrecognised type gives null and so no
        // items.
        Class<?> itemClass = DynamicEntryEntity.ENTRY_TYPE_PROGRAM.equals(type) || DynamicEntryEntity.ENTRY_TYPE_PROGRAM_POSTER.equals(type) ? ProgramEntity.class
                : DynamicEntryEntity.ENTRY_TYPE_CHANNEL.equals(type) ? ChannelVideoEntity.class
                : DynamicEntryEntity.ENTRY_TYPE_TREND.equals(type) || DynamicEntryEntity.ENTRY_TYPE_TREND_BREADCRUMB.equals(type) ? TrendEntity.class
                : DynamicEntryEntity.ENTRY_TYPE_EPISODE.equals(type) || DynamicEntryEntity.ENTRY_TYPE_EPISODE_POSTER.equals(type) ? VideoEntity.class : null;
        List<Object> items = new ArrayList<>();
        // A missing or non-array items field becomes an empty array, as a missing title becomes
        // the empty string below, rather than failing.
        JsonArray array = json.has("items") && json.get("items").isJsonArray() ? json.getAsJsonArray("items") : new JsonArray();
        if (itemClass != null) {
            Gson gson = new Gson();
            for (JsonElement item : array) {
                items.add(gson.fromJson(item, itemClass));
            }
        }
        DynamicEntryEntity<Object> entry = new DynamicEntryEntity<>();
        entry.setType(type);
        entry.setTitle(json.has("title") ? json.get("title").getAsString() : "");
        entry.setItems(items);
        return entry;
    }
}
