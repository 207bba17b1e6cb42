/*
 * Loads the hourly video list for one date and channel through HourlyArchiveRepository and shows
 * it in a grid with pull-to-refresh. requestArgs come in through newInstance and drive both the
 * request and the analytics keys. The videos list is shared with HourlyArchiveAdapter. A load may
 * append a progress row (id -1), and onPageLoaded then puts in the response, a retry row (id -2)
 * or the empty view before notifying the adapter. onCreate creates the list, onCreateView builds
 * the adapter, and only then does showInitialState start the first load.
 */
package net.jalvatec.archive.result.hourlyArchive;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import net.jalvatec.ui.fragment.BaseFragment;
import core.app.data.remote.model.list.ListResponse;
import core.app.network.callback.ResponseCallback;

import net.jalvatec.R;
import net.jalvatec.application.App;
import net.jalvatec.common.AnalyticsTracker;
import net.jalvatec.infrastructure.model.archive.HourlyVideoModel;
import net.jalvatec.infrastructure.helper.ContentHelper;
import net.jalvatec.infrastructure.helper.UiHelper;
import net.jalvatec.infrastructure.helper.SpacingItemDecoration2;

public class HourlyArchiveFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener
{
    /**
     * Holds the keys date, channel_desc and channel_id as ResultFragment fills them;
     * trackVideoView reads them too.
     */
    private HashMap<String, String> requestArgs;
    /**
     * Created in onCreate and handed to the adapter, so every change to it needs an adapter
     * notify.
     */
    private List<HourlyVideoModel> videos;

