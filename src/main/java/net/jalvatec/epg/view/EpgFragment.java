/*
 * Shows a horizontal strip of live-page channels above a vertical list of programme rows for one
 * channel, with both built in code. The channel descriptor arrives in the arguments bundle set by
 * newInstance. onCreateView builds the views and calls loadGuide, and a tap on another channel
 * replaces the descriptor and loads again. loadGuide queries the server through a Retrofit service
 * built on each call. The answer is posted to the main thread, where showGuide replaces the rows
 * inside guide.
 */
package net.jalvatec.epg.view;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import lib.core.data.ApiResponse;
import lib.core.data.UpdateRepository;

import net.jalvatec.R;
import net.jalvatec.data.entity.ChannelVideoEntity;
import net.jalvatec.data.entity.EpgEntity;
import net.jalvatec.infrastructure.helper.AccountManager;
import net.jalvatec.ui.fragment.BaseFragment;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * A channel's programme guide (the server's /v2/channels/getChannelEpg), under the live page's channels;
 * a tap on another channel shows its guide.
 */
public class EpgFragment extends BaseFragment {
    /**
     * The relative path is resolved against the base URL, and the descriptor goes out as the
     * descriptor query parameter.
     */
    interface EpgService {
        @GET("v2/channels/getChannelEpg")
        Call<ApiResponse<List<EpgEntity>>> getChannelEpg(@Query("descriptor") String descriptor);
    }

    /**
     * The channel whose guide is shown; it is set from the arguments, then replaced by each tap in
     * the channel strip.
     */
    private String descriptor;
    private LinearLayout guide;

    public static EpgFragment newInstance(String channelDescriptor) {
        // Kept in the arguments bundle so it survives the fragment being recreated; onCreateView
        // reads it back.
        Bundle bundle = new Bundle();
        bundle.putString("CHANNEL_DESCRIPTOR", channelDescriptor);
        EpgFragment fragment = new EpgFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // requireArguments throws when the fragment has no arguments; a bundle without the key
        // gives a null descriptor.
        descriptor = requireArguments().getString("CHANNEL_DESCRIPTOR");
        LinearLayout page = new LinearLayout(requireContext());
        page.setOrientation(LinearLayout.VERTICAL);
        RecyclerView channels = new RecyclerView(requireContext());
        channels.setLayoutManager(new LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false));
        // showChannel is handed over as the callback for a tapped channel, together with the
        // current descriptor.
        channels.setAdapter(new ChannelsAdapter(requireContext(), AccountManager.getInstance().getLivePageItems(), descriptor,
                this::showChannel));
        page.addView(channels);
        // Held in a field so showGuide can clear and refill it for each channel.
        guide = new LinearLayout(requireContext());
        guide.setOrientation(LinearLayout.VERTICAL);
        page.addView(guide);
        loadGuide();
        return page;
    }

    /**
     * Swaps the descriptor and fetches again; the old rows stay until the new answer arrives.
     */
    private void showChannel(ChannelVideoEntity channel) {
        descriptor = channel.getDescriptor();
        loadGuide();
    }

    private void loadGuide() {
        String baseUrl = new UpdateRepository(requireContext()).getSettings().getBaseUrl();
        // A trailing slash is added when missing, because Retrofit's builder rejects a base URL
        // that does not end in one. For example, a base ending in /api becomes /api/, and the call
        // lands at /api/v2/channels/getChannelEpg.
        new Retrofit.Builder().baseUrl(baseUrl.endsWith("/") ? baseUrl : baseUrl + "/")
                .addConverterFactory(GsonConverterFactory.create()).build().create(EpgService.class)
                .getChannelEpg(descriptor).enqueue(new Callback<ApiResponse<List<EpgEntity>>>() {
                    @Override
                    public void onResponse(Call<ApiResponse<List<EpgEntity>>> call, Response<ApiResponse<List<EpgEntity>>> response) {
                        // body is null for a non-2xx answer; that case, or null data, leaves the
                        // guide as it was.
                        ApiResponse<List<EpgEntity>> body = response.body();
                        // Retrofit answers on its own thread here: the rows are added on the main thread
                        if (body != null && body.getData() != null) new Handler(Looper.getMainLooper()).post(() -> showGuide(body.getData()));
                    }

                    // A network or parsing failure is ignored, so the previous rows stay on
                    // screen.
                    @Override
                    public void onFailure(Call<ApiResponse<List<EpgEntity>>> call, Throwable t) {
                    }
                });
    }

    private void showGuide(List<EpgEntity> entries) {
        // guide is null until onCreateView has run; after that it is cleared so that rows of the
        // previous channel do not remain.
        if (guide == null) return;
        guide.removeAllViews();
        for (EpgEntity entry : entries) {
            TextView row = new TextView(requireContext());
            // Each row shows the start time and the name, separated by two spaces.
            row.setText(entry.getStartTime() + "  " + entry.getName());
            // isLive is compared as an int, so only the exact value 1 marks a row selected; 0 or
            // any other value clears the selected state.
            row.setSelected(entry.getIsLive() == 1);
            guide.addView(row);
        }
    }
}
