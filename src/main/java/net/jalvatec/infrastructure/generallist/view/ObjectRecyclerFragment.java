/*
 * Loads a paged list of episodes or items from a web service method and shows it through
 * ObjectGridAdapter, with pull-to-refresh, endless scrolling and an empty or retry state. Builder
 * writes the settings into the arguments bundle, onCreate reads them back after injection,
 * onCreateView builds the grid, and onActivityCreated creates the view model and starts the first
 * load. loadPage sends the page number and hands the observed result to displayPage, which drops
 * the pending last row and then appends the page, appends a retry row or shows the empty view.
 * pageNumber, readyToLoadMore and lastRequestedItemCount carry paging state between the scroll
 * listener, onRefresh and displayPage.
 */
package net.jalvatec.infrastructure.generallist.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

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

import net.jalvatec.R;
import net.jalvatec.common.resource.Error;
import net.jalvatec.common.resource.Resource;
import net.jalvatec.common.resource.Success;
import net.jalvatec.application.App;
import net.jalvatec.data.DataRepository;
import net.jalvatec.data.entity.Episode;
import net.jalvatec.data.entity.EpisodeItem;
import net.jalvatec.infrastructure.generallist.viewmodel.ListViewModelFactory;
import net.jalvatec.infrastructure.generallist.viewmodel.ObjectListViewModel;
import net.jalvatec.infrastructure.helper.ContentHelper;
import net.jalvatec.infrastructure.helper.PlaybackHelper;
import net.jalvatec.infrastructure.helper.SpacingItemDecoration;
import net.jalvatec.infrastructure.helper.UiHelper;
import net.jalvatec.ui.fragment.BaseFragment;
import net.jalvatec.ui.view.components.TwTextView;

