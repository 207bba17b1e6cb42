/*
 * Shows a paged, pull-to-refresh list or grid of videos or programs loaded from a web-service
 * method, configured through the bundle that ObjectRecyclerFragmentBuilder fills. onCreate injects
 * dependencies and reads the arguments, onCreateView binds views and builds the adapter, and
 * onActivityCreated gets the ListViewModel and starts the first load. Each load writes "page" into
 * the shared argument map, observes the view model, and passes the result or an error to
 * updateList. The scroll listener raises pageNumber and starts the next load near the end of the
 * list.
 */
package net.jalvatec.generallist.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;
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

import lib.core.data.UpdateRepository;
import lib.core.list.viewmodel.ListViewModel;
import lib.core.list.viewmodel.ListViewModelFactory;
import net.jalvatec.ui.fragment.BaseFragment;

import net.jalvatec.R;
import net.jalvatec.application.App;
import net.jalvatec.common.resource.ErrorResource;
import net.jalvatec.common.resource.Resource;
import net.jalvatec.common.resource.SuccessResource;
import net.jalvatec.data.entity.ProgramEntity;
import net.jalvatec.data.entity.VideoEntity;
import net.jalvatec.infrastructure.helper.AccountManager;
import net.jalvatec.infrastructure.helper.ContentHelper;
import net.jalvatec.infrastructure.helper.UiHelper;
import net.jalvatec.infrastructure.helper.SpacingItemDecoration2;

public class ObjectRecyclerFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {

