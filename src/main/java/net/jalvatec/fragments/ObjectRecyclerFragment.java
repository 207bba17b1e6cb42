/*
 * Shows a paged, scrolling list or two-column grid of episodes or programs fetched from the web
 * service method named in the fragment arguments. onCreate reads the arguments, and onCreateView
 * builds the RecyclerView and calls refresh, which asks for page 0. Each later page is requested
 * by the scroll listener once the user nears the end. retrieveData appends the page number to the
 * request, and every response, success or failure, flows into updateList, which fills mObjectList
 * and switches the empty view. Rows with negative ids are placeholders: -1 marks a loading row and
 * -2 a retry row that fetches the page again when tapped.
 */
package net.jalvatec.fragments;

import android.os.Bundle;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import net.jalvatec.R;
import net.jalvatec.Utils;
import net.jalvatec.UtilsUi;
import net.jalvatec.adapters.ObjectGridAdapter;
import net.jalvatec.callbacks.OnDataRetrieveCallback;
import net.jalvatec.callbacks.OnItemClickCallback;
import net.jalvatec.callbacks.ResultApiCallback;
import net.jalvatec.components.TextView;
import net.jalvatec.dialogs.ProgramAndEpisodeItemOptionsDialog;
import net.jalvatec.models.ApiDto;
import net.jalvatec.models.Program;
import net.jalvatec.models.ProgramEpisode;
import net.jalvatec.models.Trend;
import net.jalvatec.webservices.VideoApis;

public class ObjectRecyclerFragment extends TwFragment implements SwipeRefreshLayout.OnRefreshListener {
    public static final String ARG_WS_METHOD = "webservice_method";
    public static final String ARG_WS_ARGS = "webservice_args";
    public static final String ARG_WS_TYPE = "webservice_type";
    public static final int WS_TYPE_DEFAULT = 0;
    public static final int WS_TYPE_TREND = 1;
    public static final String ARG_IS_EPISODE = "is_episode";
    public static final String ARG_RENDER_TYPE = "render_type";
    public static final int RENDER_TYPE_GRID = 0;
    public static final int RENDER_TYPE_LIST = 1;
    /**
     * When false, the refresh layout is disabled and setSwipeRefresh leaves the spinner alone.
     */
    private boolean enableSwipeRefresh = true;

    private View view = null;

    /**
     * Page to request next: reset to 0 by onRefresh and advanced only by the scroll listener after
     * a page has arrived.
     */
    private int currentPage = 0;

    private boolean loading = true; // True if we are still waiting for the last set of data to load.
    private int previousTotal = 0; // The total number of items in the dataset after the last load
    private int visibleThreshold = 5; // The minimum amount of items to have below your current scroll position before loading more.
    /**
     * Scratch values refreshed on each downward scroll and read only by the scroll listener.
     */
    int visibleItemCount, totalItemCount, pastVisiblesItems;

    private boolean isEpisode;
    private int columnCount;
    private int renderType;
    private RecyclerView mRecyclerView;
    private ObjectGridAdapter mAdapter;
    private GridLayoutManager mLayoutManager;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private View emptyView;