    private HourlyArchiveAdapter adapter;
    @BindView(R.id.object_recycler)
    RecyclerView recyclerView;
    @BindView(R.id.swipe_refresh_recycler)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.empty_list)
    View emptyView;
    @Inject
    HourlyArchiveRepository archiveRepository;
    @Inject
    AnalyticsTracker chunkRepository;

    @Override
    public void setupFragmentInfo()
    {

    }

    @Override
    public void updateToolbarTitle()
    {

    }

    private List<HourlyVideoModel> copyOf(List<HourlyVideoModel> videoEntities)
    {
        // Null from the response becomes an empty list, so a success without items shows the
        // empty-list message instead of the retry view.
        List<HourlyVideoModel> entities = new ArrayList<>();
        if (videoEntities != null) {
            entities.addAll(videoEntities);
        }
        return entities;
    }

    private void injectDependencies()
    {
        App.getAppComponent().inject(this);
    }

    private void showLoadingIfEmpty()
    {
        // The spinner is turned on only for a first load; when rows are present, the appended -1
        // row shows progress instead.
        if (videos.size() == 0) {
            swipeRefreshLayout.setRefreshing(true);
        }
    }

    private void onVideoClicked(HourlyVideoModel video)
    {
        // Titled rows open and are tracked, an untitled row with id -2 retries the load, and a
        // progress row (-1) ignores taps.
        if (!TextUtils.isEmpty(video.getVideoTitle())) {
            openItem(video);
            trackVideoView(video);
        } else if (video.getId() == -2) {
            removeRetryAndReload();
        }
    }

    public void onPageLoaded(List<HourlyVideoModel> videos)
    {
        // Callbacks can arrive after the fragment has left its activity, so nothing is touched
        // unless it is still attached.
        if (getActivity() != null) {
            if (isAdded()) {
                // A non-null result replaces the old rows; null (error or no network) keeps them
                // so that a retry row can follow them.
                if (videos != null) {
                    this.videos.clear();
                }
                swipeRefreshLayout.setRefreshing(false);
                // Strips trailing placeholders. For example, on error [A, B, -1] becomes [A, B],
                // and the branch below turns it into [A, B, -2].
                while (this.videos.size() != 0 && (this.videos.get(this.videos.size() - 1).getId() == -1
                        || this.videos.get(this.videos.size() - 1).getId() == -2)) {
                    this.videos.remove(this.videos.size() - 1);
                }
                if (videos == null) {
                    // With nothing to show, the full-screen empty view offers the retry: its text
                    // becomes try_again, and tapping it goes through onRetryClicked to a fresh
                    // load.
                    if (this.videos.size() == 0) {
                        this.emptyView.setVisibility(View.VISIBLE);
                        ((TextView) emptyView.findViewById(R.id.empty_message_tv)).setText(getString(R.string.try_again));
                        emptyView.findViewById(R.id.empty_message_iv).setVisibility(View.VISIBLE);
                        emptyView.findViewById(R.id.empty_message_tv).setOnClickListener(this::onRetryClicked);
                        recyclerView.setVisibility(View.GONE);
                    } else {
                        this.videos.add(new HourlyVideoModel(-2));
                    }
                } else if (videos.size() == 0) {
                    emptyView.setVisibility(View.VISIBLE);
                    ((TextView) emptyView.findViewById(R.id.empty_message_tv)).setText(getString(R.string.empty_episode_list));
                    emptyView.findViewById(R.id.empty_message_iv).setVisibility(View.GONE);
                    recyclerView.setVisibility(View.GONE);
                } else {
                    // Rows from each load replace the previous ones; pages are not accumulated.
                    this.videos.addAll(videos);
                }
                // Uses a full refresh because rows may have been replaced, removed or appended.
                adapter.notifyDataSetChanged();
            }
        }
    }

    private void onRetryClicked(View view)
    {
        showInitialState();
    }

    private void showInitialState()
    {
        emptyView.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
        // The spinner is started only when a request will be made; post defers it to a later pass
        // on the UI thread.
        if (ContentHelper.isNetworkAvailable(requireContext())) {
            swipeRefreshLayout.post(this::showLoadingIfEmpty);
        }
        onRefresh();
    }

    /**
     * When rows exist, a progress placeholder (-1) is appended before the request. onPageLoaded
     * removes it or clears the list, so the placeholder does not stay.
     */
    private void setupRetryOrLoad()
    {
        if (videos.size() != 0) {
            videos.add(new HourlyVideoModel(-1));
            adapter.notifyItemInserted(videos.size() - 1);
        }
        // Both outcomes end in onPageLoaded: success passes a copy of the items, and failure
        // passes null, which onPageLoaded treats as the error case.
        archiveRepository.getHourlyVideos(this, new ResponseCallback<HourlyVideoModel>()
        {
            @Override
            public void onSuccess(ListResponse<HourlyVideoModel> response)
            {
                onPageLoaded(copyOf(response.getItems()));
            }

            @Override
            public void onError(int errorCode, String errorMessage)
            {
                onPageLoaded(null);
            }
        }, requestArgs);
    }

    private void removeRetryAndReload()
    {
        // Removes the last row, which is where onPageLoaded appends the retry row, before the new
        // load appends its progress row.
        videos.remove(videos.size() - 1);
        setupRetryOrLoad();
    }

    private void trackVideoView(HourlyVideoModel video)
    {
        // For example, channel_id "3" and title "News" give both id and title as "3_" + date +
        // "_News"; type is always "chunk".
        String key = requestArgs.get("channel_id") + "_" + requestArgs.get("date");
        Map<String, String> params = new HashMap<>();
        params.put("type", "chunk");
        params.put("id", key + "_" + video.getVideoTitle());
        params.put("title", key + "_" + video.getVideoTitle());
        chunkRepository.trackEvent(params);
    }

    @Override
    public void onRefresh()
    {
        // Without network no request is made; showData stops the spinner and calls
        // onPageLoaded(null), so the retry view or retry row appears.
        if (ContentHelper.isNetworkAvailable(requireContext())) {
            setupRetryOrLoad();
        } else {
            showData();
        }
    }

    private void showData()
    {
        UiHelper.showToast(getActivity(), getString(R.string.no_internet_access_message));
        swipeRefreshLayout.setRefreshing(false);
        onPageLoaded(null);
    }

    private void setupRecyclerView()
    {
        int spanCount = ContentHelper.getSpanCount(requireContext());
        // The decoration is added only while none is present, so running setup again on the same
        // RecyclerView does not stack spacing.
        if (recyclerView.getItemDecorationCount() == 0) {
            // For example, if dpToPx of the item width gives 300 and spanCount is 3, the
            // decoration gets 100.
            int adjustedImageWidth = UiHelper.dpToPx(ContentHelper.getItemWidth(requireContext(), spanCount)) / spanCount;
            recyclerView.addItemDecoration(new SpacingItemDecoration2(adjustedImageWidth));
        }
        HourlyArchiveAdapter.ItemClickListener listener = this::onVideoClicked;
        adapter = new HourlyArchiveAdapter(videos, listener);
        recyclerView.setAdapter(adapter);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), spanCount, GridLayoutManager.VERTICAL, false);
        // Placeholder rows (-1, -2) take 2 spans and video rows take 1.
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup()
        {
            @Override
            public int getSpanSize(int position)
            {
                switch (adapter.getItemViewType(position)) {
                    case -1:
                    case -2:
                        return 2;
                    case 2:
                        return 1;
                }
                return -1;
            }
        });
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setHasFixedSize(true);
    }

    public static HourlyArchiveFragment newInstance(HashMap<String, String> requestArgs)
    {
        Bundle arguments = new Bundle();
        // The HashMap is stored as a Serializable, and onCreate casts it back.
        arguments.putSerializable("webservice_args", requestArgs);
        HourlyArchiveFragment fragment = new HourlyArchiveFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        // Injected fields are filled before super.onCreate runs.
        injectDependencies();
        super.onCreate(savedInstanceState);
        videos = new ArrayList<>();
        if (getArguments() != null)
            requestArgs = (HashMap<String, String>) getArguments().getSerializable("webservice_args");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.object_recycler_fragment, container, false);
        ButterKnife.bind(this, view);
        // The title view of this layout is hidden for this list.
        view.findViewById(R.id.recycler_title).setVisibility(View.GONE);
        // The adapter must exist before showInitialState, because the loading paths call adapter
        // notify methods.
        setupRecyclerView();
        swipeRefreshLayout.setOnRefreshListener(this);
        swipeRefreshLayout.setColorSchemeResources(R.color.tw_red);
        // Starts the first load as soon as the view exists.
        showInitialState();
        return view;
    }
}
