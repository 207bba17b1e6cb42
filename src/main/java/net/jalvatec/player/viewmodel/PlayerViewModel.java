/*
 * Loads the player's media over two Retrofit GET calls built on the configured base URL. Each
 * outcome is published as a Resource on one of two LiveData, channel and video, and each new load
 * replaces the previous value. A live channel is first found among the account's live page items
 * by descriptor, and then its links are fetched by playable id. Ad tracking URLs are fired through
 * a separate OkHttpClient, and their replies are discarded.
 */
package net.jalvatec.player.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.util.List;

import lib.core.data.ApiResponse;
import lib.core.data.UpdateRepository;

import net.jalvatec.common.resource.ErrorResource;
import net.jalvatec.common.resource.Resource;
import net.jalvatec.common.resource.SuccessResource;
import net.jalvatec.data.entity.ChannelDetailsEntity;
import net.jalvatec.data.entity.ChannelVideoEntity;
import net.jalvatec.data.entity.VideoEntity;
import net.jalvatec.infrastructure.helper.AccountManager;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * What the player and its footer play: a live channel's stream links, an episode's details and links
 * (the server's /v2/channels/getChannelLinks and /v2/programs/getEpisodeDetails); it also reports the
 * ad tracking URLs the player hands it.
 */
public class PlayerViewModel extends ViewModel {
    interface LinkService {
        @GET("v2/channels/getChannelLinks")
        Call<ApiResponse<List<ChannelDetailsEntity>>> getChannelLinks(@Query("channel_id") int channelId);

        @GET("v2/programs/getEpisodeDetails")
        Call<ApiResponse<List<VideoEntity>>> getEpisodeDetails(@Query("episode_id") int episodeId, @Query("download_link") int downloadLink);
    }

    private final LinkService service;
    private final OkHttpClient client = new OkHttpClient();
    private final MutableLiveData<Resource<ChannelDetailsEntity>> channelResult = new MutableLiveData<>();
    private final MutableLiveData<Resource<VideoEntity>> videoResult = new MutableLiveData<>();

    public PlayerViewModel(UpdateRepository settings) {
        String baseUrl = settings.getSettings().getBaseUrl();
        // Retrofit rejects a base URL whose path lacks a trailing slash, so one is added; for
        // example, a base of .../api becomes .../api/.
        service = new Retrofit.Builder()
                .baseUrl(baseUrl.endsWith("/") ? baseUrl : baseUrl + "/")
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(LinkService.class);
    }

    public LiveData<Resource<ChannelDetailsEntity>> getChannelResult() {
        return channelResult;
    }

    public LiveData<Resource<VideoEntity>> getVideoResult() {
        return videoResult;
    }

    /** The channel of the live page with the descriptor, with its stream links. */
    public void loadChannel(String descriptor, boolean timeShift) {
        // This is a linear search. The first item whose non-null descriptor equals the argument
        // wins, so a null descriptor never matches and ends in the error below.
        for (ChannelVideoEntity channel : AccountManager.getInstance().getLivePageItems()) {
            if (channel.getDescriptor() != null && channel.getDescriptor().equals(descriptor)) {
                // The request uses the item's playable id, not the descriptor.
                fetch(service.getChannelLinks(channel.getPlayableId()), channelResult);
                return;
            }
        }
        // setValue must run on the main thread, so loadChannel must be called there. The fetch
        // replies use postValue instead.
        channelResult.setValue(new ErrorResource<>("no such channel: " + descriptor));
    }

    public void loadVideo(int episodeId) {
        loadVideo(episodeId, 0);
    }

    /** The episode's details; downloadLink 1 asks for its download links too. */
    public void loadVideo(int episodeId, int downloadLink) {
        fetch(service.getEpisodeDetails(episodeId, downloadLink), videoResult);
    }

    /** Reports the impressions of an ad: a request to each of its tracking URLs. */
    public void reportUrls(List<String> urls) {
        // Sends one fire-and-forget request per URL, in list order. A null list throws
        // NullPointerException.
        for (String url : urls) {
            reportUrl(url);
        }
    }

    public void reportUrl(String url) {
        try {
            // Request.Builder.url throws IllegalArgumentException for a string that is not an http
            // or https URL, and the catch below swallows it. Failures after enqueue reach
            // onFailure and are dropped.
            client.newCall(new Request.Builder().url(url).build()).enqueue(new okhttp3.Callback() {
                @Override
                public void onFailure(okhttp3.Call call, java.io.IOException e) {
                }

                @Override
                public void onResponse(okhttp3.Call call, okhttp3.Response response) {
                    // The body is never read. Closing the response returns its connection to the
                    // client.
                    response.close();
                }
            });
        } catch (IllegalArgumentException ignored) {
            // not a URL
        }
    }

    /** The reply's one item (the server's data is a list). */
    private static <T> void fetch(Call<ApiResponse<List<T>>> call, MutableLiveData<Resource<T>> result) {
        call.enqueue(new Callback<ApiResponse<List<T>>>() {
            @Override
            public void onResponse(Call<ApiResponse<List<T>>> call, Response<ApiResponse<List<T>>> response) {
                ApiResponse<List<T>> body = response.body();
                // Success needs a body, a SUCCESS status and a non-empty list. Only the first item
                // is published; a list of three channels publishes the first one.
                if (body != null && body.getStatus() == ApiResponse.Status.SUCCESS && body.getData() != null && !body.getData().isEmpty()) {
                    result.postValue(new SuccessResource<>(body.getData().get(0)));
                } else {
                    // On an HTTP error, Retrofit leaves the body null, so the message is the
                    // status line's reason phrase. A parsed body with another status gives the
                    // server's message.
                    result.postValue(new ErrorResource<>(body != null ? body.getMessage() : response.message()));
                }
            }

            @Override
            public void onFailure(Call<ApiResponse<List<T>>> call, Throwable t) {
                // A network or parse failure publishes the throwable's message, which may be null.
                result.postValue(new ErrorResource<>(t.getMessage()));
            }
        });
    }
}