    RecyclerView.OnScrollListener mScrollListener = new RecyclerView.OnScrollListener() {

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            if (dy > 0) //check for scroll down
            {
                visibleItemCount = mLayoutManager.getChildCount();
                totalItemCount = mLayoutManager.getItemCount();
                pastVisiblesItems = mLayoutManager.findFirstCompletelyVisibleItemPosition();

                // A pending load counts as arrived once the row count passes the last total by
                // more than visibleThreshold. For example, with previousTotal 0 and 20 rows
                // loaded, 20 > 5, so the page advances to 1 and previousTotal becomes 20. An empty
                // page never passes this test, so loading stays true and paging stops.
                if (loading && (totalItemCount > previousTotal + visibleThreshold)) {
                    loading = false;
                    previousTotal = totalItemCount;
                    currentPage++;
                }
                // With 20 rows, 6 visible and the first fully visible row at 9, 20 - 6 = 14 <= 9 +
                // 5 starts the next request. loading is set first, so later scroll events wait for
                // this page.
                if (!loading
                        && (totalItemCount - visibleItemCount)
                        <= (pastVisiblesItems + visibleThreshold)) {
                    // End has been reached
                    loading = true;
                    // Offline, loading stays true and the row count does not grow, so no further
                    // request is made until onRefresh resets the paging state.
                    if (!Utils.isOnline()) {
                        UtilsUi.showNotInternetAccessMessage(false, getActivity());
                    } else
                        retrieveData();
                }
            }
        }
    };
    /**
     * Rows handed to the adapter: filled by updateList and retrieveData, and trimmed by retry.
     */
    private List<Object> mObjectList;
    private String wsMethod;
    private String[] wsArgs;
    private int wsType;
    private OnDataRetrieveCallback mOnDataRetrieveCallback;
    /**
     * Ids above 1 are real items and -2 is the retry row; any other id, such as the -1 loading
     * row, ignores taps.
     */
    private OnItemClickCallback<Object> onItemClickListener = new OnItemClickCallback<Object>() {
        @Override
        public void onClick(Object object) {
            if (isEpisode) {
                ProgramEpisode clickedEpisode = (ProgramEpisode) object;

                if (clickedEpisode.getId() > 1)
                    clickedEpisode.goToDetailsPage(getActivity());

                else if (clickedEpisode.getId() == -2) {
                    retry();
                }
            } else {

                Program clickedProgram = (Program) object;

                if (clickedProgram.getId() > 1)
                    clickedProgram.goToDetailsPage(getActivity());

                else if (clickedProgram.getId() == -2) {
                    retry();
                }
            }
        }

        @Override
        public void onLongClick(Object object) {
            // The options dialog opens only for real items, never for placeholder rows.
            if ((isEpisode && ((ProgramEpisode) object).getId() > 1) ||
                    (!isEpisode && ((Program) object).getId() > 1)) {

                ProgramAndEpisodeItemOptionsDialog dialog =
                        new ProgramAndEpisodeItemOptionsDialog(object, null, false, false);
                dialog.show(getActivity().getSupportFragmentManager(), "itemOptionsDialog");
            }
        }

        private void retry() {
            // updateList only appends the retry row at the end, so removing the last row drops it.
            // The same page is then requested again, because currentPage did not advance on the
            // failure.
            mObjectList.remove(mObjectList.size() - 1);
            retrieveData();
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mObjectList = new ArrayList<>();

        // A missing arguments bundle throws here, since getArguments() is dereferenced directly.
        wsMethod = getArguments().getString(ARG_WS_METHOD);
        wsArgs = getArguments().getStringArray(ARG_WS_ARGS);
        wsType = getArguments().getInt(ARG_WS_TYPE, WS_TYPE_DEFAULT);
        // When the keys are absent, the fragment defaults to episodes shown as a one-column list.
        isEpisode = getArguments().getBoolean(ARG_IS_EPISODE, true);
        renderType = getArguments().getInt(ARG_RENDER_TYPE, RENDER_TYPE_LIST);
        // columnCount also sets how many columns the placeholder rows span.
        columnCount = (renderType == RENDER_TYPE_LIST) ? 1 : 2;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.object_recycler_fragment, container, false);

        mRecyclerView = (RecyclerView) view.findViewById(R.id.object_recycler);
        mRecyclerView.setHasFixedSize(true);
        // A grid manager serves both modes; with one column it lays the rows out as a list.
        mLayoutManager = new GridLayoutManager(getActivity(), columnCount);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mAdapter = new ObjectGridAdapter(getActivity(), mObjectList,
                onItemClickListener, isEpisode, renderType);
        mRecyclerView.addOnScrollListener(mScrollListener);
        mRecyclerView.setAdapter(mAdapter);

        // loading and retry rows span the whole width, normal items one column
        mLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                switch (mAdapter.getItemViewType(position)) {
                    case -2:
                    case -1:
                        return columnCount;
                    case 2:
                        return 1;
                    default:
                        return -1;
                }
            }
        });

        emptyView = view.findViewById(R.id.empty_list);

        mSwipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipe_refresh_recycler);

        if (enableSwipeRefresh) {
            mSwipeRefreshLayout.setOnRefreshListener(this);
            mSwipeRefreshLayout.setColorSchemeResources(R.color.primary_color);
        } else {
            mSwipeRefreshLayout.setEnabled(false);
        }

        view.findViewById(R.id.shadow_line_view).bringToFront();

        // Starts the page 0 request as soon as the views exist.
        refresh();

        return view;
    }

    /**
     * Receives every response: null means the request failed, and an empty list means there is no
     * more data. Calls that arrive after the fragment is detached are dropped.
     */
    public void updateList(List<Object> objectList) {
        if (getActivity() == null || !isAdded()) {
            return;
        }

        // Page 0 replaces the whole list, so on a refresh the old rows stay visible until the new
        // page arrives.
        if (currentPage == 0) {
            previousTotal = 0;
            mObjectList.clear();
        }

        setSwipeRefresh(false);

        // A loading or retry row left at the end is removed; real items stay. On page 0 the list
        // was just cleared, so nothing is removed.
        if (mObjectList.size() != 0 && isPlaceholder(mObjectList.get(mObjectList.size() - 1)))
            mObjectList.remove(mObjectList.size() - 1);

        // On a failure with nothing shown, the empty view offers a tap to refresh. With rows
        // already shown, a retry row is appended instead.
        if (objectList == null) {
            if (mObjectList.size() == 0) {
                emptyView.setVisibility(View.VISIBLE);
                ((TextView) emptyView.findViewById(R.id.empty_message_tv)).setText(getString(R.string.try_again));
                emptyView.findViewById(R.id.empty_message_tv).setOnClickListener(view -> refresh());
                mRecyclerView.setVisibility(View.GONE);
            } else
                mObjectList.add(isEpisode ? new ProgramEpisode(-2L, "") : new Program(-2L, ""));

        } else {
            // An empty later page adds nothing and leaves the list as it was.
            if (currentPage == 0 && objectList.size() == 0) {
                emptyView.setVisibility(View.VISIBLE);
                ((TextView) emptyView.findViewById(R.id.empty_message_tv)).setText(getString(R.string.empty_episode_list));
                mRecyclerView.setVisibility(View.GONE);
            } else {
                for (Object object : objectList) {
                    mObjectList.add(object);
                }
            }
        }

        mAdapter.notifyDataSetChanged();
    }

    /**
     * The cast follows isEpisode, so every row must be of the type that flag selects.
     */
    private boolean isPlaceholder(Object object) {
        long id = isEpisode ? ((ProgramEpisode) object).getId() : ((Program) object).getId();
        return id < 0;
    }

    public void setSwipeRefresh(boolean state) {
        if (enableSwipeRefresh)
            mSwipeRefreshLayout.setRefreshing(state);
    }

    /**
     * Copies the fixed args and appends a page pair: {"category_id","7"} on page 2 becomes
     * {"category_id","7","page","2"}. A null wsArgs sends only the page pair.
     */
    private void retrieveData() {
        int oldArgLength = wsArgs != null ? wsArgs.length : 0;
        String[] newWsArgs = new String[oldArgLength + 2];

        int i;
        for (i = 0; i < oldArgLength; i++) {
            newWsArgs[i] = wsArgs[i];
        }

        newWsArgs[i++] = "page";
        newWsArgs[i++] = String.valueOf(currentPage);

        // The loading row is added only when rows are already shown; for an empty list, the
        // refresh spinner is the indicator.
        if (mObjectList.size() != 0) {
            mObjectList.add(isEpisode ? new ProgramEpisode(-1L, "") : new Program(-1L, ""));

            mAdapter.notifyItemInserted(mObjectList.size() - 1);
        }

        VideoApis videoApis = new VideoApis();
        // Every callback below ends in updateList, which removes the loading row again.
        switch (wsType) {
            case WS_TYPE_DEFAULT:
                if (isEpisode)
                    videoApis.getEpisodes(this, new ResultApiCallback<ProgramEpisode>() {
                                @Override
                                public void onSuccess(ApiDto<ProgramEpisode> dto) {
                                    updateList(getObjectList(dto.getData(), null));
                                }

                                @Override
                                public void onError(int code, String message) {
                                    updateList(null);
                                }
                            },
                            wsMethod,
                            newWsArgs);
                else
                    videoApis.getPrograms(this, new ResultApiCallback<Program>() {
                                @Override
                                public void onSuccess(ApiDto<Program> dto) {
                                    updateList(getObjectList(null, dto.getData()));
                                }

                                @Override
                                public void onError(int code, String message) {
                                    updateList(null);
                                }
                            },
                            wsMethod,
                            newWsArgs);
                break;

            case WS_TYPE_TREND:
                videoApis.getTrends(this, new ResultApiCallback<Trend>() {
                    @Override
                    public void onSuccess(ApiDto<Trend> dto) {
                        // Only the first trend's episodes are listed, and a null or empty response
                        // is handled like a failure. The whole response also goes to
                        // mOnDataRetrieveCallback when one is set.
                        if (dto != null && dto.getData().size() != 0) {
                            updateList(getObjectList(dto.getData().get(0).getEpisodes(), null));

                            if (mOnDataRetrieveCallback != null)
                                mOnDataRetrieveCallback.onSuccess(dto);
                        } else {
                            updateList(null);
                        }
                    }

                    @Override
                    public void onError(int code, String message) {
                        updateList(null);
                    }
                }, newWsArgs);
                break;
        }
    }

    /**
     * Widens a typed list into List<Object>. Episodes win when both lists are given, and an empty
     * list comes back when neither is.
     */
    private List<Object> getObjectList(List<ProgramEpisode> episodes, List<Program> programs) {
        List<Object> result = new ArrayList<>();
        if (episodes != null)
            for (ProgramEpisode episode : episodes) {
                result.add(episode);
            }

        else if (programs != null)
            for (Program program : programs) {
                result.add(program);
            }
        return result;
    }

    /**
     * Shows the recycler again and starts a page 0 load. The spinner call is posted to the
     * layout's queue and turns the spinner on only when no rows are shown.
     */
    private void refresh() {
        emptyView.setVisibility(View.GONE);
        mRecyclerView.setVisibility(View.VISIBLE);

        mSwipeRefreshLayout.post(() -> {
            if (mObjectList.size() == 0)
                mSwipeRefreshLayout.setRefreshing(true);
        });
        onRefresh();
    }

    /**
     * Paging state is reset before page 0 is requested. previousTotal holds the rows shown until
     * page 0 arrives, so a scroll before then does not advance the page.
     */
    @Override
    public void onRefresh() {
        if (Utils.isOnline()) {
            currentPage = 0;
            previousTotal = mObjectList.size();
            loading = true;

            retrieveData();

        } else {
            // Offline, the request is skipped, and updateList(null) shows the try-again view or a
            // retry row, as for a failed request.
            UtilsUi.showNotInternetAccessMessage(false, getActivity());

            mSwipeRefreshLayout.post(() -> mSwipeRefreshLayout.setRefreshing(false));

            updateList(null);
        }
    }

    /**
     * Only the trend request reports to this callback.
     */
    public void setOnDataRetrieveCallback(OnDataRetrieveCallback mOnDataRetrieveCallback) {
        this.mOnDataRetrieveCallback = mOnDataRetrieveCallback;
    }
}
