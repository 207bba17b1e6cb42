/*
 * Shows a paged list of program episodes or programs in a swipe-to-refresh list or grid, filled
 * from web service calls or from the local database. onCreate reads the arguments bundle to pick
 * the list kind, adapter and retrieval mode, and onCreateView builds the views and may start the
 * first load. Online loads start in onRefresh or onScroll and go through retrieveData, whose
 * callbacks hand each page to updateList: page 0 replaces the list, later pages append. Offline
 * lists are read by updateListOffline when the view is created and on each resume. currentPage,
 * previousTotal and loading are shared by onScroll, onRefresh and updateList to drive infinite
 * scroll.
 */
package net.jalvatec.fragments;

import android.os.Bundle;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import net.jalvatec.R;
import net.jalvatec.TW;
import net.jalvatec.TwActivity;
import net.jalvatec.Utils;
import net.jalvatec.UtilsUi;
import net.jalvatec.adapters.ProgramAdapter;
import net.jalvatec.adapters.ProgramEpisodeAdapter;
import net.jalvatec.adapters.ProgramGridAdapter;
import net.jalvatec.callbacks.ResultApiCallback;
import net.jalvatec.db.DataBaseHandler;
import net.jalvatec.models.ApiDto;
import net.jalvatec.models.Program;
import net.jalvatec.models.ProgramEpisode;
import net.jalvatec.webservices.VideoApis;