public class ObjectRecyclerFragment extends BaseFragment
    implements SwipeRefreshLayout.OnRefreshListener {

  /**
   * These fields are filled from the arguments bundle by readArguments; Builder defines the keys.
   */
  private String baseUrl;
  private String webServiceMethod;
  private Map<String, String> webServiceArgs;
  private boolean isEpisode;
  private int renderType;
  private boolean swipeRefreshEnabled = true;
  private String title;
  private String tag;

  private ObjectGridAdapter adapter;
  private GridLayoutManager layoutManager;
  /**
   * Number of grid columns: 1 for video rows, ContentHelper.getSpanCount() for poster rows.
   */
  private int spanCount;

  @BindView(R.id.empty_list) View emptyView;
  @BindView(R.id.swipe_refresh_recycler) SwipeRefreshLayout swipeRefreshLayout;
  @BindView(R.id.object_recycler) RecyclerView recyclerView;

  @Inject DataRepository dataRepository;
  @Inject ListViewModelFactory viewModelFactory;

  private ObjectListViewModel viewModel;

  private ItemCallback<Object> itemListener =
      new ItemCallback<Object>() {
        @Override
        public void onItemSelected(Object item) {
          // Each click, placeholder or not, first records the tag as the playback source.
          PlaybackHelper.getInstance().setSourceTag(tag);
          // Ids above 1 open the entry, -2 retries, and any other id, such as the -1 loading row,
          // is ignored.
          if (isEpisode) {
            Episode episode = (Episode) item;
            if (episode.getPlayableId() > 1) {
              openEpisode(item);
            }
            else if (episode.getPlayableId() == -2) {
              removeLastAndLoad();
            }
          }
          else {
            EpisodeItem episode = (EpisodeItem) item;
            if (episode.getId() > 1) {
              openVideo(item);
            }
            else if (episode.getId() == -2) {
              removeLastAndLoad();
            }
          }
        }

        // The retry row is the last row, because displayPage appends it at the end, so removing
        // the last row drops it before loadPage appends a loading row; pageNumber is unchanged, so
        // the same page is requested again.
        private void removeLastAndLoad() {
          adapter.removeLastItem();
          loadPage();
        }
      };
  /**
   * Page index sent as the "page" argument; onRefresh resets it to 0 and the scroll listener
   * advances it.
   */
  private int pageNumber = 0;
  /**
   * False between claiming the next page and actually requesting it.
   */
  private boolean readyToLoadMore = true;
  /**
   * Row count at the time the last page was claimed; a new page is claimed only once the list
   * holds more than 5 rows beyond it.
   */
  private int lastRequestedItemCount = 0;
  private RecyclerView.OnScrollListener scrollListener =
      new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
          // Only downward scrolling can trigger a load.
          if (dy > 0) {
            int visibleItems = layoutManager.getChildCount();
            int totalItems = layoutManager.getItemCount();
            int pastVisibleItems = layoutManager.findFirstCompletelyVisibleItemPosition();

            // Say the first page brought 20 rows while this count is 0: 20 > 0 + 5, so pageNumber
            // becomes 1 and 20 is remembered, and no further page is claimed until the list
            // exceeds 25 rows.
            if (readyToLoadMore && totalItems > (lastRequestedItemCount + 5)) {
              readyToLoadMore = false;
              lastRequestedItemCount = totalItems;
              pageNumber++;
            }

            // Continuing the example, with 6 rows attached and the first fully visible row at 10,
            // 20 - 6 = 14 is at most 10 + 5 = 15, so the load fires about five rows before the
            // end.
            if (!readyToLoadMore) {
              pastVisibleItems += 5;
              totalItems -= visibleItems;
              if (totalItems <= pastVisibleItems) {
                readyToLoadMore = true;
                if (ContentHelper.isNetworkAvailable()) {
                  loadPage();
                }
                else {
                  UiHelper.showToast(getActivity(), getString(R.string.no_internet_access_message));
                  // The -1 row is appended so that displayPage removes it instead of a content row
                  // and then, because the list is not empty, appends a retry row.
                  adapter.addItem(isEpisode ? new Episode(-1) : new EpisodeItem(-1));
                  displayPage(null);
                }
              }
            }
          }
        }
      };

  @Override
  public void onCreate(Bundle icicle) {
    // Injection runs first because readArguments reads dataRepository for the default base URL.
    injectDependencies();
    super.onCreate(icicle);
    readArguments();
  }

  private void injectDependencies() {
    App.getComponent().inject(this);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.object_recycler_fragment, container, false);
    // Views must be bound before the setup calls below, which all use them.
    ButterKnife.bind(this, view);
    setupRecyclerView();
    setupSwipeRefresh();
    showTitle(view);
    return view;
  }

  private void setupSwipeRefresh() {
    if (swipeRefreshEnabled) {
      swipeRefreshLayout.setEnabled(true);
      swipeRefreshLayout.setOnRefreshListener(this);
      swipeRefreshLayout.setColorSchemeResources(R.color.tw_red);
    } else {
      swipeRefreshLayout.setEnabled(false);
    }
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    // The view model is created before setupContent because loadPage calls it.
    viewModel = new ViewModelProvider(this, viewModelFactory).get(ObjectListViewModel.class);
    setupContent();
  }

  private void setupRecyclerView() {
    spanCount = 1;
    if (renderType == 0) {
      spanCount = ContentHelper.getSpanCount();
      if (spanCount > 1) {
        // The spacing for the column count is converted to pixels and split per column, so with 3
        // columns each one gets a third.
        int column_horizontal_spacing = UiHelper.dpToPx(ContentHelper.getColumnSpacing(spanCount)) / spanCount;
        recyclerView.addItemDecoration(new SpacingItemDecoration(column_horizontal_spacing));
      }
    }

    // Built before the layout manager because the span lookup queries this adapter.
    adapter = new ObjectGridAdapter(itemListener, isEpisode, renderType);

    layoutManager = createLayoutManager();
    recyclerView.setHasFixedSize(true);
    recyclerView.setLayoutManager(layoutManager);
    recyclerView.addOnScrollListener(scrollListener);

    recyclerView.setAdapter(adapter);
  }

  private GridLayoutManager createLayoutManager() {
    int orientation = GridLayoutManager.VERTICAL;
    GridLayoutManager layoutManager = new GridLayoutManager(getContext(), spanCount, orientation, false);
    layoutManager.setSpanSizeLookup(
        new GridLayoutManager.SpanSizeLookup() {
          // With 3 columns a content row fills one cell while a -1 or -2 row spans all 3.
          @Override
          public int getSpanSize(int position) {
            // loading and retry rows take the whole width
            switch (adapter.getItemViewType(position)) {
              case 2:
                return 1;
              case -2:
              case -1:
                return spanCount;
              default:
                return -1;
            }
          }
        });
    return layoutManager;
  }

  private void showTitle(View view) {
    // Without a title the title bar keeps its layout default.
    if (!TextUtils.isEmpty(title)) {
      view.findViewById(R.id.title_appbar).setVisibility(View.VISIBLE);
      ((TwTextView) view.findViewById(R.id.recycler_title)).setText(title);
    }
  }

  private void readArguments() {
    Bundle bundle = getArguments();
    if (bundle != null) {
      // Bundle.getString falls back to the config base URL when the key is missing or holds null,
      // which happens when Builder had no base URL.
      baseUrl =
          bundle.getString("webservice_base_url", dataRepository.getConfig().getBaseUrl());
      webServiceMethod = bundle.getString("webservice_method");
      // loadPage adds the "page" entry to this map on every request.
      webServiceArgs = (HashMap<String, String>) bundle.getSerializable("webservice_args");
      // These defaults match Builder's defaults.
      isEpisode = bundle.getBoolean("is_episode", true);
      renderType = bundle.getInt("render_type", 1);
      swipeRefreshEnabled = bundle.getBoolean("enable_swipe_refresh", true);
      title = bundle.getString("arg_title");
      tag = bundle.getString("arg_tag");
    }
  }

  private void setupContent() {
    emptyView.setVisibility(View.GONE);
    recyclerView.setVisibility(View.VISIBLE);
    // The spinner is shown only for an empty list; with rows present loadPage adds a loading row
    // instead.
    if (swipeRefreshEnabled && adapter.getItemCount() == 0) {
      swipeRefreshLayout.setRefreshing(true);
    }
    onRefresh();
  }

  @Override
  public void onRefresh() {
    if (ContentHelper.isNetworkAvailable()) {
      // A refresh restarts at page 0, which displayPage answers by clearing the list.
      pageNumber = 0;
      // Set to the current count so the scroll listener cannot claim a page while the list holds
      // no more than 5 rows beyond it; displayPage then resets it to 0 for page 0.
      lastRequestedItemCount = adapter.getItemCount();
      readyToLoadMore = true;
      loadPage();
    } else {
      UiHelper.showToast(getActivity(), getString(R.string.no_internet_access_message));
      swipeRefreshLayout.setRefreshing(false);
      // On page 0 displayPage clears the list and shows the try-again view; once later pages are
      // loaded, the rows stay as they are.
      if (pageNumber == 0) displayPage(null);
    }
  }

  private void loadPage() {

    // Overwrites the previous page value in the shared argument map.
    webServiceArgs.put("page", String.valueOf(pageNumber));
    // With rows present, a -1 loading row at the end marks the pending page until displayPage
    // removes it; an empty list shows the refresh spinner instead.
    if (adapter.getItemCount() != 0) adapter.addItem(isEpisode ? new Episode(-1) : new EpisodeItem(-1));
    else if (swipeRefreshEnabled) swipeRefreshLayout.setRefreshing(true);

    if (isEpisode) {
      // Observing with the view's lifecycle owner delivers results only while the fragment's view
      // exists.
      viewModel.loadEpisodes(baseUrl, webServiceMethod, webServiceArgs).observe(getViewLifecycleOwner(), res -> handleVideoResponse(res));
    } else {
      viewModel.loadItems(baseUrl, webServiceMethod, webServiceArgs).observe(getViewLifecycleOwner(), res -> handleEpisodeResponse(res));
    }
  }

  /**
   * Success lists are shown and Error becomes a null page; any other Resource state is ignored.
   */
  private void handleVideoResponse(Resource<List<Episode>> res) {
    if (res instanceof Success) {
      handleSuccess((Success<List<Episode>>) res);
    }else if(res instanceof Error){
      handleFailure();
    }
  }

  private void handleEpisodeResponse(Resource<List<EpisodeItem>> res) {
    if (res instanceof Success) {
      handleSuccess((Success<List<EpisodeItem>>) res);
    }else if(res instanceof Error){
      handleFailure();
    }
  }

  private <T> void handleSuccess(Success<List<T>> sucRes) {
    // Copies the typed page into a List<Object>, the only list type the adapter accepts.
    List<Object> list = new ArrayList<>(sucRes.getData());
    displayPage(list);
  }

  private void handleFailure() {
    displayPage(null);
  }

  private void displayPage(List<Object> items) {
    // Results can arrive after the fragment is detached, and then nothing is touched.
    if (getActivity() == null || !isAdded()) return;

    if (pageNumber == 0) {
      adapter.clearItems();
      lastRequestedItemCount = 0;
    }
    swipeRefreshLayout.setRefreshing(false);
    // On later pages the last row is the -1 loading row added by loadPage or the scroll listener;
    // on page 0 the list was just cleared, so nothing is removed.
    if (adapter.getItemCount() != 0) adapter.removeLastItem();

    if (items == null) {
      // probably there was an error
      if (adapter.getItemCount() == 0) {
        emptyView.setVisibility(View.VISIBLE);
        ((TextView) emptyView.findViewById(R.id.empty_message_tv)).setText(getString(R.string.try_again));
        emptyView.findViewById(R.id.empty_message_iv).setVisibility(View.VISIBLE);
        emptyView.findViewById(R.id.empty_message_tv).setOnClickListener(this::onRetryClicked);
        recyclerView.setVisibility(View.GONE);
      } else {
        adapter.addItem(isEpisode ? new Episode(-2) : new EpisodeItem(-2));
      }
    } else {
      // An empty later page adds nothing, since addItems ignores empty lists.
      if (pageNumber == 0 && items.isEmpty()) {
        emptyView.setVisibility(View.VISIBLE);
        ((TextView) emptyView.findViewById(R.id.empty_message_tv))
            .setText(getString(R.string.empty_episode_list));
        emptyView.findViewById(R.id.empty_message_iv).setVisibility(View.GONE);

        recyclerView.setVisibility(View.GONE);
      } else {
        adapter.addItems(items);
      }
    }
  }

  private void onRetryClicked(View v) {
    setupContent();
  }

  @Override
  public void onSelected() {

  }

  @Override
  public void onDeselected() {

  }

  /**
   * Collects the settings and writes them under the keys readArguments expects.
   */
  public static class Builder {
    private String baseUrl;
    private String webServiceMethod;
    private HashMap<String, String> args = new HashMap<>();
    private boolean isEpisode = true;
    private int renderType = 1;
    private boolean swipeRefreshEnabled = true;
    private String title = null;
    private String tag = null;

    public ObjectRecyclerFragment.Builder setBaseUrl(String baseUrl) {
      this.baseUrl = baseUrl;
      return this;
    }

    public ObjectRecyclerFragment.Builder setWebServiceMethod(String webServiceMethod) {
      this.webServiceMethod = webServiceMethod;
      return this;
    }

    public ObjectRecyclerFragment.Builder setArgs(HashMap<String, String> args) {
      this.args = args;
      return this;
    }

    public ObjectRecyclerFragment.Builder setEpisode(boolean episode) {
      isEpisode = episode;
      return this;
    }

    public ObjectRecyclerFragment.Builder setRenderType(int renderType) {
      this.renderType = renderType;
      return this;
    }

    public ObjectRecyclerFragment.Builder setSwipeRefreshEnabled(boolean swipeRefreshEnabled) {
      this.swipeRefreshEnabled = swipeRefreshEnabled;
      return this;
    }

    public ObjectRecyclerFragment.Builder setTitle(String title) {
      this.title = title;
      return this;
    }

    public ObjectRecyclerFragment.Builder setTag(String tag) {
      this.tag = tag;
      return this;
    }

    /**
     * Requires a web service method, replaces null args with an empty map, and turns any render
     * type other than 0 or 1 into 1.
     */
    public ObjectRecyclerFragment build() {
      if (webServiceMethod == null) {
        throw new IllegalArgumentException("webServiceMethod should not be null");
      }
      if (args == null) {
        args = new HashMap<>();
      }
      if (!(renderType == 1 || renderType == 0)) {
        renderType = 1;
      }

      Bundle arg = new Bundle();
      arg.putString("webservice_base_url", baseUrl);
      arg.putString("webservice_method", webServiceMethod);
      arg.putSerializable("webservice_args", args);
      arg.putBoolean("is_episode", isEpisode);
      arg.putInt("render_type", renderType);
      arg.putBoolean("enable_swipe_refresh", swipeRefreshEnabled);
      arg.putString("arg_title", title);
      arg.putString("arg_tag", tag);

      ObjectRecyclerFragment fragment = new ObjectRecyclerFragment();
      fragment.setArguments(arg);
      return fragment;
    }
  }
}