    @Inject
    UpdateRepository urlProvider;
    @Inject
    ListViewModelFactory viewModelFactory;
    @BindView(R.id.object_recycler)
    RecyclerView recyclerView;
    @BindView(R.id.swipe_refresh_recycler)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.empty_list)
    View emptyView;


    private ListViewModel viewModel;
    private ObjectGridAdapter adapter;

    // these arguments are set before fragment creation
    private String webServiceBaseUrl;
    private String webServiceMethod;
    private int renderType;
    private boolean isEpisode;
    private boolean enableSwipeRefresh = true; //is swipe refresh enabled by client
    private Map<String, String> webServiceArgs;
    /**
     * This is the value sent as the "page" argument. onRefresh resets it to 0 and the scroll
     * listener raises it. A value of 0 also makes updateList replace the list rather than append
     * to it.
     */
    private int pageNumber = 0;
    private String title;
    private String tag;
    private GridLayoutManager layoutManager;
    /**
     * When true, the scroll listener may arm the next page. When false, a page is armed and waits
     * for the user to scroll near the end.
     */
    private boolean canLoadNextPage = true;
    /**
     * Item count recorded when the last page was armed. A new page is armed only after the list
     * grows more than 5 past it.
     */
    private int lastRequestedItemCount = 0;
    private final RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            // Only downward scrolls can trigger paging.
            if (dy > 0) {
                int visibleItemCount = layoutManager.getChildCount();
                int totalItemCount = layoutManager.getItemCount();
                int firstCompletelyVisibleItem = layoutManager.findFirstCompletelyVisibleItemPosition();



                // Trace: after a first load of 20 items, 20 > 5 + 0, so pageNumber becomes 1 and
                // 20 is recorded. The loading row later brings the count to 21, which does not
                // pass 25, so the same page is not armed twice.
                if (canLoadNextPage && totalItemCount > 5 + lastRequestedItemCount) {
                    canLoadNextPage = false;
                    lastRequestedItemCount = totalItemCount;
                    pageNumber++;
                }
                // Loads once the items beyond the visible ones are no more than the first fully
                // visible position plus 5, e.g. with 20 total, 6 visible and the first at 9, 14 <=
                // 14 triggers the load.
                if (!canLoadNextPage)
                    if (totalItemCount - visibleItemCount <= firstCompletelyVisibleItem + 5) {
                        canLoadNextPage = true;
                        // When offline, the user gets a message and updateList(null) puts a retry
                        // row at the end instead of sending a request.
                        if(!ContentHelper.isNetworkAvailable(requireContext())){
                            UiHelper.showMessage(getActivity(), getString(R.string.no_internet_access_message));
                            updateList(null);
                        }else{
                            loadPage();
                        }
                    }

            }
        }
    };

    /**
     * Number of grid columns. It is 1 unless renderType is 0, and setupRecyclerView sets it before
     * createLayoutManager and the span lookup read it.
     */
    private int spanCount;

    private GridLayoutManager createLayoutManager() {
        final GridLayoutManager layoutManager = new GridLayoutManager(getContext(), spanCount, RecyclerView.VERTICAL, false);

        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {

            @Override
            public int getSpanSize(int position) {
                // Placeholder rows (-1 loading, -2 retry) span the full width, each content row
                // takes one cell, and any other type gets -1.
                int type = adapter.getItemViewType(position);
                if (type == -2 || type == -1) {
                    return spanCount;
                } else if (type == 2) {
                    return 1;
                } else
                    return -1;
            }
        });
        return layoutManager;
    }

    private void showLoadError() {
        updateList(null);
    }

    private <T> void onSuccess(@NonNull SuccessResource<List<T>> concreteEvent) {
        // Copies the entities into a List<Object> so both entity kinds reach updateList and the
        // adapter the same way.
        List<Object> videos = new ArrayList<>(concreteEvent.getData());
        updateList(videos);
    }

    private void injectDependencies() {
        App.getAppComponent().inject(this);
    }

    /**
     * Tapping the empty message reloads from page 0 through showContent and onRefresh.
     */
    private void onRetryClick(View view) {
        showContent();
    }

    private void readArguments() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Bundle.getString falls back to the default for a missing or null value. The builder
            // stores a null base URL by default, so the URL from urlProvider's settings is used.
            webServiceBaseUrl = bundle.getString("webservice_base_url", urlProvider.getSettings().getBaseUrl());
            webServiceMethod = bundle.getString("webservice_method");
            // loadPage writes into this map, so it must be non-null. The builder always stores a
            // HashMap here.
            webServiceArgs = (HashMap<String, String>) bundle.getSerializable("webservice_args");
            isEpisode = bundle.getBoolean("is_episode", true);
            renderType = bundle.getInt("render_type", 1);
            enableSwipeRefresh = bundle.getBoolean("enable_swipe_refresh", true);
            title = bundle.getString("arg_title");
            tag = bundle.getString("arg_tag");
        }
    }

    /**
     * Runs at start and on retry from the empty view. It restores the list, shows the spinner only
     * for an empty list, and reloads from page 0.
     */
    private void showContent() {

        emptyView.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);

        if (enableSwipeRefresh && adapter.getItemCount() == 0)
            swipeRefreshLayout.setRefreshing(true);

        onRefresh();
    }

    private void handleVideoResult(Resource<List<VideoEntity>> resource) {
        if (resource instanceof SuccessResource) {
            onSuccess((SuccessResource<List<VideoEntity>>) resource);
        } else if (resource instanceof ErrorResource) {
            showLoadError();
        }
    }

    private void handleProgramResult(Resource<List<ProgramEntity>> resource) {
        if (resource instanceof SuccessResource) {
            onSuccess((SuccessResource<List<ProgramEntity>>) resource);
        } else if (resource instanceof ErrorResource) {
            showLoadError();
        }
    }

    private void loadPage() {

        // The same map is reused, so each call overwrites the previous "page" value.
        webServiceArgs.put("page", String.valueOf(pageNumber));

        // If rows are already shown, a -1 placeholder row shows progress at the bottom. If not,
        // the pull-to-refresh spinner shows progress instead.
        if (adapter.getItemCount() != 0) {
            adapter.addItem(isEpisode ? new VideoEntity(-1) : new ProgramEntity(-1));
        } else if(enableSwipeRefresh)
            swipeRefreshLayout.setRefreshing(true);

        // Each call observes a new LiveData bound to the view's lifecycle, so the observers end
        // when the view is destroyed.
        if (isEpisode) {
            viewModel.loadVideos(webServiceBaseUrl, webServiceMethod, webServiceArgs).observe(getViewLifecycleOwner(), this::handleVideoResult);
        } else {
            viewModel.loadPrograms(webServiceBaseUrl, webServiceMethod, webServiceArgs).observe(getViewLifecycleOwner(), this::handleProgramResult);
        }
    }

    private void setupTitle(View view) {
        TextView textView = view.findViewById(R.id.recycler_title);
        // An empty or null title removes the title view from the layout.
        if (!TextUtils.isEmpty(title)) {
            textView.setText(title);
        } else {
            textView.setVisibility(View.GONE);
        }
    }

    private void setupRecyclerView() {
        // Lists use one column. Poster mode (renderType 0) takes its column count from
        // ContentHelper and adds spacing between columns.
        spanCount = 1;
        if (renderType == 0) {
            spanCount = ContentHelper.getSpanCount(requireContext());
            if (spanCount > 1) {
                int width = UiHelper.dpToPx(ContentHelper.getItemWidth(requireContext(), spanCount)) / spanCount;
                recyclerView.addItemDecoration(new SpacingItemDecoration2(width));
            }

        }
        ObjectGridAdapter.ItemClickListener<Object> clickListener = new ObjectGridAdapter.ItemClickListener<Object>() {

            // Runs only for the -2 retry row, which is the last item. The row is removed, then
            // loadPage adds a loading row and requests the same pageNumber again.
            private void retry() {
                adapter.removeLoadingItem();
                loadPage();
            }

            @Override
            public void onItemClick(Object item) {
                // The tag is recorded as the entry source before any navigation.
                AccountManager.getInstance().setEntrySource(tag);
                if (isEpisode) {
                    VideoEntity program = (VideoEntity) item;
                    // Ids above 1 open the content and -2 retries. The -1 loading row and ids 0
                    // and 1 do nothing.
                    if (program.getPlayableId() > 1) {
                        playVideo(item);
                    } else if(program.getPlayableId() == -2) {
                        retry();
                    }
                } else {
                    ProgramEntity videoModel = (ProgramEntity) item;
                    if (videoModel.getId() > 1) {
                        openProgram(videoModel.getId());
                    } else if (videoModel.getId() == -2) {
                        retry();
                    }
                }
            }
        };
        // The adapter must exist before the layout manager, because its span lookup asks the
        // adapter for item types.
        adapter = new ObjectGridAdapter(clickListener, isEpisode, renderType);
        layoutManager = createLayoutManager();
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addOnScrollListener(scrollListener);
        recyclerView.setAdapter(adapter);
    }

    private void setupSwipeRefresh() {
        if (enableSwipeRefresh) {
            swipeRefreshLayout.setEnabled(true);
            swipeRefreshLayout.setOnRefreshListener(this);
            swipeRefreshLayout.setColorSchemeResources(R.color.tw_red);
        } else {
            swipeRefreshLayout.setEnabled(false);
        }
    }

    private void updateList(List<Object> videos) {
        // Results can arrive after the fragment has left its activity, and then they are dropped.
        if (getActivity() == null || !isAdded())
            return;

        // A page 0 result replaces everything shown.
        if (pageNumber == 0)
            adapter.clearItems();

        swipeRefreshLayout.setRefreshing(false);

        // On later pages the last row is the -1 placeholder that loadPage added, and it is removed
        // before the results go in.
        if (adapter.getItemCount() != 0)
            adapter.removeLoadingItem();

        // A null list means failure. With nothing shown, the empty view offers a tappable "try
        // again" message with its image. With rows shown, a -2 retry row is appended.
        if (videos == null) {
            if (adapter.getItemCount() == 0) {
                emptyView.setVisibility(View.VISIBLE);
                TextView headerTextView = emptyView.findViewById(R.id.empty_message_tv);
                headerTextView.setText(getString(R.string.try_again));

                View headerImageView = emptyView.findViewById(R.id.empty_message_iv);
                headerImageView.setVisibility(View.VISIBLE);

                emptyView.findViewById(R.id.empty_message_tv).setOnClickListener(this::onRetryClick);
                recyclerView.setVisibility(View.GONE);
            } else {
                adapter.addItem(isEpisode ? new VideoEntity(-2) : new ProgramEntity(-2));
            }

        } else if (pageNumber == 0 && videos.isEmpty()) {
            emptyView.setVisibility(View.VISIBLE);

            TextView headerTextView = emptyView.findViewById(R.id.empty_message_tv);
            headerTextView.setText(getString(R.string.empty_episode_list));

            View headerImageView = emptyView.findViewById(R.id.empty_message_iv);
            headerImageView.setVisibility(View.GONE);

            recyclerView.setVisibility(View.GONE);
        } else {
            adapter.addItems(videos);
        }

    }

    @Override
    public void onRefresh() {
        // Online, paging state is reset so the scroll listener starts again from page 0. Offline,
        // the spinner stops and updateList(null) shows the retry state.
        if(ContentHelper.isNetworkAvailable(requireContext())){
            pageNumber = 0;
            lastRequestedItemCount = 0;
            canLoadNextPage = true;

            loadPage();
        }else{
            UiHelper.showMessage(getActivity(),getString(R.string.no_internet_access_message));
            swipeRefreshLayout.setRefreshing(false);
            updateList(null);
        }

    }

    @Override
    public void onFragmentShown() {

    }

    @Override
    public void onFragmentHidden() {

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The view model must exist before showContent, because loadPage calls into it.
        viewModel = new ViewModelProvider(this, viewModelFactory).get(ListViewModel.class);

        // Starts the first load. The views and adapter from onCreateView are already set up by
        // now.
        showContent();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Injection runs before readArguments, which reads urlProvider for the default base URL.
        injectDependencies();
        super.onCreate(savedInstanceState);

        readArguments();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // ButterKnife.bind must run before the setup methods, because they use the bound
        // recyclerView and swipeRefreshLayout.
        View view = inflater.inflate(R.layout.object_recycler_fragment, container, false);
        ButterKnife.bind(this, view);

        setupRecyclerView();
        setupSwipeRefresh();
        setupTitle(view);

        return view;
    }

    /**
     * Collects the fragment's settings and packs them into its arguments bundle under the keys
     * that readArguments reads.
     */
    public static class ObjectRecyclerFragmentBuilder {

        private String baseUrl = null;
        private String webServiceMethod;
        private HashMap<String, String> webServiceArgs = new HashMap<>();
        private boolean isEpisode = true;
        private int renderType = 1;
        private boolean enableSwipeRefresh = true;
        private String title = null;
        private String tag = null;

        public ObjectRecyclerFragment build() {
            // A web-service method is required, and build() throws without one.
            if (webServiceMethod == null)
                throw new IllegalArgumentException("webServiceMethod should not be null");

            if (webServiceArgs == null)
                webServiceArgs = new HashMap<>();

            // Any render type other than 0 or 1 becomes 1, e.g. setRenderType(3) builds a list
            // with the video_items layout.
            if (renderType != 1
                    && renderType != 0)
                renderType = 1;

            Bundle arguments = new Bundle();
            arguments.putString("webservice_base_url", baseUrl);
            arguments.putString("webservice_method", webServiceMethod);
            // A null map from setWebServiceArgs has already been replaced above, so the fragment
            // always gets a map it can write "page" into.
            arguments.putSerializable("webservice_args", webServiceArgs);
            arguments.putBoolean("is_episode", isEpisode);
            arguments.putInt("render_type", renderType);
            arguments.putBoolean("enable_swipe_refresh", enableSwipeRefresh);
            arguments.putString("arg_title", title);
            arguments.putString("arg_tag", tag);

            ObjectRecyclerFragment fragment = new ObjectRecyclerFragment();
            fragment.setArguments(arguments);

            return fragment;
        }


        public ObjectRecyclerFragmentBuilder setSwipeRefreshEnabled(boolean enableSwipeRefresh) {
            this.enableSwipeRefresh = enableSwipeRefresh;
            return this;
        }

        public ObjectRecyclerFragmentBuilder setEpisode(boolean isEpisode) {
            this.isEpisode = isEpisode;
            return this;
        }

        public ObjectRecyclerFragmentBuilder setRenderType(int renderType) {
            this.renderType = renderType;
            return this;
        }

        public ObjectRecyclerFragmentBuilder setTag(String tag) {
            this.tag = tag;
            return this;
        }

        public ObjectRecyclerFragmentBuilder setTitle(String title) {
            this.title = title;
            return this;
        }


        public ObjectRecyclerFragmentBuilder setBaseUrl(String baseUrl) {
            this.baseUrl = baseUrl;
            return this;
        }

        public ObjectRecyclerFragmentBuilder setWebServiceMethod(String webServiceMethod) {
            this.webServiceMethod = webServiceMethod;
            return this;
        }

        public ObjectRecyclerFragmentBuilder setWebServiceArgs(HashMap<String, String> webServiceArgs) {
            this.webServiceArgs = webServiceArgs;
            return this;
        }
    }
}