public class ObjectListFragment extends TwFragment implements
        SwipeRefreshLayout.OnRefreshListener, AbsListView.OnScrollListener {
    /**
     * Values of pages
     */
    public static final String ARG_LIST_TYPE = "list_type", // may be program
            // or program
            // episode
            // list
            ARG_CHANNEL_ID = "channel_id",
            ARG_SORT_TYPE = "sort_type",
            ARG_OFFLINE_TYPE = "offline_type",
            ARG_PUBLIC_FAVORITE_LIST_ID = "public_favorite_list_id",
            ARG_TOPEST_TYPE = "topest_type",
            ARG_RETRIEVE_TYPE = "retrieve_type",
            ARG_LIST_RENDER = "list_render",
            ARG_WS_METHOD = "webservice_method",
            ARG_WS_ARGS = "webservice_args";
    /**
     * Retrieval modes, list kinds, offline list kinds and render modes; some share numeric values,
     * so each is only meaningful against the argument it was read from.
     */
    public static final int RETRIEVE_TOPEST = 1,
            RETRIEVE_WS_METHOD = 2,
            /**
             * Offline is checked when visible or invisible.
             */
            RETRIEVE_OFFLINE = 3,
            LIST_PROGRAM_EPISODE = 1,
            LIST_PROGRAM = 2,
            OFFLINE_FAVORITE = 0,
            OFFLINE_DOWNLOADING = 1,
            OFFLINE_DOWNLOADED = 2, LIST_RENDER_LISTVIEW = 1,
            LIST_RENDER_GRIDVIEW = 2;
    /**
     * offlineType starts at -1 rather than the int default 0, so it cannot equal OFFLINE_FAVORITE
     * (0) unless ARG_OFFLINE_TYPE was read.
     */
    int retrieveType, offlineType = -1, topestType, sortType, listType,
            listRender;
    /**
     * For RETRIEVE_TOPEST, -1 in either id means the matching key is left out of the request
     * arguments.
     */
    long channelId, favoriteListId;
    String wsMethod;
    /**
     * Alternating key and value strings; retrieveData appends the page pair after them, so the
     * array must be non-null.
     */
    String[] wsArgs;
    /**
     * Adapter of listview or gridview
     */
    BaseAdapter adapter;
    /**
     * True if program episode list may be retrieved from offline if visible or
     * invisible
     */
    boolean hasOfflineRetrieve = false, dataRetrieved = false,
            enableSwipeRefresh = true;
    /**
     * True when data was requested before the view was created
     */
    boolean retrieveOnViewCreate = false;
    /**
     * Objects of listview
     */
    List<Object> objectList;
    /**
     * View of ObjectList list or grid view
     */
    AbsListView objectListView;
    /**
     * view stays null until onCreateView runs; retrieveData uses that to defer a load until the
     * views exist.
     */
    View emptyView, view = null;
    private ActionBar mActionBar;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    // ///// used for infinite scroll //////////////
    private int visibleThreshold = 11, currentPage = 0, previousTotal = 0,
            mLastFirstVisibleItem;
    /**
     * True while a page request is outstanding; onScroll clears it when the item count grows.
     */
    private boolean loading = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // A missing key makes getInt return 0, which matches no list kind and falls back to
            // episodes; a null bundle lands in the catch with the same fallback.
            listType = getArguments().getInt(ARG_LIST_TYPE);
            if (listType != LIST_PROGRAM_EPISODE && listType != LIST_PROGRAM)
                listType = LIST_PROGRAM_EPISODE;
        } catch (NullPointerException ignored) {
            listType = LIST_PROGRAM_EPISODE;
        }
        try {
            listRender = getArguments().getInt(ARG_LIST_RENDER);
            if (listRender != LIST_RENDER_LISTVIEW && listRender != LIST_RENDER_GRIDVIEW)
                listRender = LIST_RENDER_LISTVIEW;
        } catch (NullPointerException ignored) {
            listRender = LIST_RENDER_LISTVIEW;
        }
        // objectList is the one list every adapter is built on, so later code changes it in place
        // and calls notifyDataSetChanged instead of replacing it.
        objectList = new ArrayList<>();
        if (listType == LIST_PROGRAM_EPISODE)
            adapter = new ProgramEpisodeAdapter(getActivity(), objectList);
        else {
            if (listRender == LIST_RENDER_LISTVIEW)
                adapter = new ProgramAdapter(getActivity(), objectList);
            else
                adapter = new ProgramGridAdapter(getActivity(), objectList);
        }
        // set parameters
        retrieveType = getArguments().getInt(ARG_RETRIEVE_TYPE);
        // Only the fields for the chosen mode are read; any other value leaves all of them at
        // their defaults, and retrieveData then requests nothing.
        switch (retrieveType) {
            case RETRIEVE_TOPEST:
                topestType = getArguments().getInt(ARG_TOPEST_TYPE);
                sortType = getArguments().getInt(ARG_SORT_TYPE);
                channelId = getArguments().getLong(ARG_CHANNEL_ID);
                favoriteListId = getArguments().getLong(
                        ARG_PUBLIC_FAVORITE_LIST_ID);
                break;
            case RETRIEVE_WS_METHOD:
                wsMethod = getArguments().getString(ARG_WS_METHOD);
                wsArgs = getArguments().getStringArray(ARG_WS_ARGS);
                break;
            case RETRIEVE_OFFLINE:
                offlineType = getArguments().getInt(ARG_OFFLINE_TYPE);
                // Offline lists come from the database, so pull-to-refresh is turned off and
                // hasOfflineRetrieve also stops onScroll from paging.
                enableSwipeRefresh = false;
                hasOfflineRetrieve = true;
                break;
        }
        if (getActivity() instanceof AppCompatActivity)
            mActionBar = ((AppCompatActivity) getActivity())
                    .getSupportActionBar();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Both layouts are expected to hold object_list, empty_list, swipe_container and
        // shadow_line_view, since the code below looks them up by id in either case.
        if (listRender == LIST_RENDER_LISTVIEW)
            view = inflater
                    .inflate(R.layout.object_list_fragment, container, false);
        else
            view = inflater.inflate(R.layout.object_list_grid_fragment,
                    container, false);
        objectListView = (AbsListView) view.findViewById(R.id.object_list);
        objectListView.setAdapter(adapter);
        // The adapter doubles as the long-click handler, so each of the three adapters must
        // implement OnItemLongClickListener or this cast throws ClassCastException.
        objectListView.setOnItemLongClickListener((AdapterView.OnItemLongClickListener) adapter);
        // -----------
        emptyView = view.findViewById(R.id.empty_list);
        // Both message widgets start hidden so no message flashes before the first result arrives.
        objectListView.setEmptyView(emptyView);
        // initial empty view when invisible internet
        emptyView.findViewById(R.id.empty_message_iv).setVisibility(View.INVISIBLE);
        TextView messageText = (TextView) emptyView
                .findViewById(R.id.empty_message_tv);
        messageText.setVisibility(View.INVISIBLE);
        // for favorite, downloading and downloaded list is necessary to show
        // proper empty message
        if (retrieveType == RETRIEVE_OFFLINE) {
            ImageView messageImage = (ImageView) emptyView
                    .findViewById(R.id.empty_message_iv);
            switch (offlineType) {
                case OFFLINE_FAVORITE:
                    messageImage.setImageResource(R.drawable.favorite_unchecked_big);
                    messageText.setText(getActivity().getString(
                            R.string.empty_episode_favorite_list));
                    break;
                case OFFLINE_DOWNLOADING:
                    messageImage.setImageResource(R.drawable.download_big);
                    messageText.setText(getActivity().getString(
                            R.string.empty_episode_download_queue));
                    break;
                case OFFLINE_DOWNLOADED:
                    messageImage.setImageResource(R.drawable.download_big);
                    messageText.setText(getActivity().getString(
                            R.string.empty_episode_download_list));
                    break;
            }
            // Offline lists need a logged-in user, so for a guest the message becomes a tappable
            // link to sign-in instead of the empty-list text.
            if (!Utils.isUserLoggedIn()) {
                messageText.setText(getActivity().getString(
                        R.string.login_neccessary));
                messageText.setBackgroundResource(R.drawable.link);
                messageText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Utils.gotoSigninPage(getActivity(), null);
                    }
                });
            }
        }
        // ---------- initial refresh list at first ------
        mSwipeRefreshLayout = (SwipeRefreshLayout) view
                .findViewById(R.id.swipe_container);
        if (enableSwipeRefresh) {
            mSwipeRefreshLayout.setOnRefreshListener(this);
            mSwipeRefreshLayout.setColorSchemeResources(R.color.dark_red);
        } else
            mSwipeRefreshLayout.setEnabled(false);
        // With no connection, or for an offline list, the swipe layout is hidden and the empty
        // message shown; updateListOffline shows the layout again when rows exist.
        if (!Utils.isOnline() || retrieveType == RETRIEVE_OFFLINE) {
            mSwipeRefreshLayout.setVisibility(View.GONE);
            emptyView.findViewById(R.id.empty_message_iv).setVisibility(View.VISIBLE);
            emptyView.findViewById(R.id.empty_message_tv).setVisibility(View.VISIBLE);
        }
        try {
            // Online data loads here only if an earlier request was deferred while the view was
            // missing, or if the activity does not wait for the tab to become visible; otherwise
            // setUserVisibleHint starts the load.
            if ((retrieveOnViewCreate
                    || !((TwActivity) getActivity()).retrieveOnTabVisibilty)
                    && retrieveType != RETRIEVE_OFFLINE) {
                if (Utils.isOnline())
                    refresh();
                else {
                    // Passing null while offline with currentPage at 0 makes updateList show the
                    // retry message.
                    updateList(null);
                    UtilsUi.showNotInternetAccessMessage(false, getActivity());
                }
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        // Runs after the block above, so an offline list is filled from the database as soon as
        // the view exists.
        if (hasOfflineRetrieve)
            updateListOffline();
        return view;
    }

    @Override
    public void onResume() {
        // Scroll and item-click listeners are attached on every resume; the adapter also serves as
        // the OnItemClickListener.
        objectListView.setOnScrollListener(this);
        objectListView.setOnItemClickListener((AdapterView.OnItemClickListener) adapter);
        // Offline lists are reloaded on each resume so changes made on other screens, such as new
        // favorites or finished downloads, appear.
        if (retrieveType == RETRIEVE_OFFLINE
                && (offlineType == OFFLINE_FAVORITE
                || offlineType == OFFLINE_DOWNLOADED || offlineType == OFFLINE_DOWNLOADING))
            updateListOffline();
        refreshListView(false);
        super.onResume();
    }

    @Override
    public void onScroll(AbsListView listView, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {
        // If it isn't currently loading, we check to see if we have reached
        // the last item.

        // retrieve only online data
        if (retrieveType == RETRIEVE_OFFLINE || hasOfflineRetrieve)
            return;
        // When a load finishes and the count grows, paging is re-armed and the next page number
        // advances. Example: after page 0 returns 20 rows, previousTotal becomes 20 and
        // currentPage 1. An empty page 0 leaves the count at 0, so loading stays true and no more
        // pages are asked for.
        if (loading) {
            if (totalItemCount > previousTotal) {
                loading = false;
                previousTotal = totalItemCount;
                currentPage++;
            }
        } else if (!loading
                && totalItemCount != visibleItemCount
                && totalItemCount - visibleItemCount <= (firstVisibleItem + visibleThreshold)) {
            // load the next page
            if (!Utils.isOnline())
                UtilsUi.showNotInternetAccessMessage(false, getActivity());
            else
                retrieveData();
            // Set even when offline, so scrolling does not repeat the message; the next refresh
            // resets it.
            loading = true;
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView listView, int scrollState) {
        // Records the first visible position only for events from objectListView.
        if (listView.getId() == objectListView.getId()) {
            mLastFirstVisibleItem = objectListView.getFirstVisiblePosition();
        }
    }

    /**
     * Update the dest list with or without replacing it.
     */
    public void updateList(List<Object> list) {
        // Any result, success or failure, ends the refresh spinner.
        setSwipeRefresh(false);
        try {
            ImageView messageImage = (ImageView) emptyView
                    .findViewById(R.id.empty_message_iv);
            TextView messageText = (TextView) emptyView
                    .findViewById(R.id.empty_message_tv);
            messageImage.setVisibility(View.VISIBLE);
            messageText.setVisibility(View.VISIBLE);
            if (list == null) {
                // A failure on a later page keeps the rows already shown and only reports the
                // server error; a failure on page 0, or while offline, clears the list and shows a
                // tappable retry message.
                if (currentPage != 0 && Utils.isOnline())
                    UtilsUi.showServerConnectingErrorMessage(getActivity());
                else {
                    mSwipeRefreshLayout.setVisibility(View.GONE);
                    // when first time occurs error
                    objectList.clear();
                    messageImage.setImageResource(R.drawable.error_big);
                    messageText.setText(getActivity().getString(
                            R.string.try_again));
                    messageText.setBackgroundResource(R.drawable.link);
                    messageText.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (Utils.isOnline()) {
                                // Retry resets the paging state so the next successful page 0
                                // re-arms onScroll from an empty count.
                                previousTotal = 0;
                                loading = true;
                                refresh();
                            } else
                                UtilsUi.showNotInternetAccessMessage(false,
                                        getActivity());
                        }
                    });
                    adapter.notifyDataSetChanged();
                }
                return;
            }
            // not any objects, we should use empty message
            if (currentPage == 0 && list.size() == 0) {
                mSwipeRefreshLayout.setVisibility(View.GONE);
                if (listType == LIST_PROGRAM_EPISODE) {
                    messageImage.setImageResource(R.drawable.ic_program_episode);
                    messageText.setText(getActivity().getString(
                            R.string.empty_episode_list));
                } else {
                    messageImage.setImageResource(R.drawable.ic_program);
                    messageText.setText(getActivity().getString(
                            R.string.empty_program_list));
                }
                messageText.setBackgroundResource(0);
                messageText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
            }
            // Any delivered list, even an empty one, turns on online paging in onScroll.
            hasOfflineRetrieve = false;
            view.findViewById(R.id.shadow_line_view).bringToFront();
            // Page 0 replaces the whole list, later pages append. previousTotal goes back to 0 so
            // onScroll counts the new first page as a finished load.
            if (currentPage == 0) {
                previousTotal = 0;
                objectList.clear();
            }
            for (Object obj : list)
                objectList.add(obj);
            adapter.notifyDataSetChanged();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the swipe layout and starts a page-0 load. The spinner call is posted to run later on
     * the UI thread, and it fires only while the list is still empty, so a refresh over existing
     * rows shows no extra spinner.
     */
    private void refresh() {
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setVisibility(View.VISIBLE);
            mSwipeRefreshLayout.post(new Runnable() {
                @Override
                public void run() {
                    if (objectList.size() == 0)
                        mSwipeRefreshLayout.setRefreshing(true);
                }
            });
        }
        // With no view yet, mSwipeRefreshLayout is null and is skipped; onRefresh still runs, and
        // retrieveData then defers the load.
        onRefresh();
    }

    /**
     * Enable or disable refresh animation according to condition.
     */
    public void setSwipeRefresh(boolean refreshing) {
        // When pull-to-refresh is off (offline lists) the spinner is never touched.
        if (enableSwipeRefresh)
            mSwipeRefreshLayout.setRefreshing(refreshing);
    }

    /**
     * Retrieve the current page of online data; results are shown through
     * updateList
     */
    private void retrieveData() {
        // Called before onCreateView: the request is remembered, and onCreateView runs it once the
        // views exist.
        if (view == null) {
            retrieveOnViewCreate = true;
            return;
        }
        // Marks the fragment as loaded, so setUserVisibleHint does not start another first load.
        dataRetrieved = true;
        // The empty message is hidden during a first-page load and shown again by updateList.
        if (currentPage == 0) {
            emptyView.findViewById(R.id.empty_message_iv).setVisibility(View.INVISIBLE);
            TextView messageText = (TextView) emptyView
                    .findViewById(R.id.empty_message_tv);
            messageText.setVisibility(View.INVISIBLE);
        }
        // Each branch sends key/value strings that include the current page, and every callback
        // passes its result, or null on error, to updateList.
        switch (retrieveType) {
            case RETRIEVE_OFFLINE:
                break;
            case RETRIEVE_TOPEST: {
                // topestType picks the endpoint, and any value not listed sends no request.
                switch (topestType) {
                    case 100: // featured
                        String[] args;
                        if (favoriteListId == -1)
                            args = new String[]{"page", String.valueOf(currentPage)};
                        else
                            args = new String[]{"page", String.valueOf(currentPage), "favorite_list_id",
                                    String.valueOf(favoriteListId)};
                        new VideoApis().getEpisodes(this, new ResultApiCallback<ProgramEpisode>() {

                            @Override
                            public void onSuccess(ApiDto<ProgramEpisode> dto) {
                                updateList(getObjectList(dto.getData(), null));
                            }

                            @Override
                            public void onError(int s, String error) {
                                updateList(null);
                            }
                        }, "/programs/getFeaturedPrograms", args);
                        break;
                    case 300: // most viewed
                        new VideoApis().getEpisodes(this, new ResultApiCallback<ProgramEpisode>() {

                            @Override
                            public void onSuccess(ApiDto<ProgramEpisode> dto) {
                                updateList(getObjectList(dto.getData(), null));
                            }

                            @Override
                            public void onError(int s, String error) {
                                updateList(null);
                            }
                        }, "/programs/getMostViewedPrograms", "type", String.valueOf(sortType), "page",
                                String.valueOf(currentPage));

                        break;
                    case 400: // top rated

                        new VideoApis().getEpisodes(this, new ResultApiCallback<ProgramEpisode>() {

                            @Override
                            public void onSuccess(ApiDto<ProgramEpisode> dto) {
                                updateList(getObjectList(dto.getData(), null));
                            }

                            @Override
                            public void onError(int s, String error) {
                                updateList(null);
                            }
                        }, "/programs/getTopRatedPrograms", "type", String.valueOf(sortType), "page",
                                String.valueOf(currentPage));
                        break;
                    case 200: // newest
                        String[] args2;
                        if (channelId == -1)
                            args2 = new String[]{"page", String.valueOf(currentPage)};
                        else
                            args2 = new String[]{"page", String.valueOf(currentPage), "channel_id",
                                    String.valueOf(channelId)};

                        new VideoApis().getEpisodes(this, new ResultApiCallback<ProgramEpisode>() {

                            @Override
                            public void onSuccess(ApiDto<ProgramEpisode> dto) {
                                updateList(getObjectList(dto.getData(), null));
                            }

                            @Override
                            public void onError(int s, String error) {
                                updateList(null);
                            }
                        }, "/programs/getNewestPrograms", args2);
                        break;
                }
            }
            break;
            case RETRIEVE_WS_METHOD: {
                int i = 0;
                // Example: wsArgs {"channel_id", "5"} on page 2 becomes {"channel_id", "5",
                // "page", "2"}; after the copy loop i equals wsArgs.length, the first free slot.
                String[] args = new String[wsArgs.length + 2];
                for (i = 0; i < wsArgs.length; i++)
                    args[i] = wsArgs[i];
                args[i] = "page";
                args[i + 1] = String.valueOf(currentPage);
                // The list kind picks the typed call; any other list kind sends no request.
                if (listType == LIST_PROGRAM_EPISODE) {

                    new VideoApis().getEpisodes(this, new ResultApiCallback<ProgramEpisode>() {

                        @Override
                        public void onSuccess(ApiDto<ProgramEpisode> dto) {
                            updateList(getObjectList(dto.getData(), null));
                        }

                        @Override
                        public void onError(int s, String error) {
                            updateList(null);
                        }
                    }, wsMethod, args);
                } else if (listType == LIST_PROGRAM) {
                    new VideoApis().getPrograms(this, new ResultApiCallback<Program>() {

                        @Override
                        public void onSuccess(ApiDto<Program> dto) {
                            updateList(getObjectList(null, dto.getData()));
                        }

                        @Override
                        public void onError(int s, String error) {
                            updateList(null);
                        }
                    }, wsMethod, args);
                }
            }
            break;
        }
    }

    /**
     * Copies the typed result into a plain Object list for updateList. Episodes win when both
     * lists are given; when both are null the result is empty, which on page 0 shows the empty
     * message.
     */
    private List<Object> getObjectList(List<ProgramEpisode> list1, List<Program> list2) {
        List<Object> objectList = new ArrayList<>();
        if (list1 != null) {
            for (ProgramEpisode pe : list1) {
                objectList.add(pe);
            }
        } else if (list2 != null) {
            for (Program p : list2) {
                objectList.add(p);
            }
        }
        return objectList;
    }

    /**
     * Update list from offline types. a.k.a from offline database
     */
    private void updateListOffline() {
        dataRetrieved = true;
        DataBaseHandler dbh = new DataBaseHandler(TW.context);
        objectList.clear();
        List<Object> list = new ArrayList<Object>();
        // open sqlite database
        dbh.open();
        if (retrieveType == RETRIEVE_OFFLINE) {
            switch (offlineType) {
                case OFFLINE_FAVORITE:
                    if (Utils.isUserLoggedIn())
                        list = listType == LIST_PROGRAM_EPISODE ? dbh
                                .getFavoriteProgramEpisodes() : dbh.getFavoritePrograms();
                    break;
                case OFFLINE_DOWNLOADING:
                    if (Utils.isUserLoggedIn()) {
                        list = dbh.getDownloadingProgramEpisodes();
                        ((ProgramEpisodeAdapter) adapter).setEpisodeType(true,
                                false);
                    }
                    break;
                case OFFLINE_DOWNLOADED:
                    if (Utils.isUserLoggedIn()) {
                        list = dbh.getDownloadedProgramEpisodes();
                        ((ProgramEpisodeAdapter) adapter).setEpisodeType(false,
                                true);
                    }
                    break;
            }
        }
        for (Object object : list)
            objectList.add(object);
        dbh.close();
        // show the list when it has items
        if (list.size() != 0) {
            mSwipeRefreshLayout.setVisibility(View.VISIBLE);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        try {
            if (isVisibleToUser && !dataRetrieved) {
                // load online data on visible
                if (Utils.isOnline())
                    refresh();
                else
                    UtilsUi.showNotInternetAccessMessage(false, getActivity());
            }
            if (isVisibleToUser)
                refreshListView(true);
        } catch (NullPointerException ignored) {
            ignored.printStackTrace();
        }
    }

    /**
     * Refresh objectListView when user invisible from one page. just visible
     */
    public void refreshListView(boolean fromVisibilityChange) {
        // Nothing is done before any data has been loaded. A non-empty offline list is cleared
        // once the user is no longer logged in, and a downloaded list is redrawn on resume only,
        // not on visibility changes.
        try {
            if (!dataRetrieved)
                return;
            if (!objectList.isEmpty() && !Utils.isUserLoggedIn()
                    && retrieveType == RETRIEVE_OFFLINE) {
                objectList.clear();
                adapter.notifyDataSetChanged();
            } else if (Utils.isUserLoggedIn() && !fromVisibilityChange
                    && retrieveType == RETRIEVE_OFFLINE
                    && offlineType == OFFLINE_DOWNLOADED)
                adapter.notifyDataSetChanged();
        } catch (NullPointerException ignored) {
            ignored.printStackTrace();
        }
    }

    /**
     * Returns the same adapter bound to objectListView, so outside changes to it show in this
     * list.
     */
    public BaseAdapter getListAdapter() {
        return adapter;
    }

    @Override
    public void onRefresh() {
        if (Utils.isOnline()) {
            currentPage = 0;
            previousTotal = objectList.size();
            loading = true;
            // retrieve online data
            retrieveData();
        } else {
            // Offline, the spinner started by the pull gesture is stopped here, since no request
            // will reach updateList.
            UtilsUi.showNotInternetAccessMessage(false, getActivity());
            mSwipeRefreshLayout.setRefreshing(false);
        }
    }
}
