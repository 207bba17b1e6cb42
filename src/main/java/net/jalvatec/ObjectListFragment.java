/*
 * Shows a scrolling list or grid of episodes or programs. The arguments bundle picks one of three
 * sources: fixed web-service queries keyed by topestType (retrieve type 1), a caller-supplied
 * web-service method and arguments (type 2), or local database tables for favorites and downloads
 * (type 3). a(Bundle) reads the configuration, builds the adapter over the items list and prefills
 * it from the database for types 1 and 3. onCreateView inflates the layout and may issue the first
 * request through loadPage, and onItemsLoaded merges each result list into items and notifies the
 * adapter. onScroll drives paging by advancing page near the end of the list, while
 * pull-to-refresh resets page to zero.
 */
package net.jalvatec;

import android.content.res.TypedArray;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import net.jalvatec.adapters.DownloadsListFragment;
import net.jalvatec.adapters.ProgramGridAdapter;
import net.jalvatec.adapters.ProgramListAdapter;
import net.jalvatec.data.LocalDataStore;
import net.jalvatec.tasks.WebServiceListTask;
import net.jalvatec.tasks.WebServiceTask;
import uk.co.senab.actionbarpulltorefresh.library.ActionBarPullToRefresh;
import uk.co.senab.actionbarpulltorefresh.library.PullToRefreshLayout;
import uk.co.senab.actionbarpulltorefresh.library.listeners.OnRefreshListener;

public class ObjectListFragment
        extends Fragment
        implements AbsListView.OnScrollListener, OnRefreshListener {

    AbsListView listView;
    View emptyView;
    ProgressBar progressBar;
    View rootView = null;
    List items;
    BaseAdapter adapter;
    /**
     * 1 selects the DownloadsListFragment adapter and episode-style empty texts, 2 selects a
     * program list or grid adapter; a(Bundle) forces any other value to 1.
     */
    int listType;
    /**
     * 1 inflates the list layout and 2 the grid layout; when listType is 2 it also chooses
     * ProgramListAdapter (1) or ProgramGridAdapter (2).
     */
    int renderType;
    /**
     * 1 runs fixed queries and caches page 0, 2 runs webserviceMethod with webserviceArgs, and 3
     * reads only the local store and never pages.
     */
    int retrieveType;
    int sortType;
    /**
     * 100 featured, 200 newest, 300 most viewed and 400 top rated, each mapped to its own
     * web-service method in loadPage and its own table in the database methods.
     */
    int topestType;
    /**
     * -1 means no channel filter; only the unfiltered newest list is read from or written to the
     * database.
     */
    long channelId;
    long favoriteListId;
    /**
     * 0 favorites, 1 download queue, 2 downloaded episodes; stays -1 unless retrieve type is 3.
     */
    int offlineType = -1;
    String webserviceMethod;
    String[] webserviceArgs;
    boolean saveResults = false;
    /**
     * True while the first result is awaited; onScroll does not page while it is set, and
     * onItemsLoaded clears it on success.
     */
    boolean loading = false;
    /**
     * Set by any database or network load; h(true) uses it to avoid repeating the first load, and
     * updateAdapter does nothing until it is set.
     */
    boolean dataRequested = false;
    boolean usePullToRefresh = true;
    /**
     * Set when loadPage runs before a view exists, so onCreateView issues the deferred request.
     */
    boolean pendingLoad = false;
    private PullToRefreshLayout pullToRefreshLayout;
    /**
     * How many rows from the end of the list the next page is requested.
     */
    private int scrollThreshold = 11;
    /**
     * Zero-based page index sent as the Page argument; page 0 replaces items and later pages
     * append.
     */
    private int page = 0;
    private float actionBarSize;
    private int lastFirstVisiblePosition;
    private ActionBar actionBarHelper;
    /**
     * Largest totalItemCount seen so far; page only advances once the list has grown past it.
     */
    int lastMaxScroll = 0;
    /**
     * True while waiting for the list to grow after a page, false while waiting for the user to
     * scroll near the end.
     */
    boolean canLoadMore = true;

    /**
     * Casts to the same concrete class a(Bundle) created for this listType and renderType pair, so
     * each cast matches the actual adapter.
     */
    private void notifyAdapterChanged() {
        if (listType == 1) {
            ((DownloadsListFragment) adapter).notifyDataSetChanged();
        } else if (listType == 2) {
            if (renderType == 1) {
                ((ProgramListAdapter) adapter).notifyDataSetChanged();
            } else {
                ((ProgramGridAdapter) adapter).notifyDataSetChanged();
            }
        }
    }

    /**
     * Rebuilds the pull-to-refresh attachment after each load, calling a() on the layout first and
     * then repeating the setup from onCreateView. A library IllegalArgumentException is only
     * logged, so result handling continues.
     */
    private void setupPullToRefresh() {
        try {
            pullToRefreshLayout.a();
            ActionBarPullToRefresh.from(n())
                    //mark just the ListView and it's Empty View as pullable
                    .theseChildrenArePullable(R.id.object_list, R.id.empty_list)
                            //set OnRefreshListener
                    .listener(this)
                            //attach to PullToRefreshLayout
                    .setup(pullToRefreshLayout);
            pullToRefreshLayout.getHeaderTransformerTextview().setTypeface(TW.typeface);

        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes items only for unfiltered type-1 lists: featured with no favorite list, newest with
     * no channel, and most viewed or top rated with sortType 4. Other combinations open and close
     * the store without writing.
     */
    private void saveToDatabase() {
        if (saveResults) {
            LocalDataStore ds = new LocalDataStore(TW.context);
            ds.open();
            switch (topestType) {
                case 100:
                    if (favoriteListId == -1)
                        ds.saveFeatured(items);
                    break;
                case 200:
                    if (channelId == -1)
                        ds.saveNewest(items);
                    break;
                case 300:
                    if (sortType == 4)
                        ds.saveMostViewed(items);
                    break;
                case 400:
                    if (sortType == 4)
                        ds.saveTopRated(items);
                    break;
            }
            ds.close();
        }
    }

    /**
     * Issues an asynchronous request for the current page, passing this fragment to the task.
     * withLoading controls whether the centered progress bar appears on page 0.
     */
    private void loadPage(boolean withLoading) {
        // Without a view there is no progress bar or empty view to update, so the request is only
        // recorded for onCreateView.
        if (rootView == null) {
            pendingLoad = true;
        } else {
            dataRequested = true;
            // Only the first page hides the empty-view icon and text, so paging requests leave the
            // current screen as it is.
            if (page == 0) {
                if (withLoading)
                    progressBar.setVisibility(View.VISIBLE);
                emptyView.findViewById(R.id.empty_message_iv).setVisibility(View.INVISIBLE);
                emptyView.findViewById(R.id.empty_message_tv).setVisibility(View.INVISIBLE);
            }
            // Type 3 has no case here, so a call for it only sets dataRequested.
            switch (retrieveType) {
                case 1:
                    switch (topestType) {
                        case 100:
                            // -1 means no favorite list; otherwise the FavoriteListID pair
                            // precedes Page.
                            if (favoriteListId == -1)
                                new WebServiceTask(this, "mobile_app_getFeaturedPrograms").
                                        execute(new String[]{"Page", String.valueOf(page)});
                            else
                                new WebServiceTask(this, "mobile_app_getFeaturedPrograms").
                                        execute(new String[]{"FavoriteListID", String.valueOf(favoriteListId), "Page", String.valueOf(page)});
                            break;
                        case 200:
                            if (channelId == -1)
                                new WebServiceTask(this, "mobile_app_getNewestPrograms").
                                        execute(new String[]{"Page", String.valueOf(page)});
                            else
                                new WebServiceTask(this, "mobile_app_getNewestPrograms").
                                        execute(new String[]{"ChannelID", String.valueOf(channelId), "Page", String.valueOf(page)});
                            break;
                        case 300:
                            // sortType is passed through unchanged as the Type argument.
                            new WebServiceTask(this, "mobile_app_getMostViewedPrograms").
                                    execute(new String[]{"Type", String.valueOf(sortType), "Page", String.valueOf(page)});
                            break;
                        case 400:
                            new WebServiceTask(this, "mobile_app_getTopRatedPrograms").
                                    execute(new String[]{"Type", String.valueOf(sortType), "Page", String.valueOf(page)});
                            break;
                    }
                    break;
                case 2:
                    // Copies the caller's pairs and appends Page, for example
                    // {CategoryID,5,GenreID,,OrderType,newest} becomes eight entries ending Page,0
                    // on the first request; i ends the loop equal to webserviceArgs.length and
                    // indexes the two extra slots.
                    int i = 0;
                    String[] args = new String[webserviceArgs.length + 2];
                    for (i = 0; i < webserviceArgs.length; i++) {
                        Log.i("tw", "arg " + i + " = " + webserviceArgs[i]);
                        args[i] = webserviceArgs[i];
                    }
                    args[i] = "Page";
                    ++i;
                    args[i] = String.valueOf(page);
                    Log.i("tw", "page = " + page);
                    // The same method and arguments go to WebServiceTask for listType 1 and to
                    // WebServiceListTask for listType 2.
                    if (listType == 1) {
                        new WebServiceTask(this, webserviceMethod).execute(args);
                    } else if (listType == 2)
                        new WebServiceListTask(this, webserviceMethod).execute(args);
                    break;
            }
        }
    }

    /**
     * Replaces items synchronously with rows from the local store without notifying the adapter,
     * so callers refresh it afterwards. Combinations with no stored table, and logged-out offline
     * lists, keep the empty data list and so leave items empty.
     */
    private void loadFromDatabase() {
        dataRequested = true;
        LocalDataStore ds = new LocalDataStore(TW.context);
        items.clear();
        // Starts as an empty list so the copy loop below is harmless when no case assigns data.
        List data = new ArrayList();

        ds.open();
        switch (retrieveType) {
            case 1:
                switch (topestType) {
                    case 100:
                        if (favoriteListId == -1)
                            data = ds.getFeatured();
                        break;
                    case 200:
                        if (channelId == -1)
                            data = ds.getNewest();
                        break;
                    case 300:
                        if (sortType == 4)
                            data = ds.getMostViewed();
                        break;
                    case 400:
                        if (sortType == 4)
                            data = ds.getTopRated();
                        break;
                }
                break;
            case 3:
                switch (offlineType) {
                    case 0:
                        if (UserSession.isLoggedIn()) {
                            if (listType == 1)
                                data = ds.getFavoriteEpisodes();
                            else
                                data = ds.getFavoritePrograms();
                        }
                        break;
                    case 1:
                        if (UserSession.isLoggedIn()) {
                            data = ds.getDownloadQueue();
                            ((DownloadsListFragment) adapter).setFlags(true, false);
                        }
                        break;
                    case 2:
                        if (UserSession.isLoggedIn()) {
                            data = ds.getDownloadedEpisodes();
                            ((DownloadsListFragment) adapter).setFlags(false, true);
                        }
                        break;
                }
        }

        for (Object o : data)
            items.add(o);

        ds.close();
    }

    /**
     * Reattaches the scroll and item-click listeners and reloads offline lists so they match the
     * store's current contents. It then refreshes the adapter with f false before deferring to the
     * superclass.
     */
    @Override
    public void C() {
        listView.setOnScrollListener(this);
        // Every adapter class used here is cast to both item-click and long-click listeners, so
        // each must implement those interfaces.
        listView.setOnItemClickListener((AdapterView.OnItemClickListener) adapter);
        if (retrieveType == 3 &&
                (offlineType == 0 || offlineType == 2 ||
                        offlineType == 1))
            loadFromDatabase();
        updateAdapter(false);
        UserSession.setupListView(listView);
        super.C();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                   Bundle savedInstanceState) {
        inflater.getContext().getSystemService("layout_inflater");
        if (renderType == 1)
            rootView = inflater.inflate(R.layout.object_list_fragment, container, false);
        else
            rootView = inflater.inflate(R.layout.object_list_grid_fragment, container, false);

        // Set the adapter
        listView = (AbsListView) rootView.findViewById(R.id.object_list);
        // The adapter already exists from a(Bundle), so rows prefilled from the database appear as
        // soon as the view attaches.
        listView.setAdapter(adapter);
        listView.setOnItemLongClickListener((AdapterView.OnItemLongClickListener) adapter);

        emptyView = rootView.findViewById(R.id.empty_list);
        // AdapterView shows emptyView only while the adapter has no rows, so its message texts
        // below stay relevant for every empty list.
        listView.setEmptyView(emptyView);
        TextView mEmptyView = (TextView) emptyView.findViewById(R.id.empty_message_tv);
        // Offline lists get a type-specific icon and message up front, since no network result
        // will replace them.
        if (retrieveType == 3) {
            ImageView mIv = (ImageView) emptyView.findViewById(R.id.empty_message_iv);
            switch (offlineType) {
                case 0:
                    mIv.setImageResource(R.drawable.favorite_unchecked_big);
                    mEmptyView.setText(TW.resources.getString(R.string.empty_episode_favorite_list));
                    break;
                case 2:
                    mIv.setImageResource(R.drawable.download_big);
                    mEmptyView.setText(TW.resources.getString(R.string.empty_episode_download_list));
                    break;
                case 1:
                    mIv.setImageResource(R.drawable.download_big);
                    mEmptyView.setText(TW.resources.getString(R.string.empty_episode_download_queue));
                    break;
            }
            // Logged-out users see a clickable login prompt in place of the type-specific text.
            if (!UserSession.isLoggedIn()) {
                mEmptyView.setText(TW.resources.getString(R.string.login_neccessary));
                mEmptyView.setBackgroundResource(R.drawable.link);
                mEmptyView.setOnClickListener(new LoginClickListener(this));
            }
        }

        progressBar = (ProgressBar) rootView.findViewById(R.id.progress_bar);
        // Offline lists, and any list shown without a connection, make the empty message visible
        // now because no request will later reveal it; other lists wait for onItemsLoaded.
        if (!UserSession.isConnected() || retrieveType == 3) {
            rootView.findViewById(R.id.shadow_line_view).bringToFront();
            emptyView.findViewById(R.id.empty_message_iv).setVisibility(View.VISIBLE);
            emptyView.findViewById(R.id.empty_message_tv).setVisibility(View.VISIBLE);
        }

        // Retrieve type 3 turns this off in a(Bundle), so offline lists have no pull gesture.
        if (usePullToRefresh) {
            pullToRefreshLayout = (PullToRefreshLayout) rootView.findViewById(R.id.ptr_layout);
            ActionBarPullToRefresh.from(n())
                    //mark just the ListView and it's Empty View as pullable
                    .theseChildrenArePullable(R.id.object_list, R.id.empty_list)
                            //set OnRefreshListener
                    .listener(this)
                            //attach to PullToRefreshLayout
                    .setup(pullToRefreshLayout);
            pullToRefreshLayout.getHeaderTransformerTextview().setTypeface(TW.typeface);
        }

        try {
            // Issues the first request when an earlier loadPage was deferred or the activity's
            // menuReady flag is false; offline lists never request, and a NullPointerException
            // here is only logged.
            if ((pendingLoad || !((TwFragmentActivity)n()).menuReady) && retrieveType != 3) {
                if (UserSession.isConnected()) {
                    loadPage(true);
                } else
                    Notifier.showNoConnection(false);
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        return rootView;
    }

    public BaseAdapter getAdapter() {
        return adapter;
    }

    @Override
    public void a(Bundle savedInstanceState) {
        super.a(savedInstanceState);

        try {
            listType = k().getInt("list_type");
            if (listType != 1 && listType != 2)
                listType = 1;
        } catch (NullPointerException e) {
            listType = 1;
        }

        try {
            renderType = k().getInt("list_render");
            if (renderType != 1 && renderType != 2)
                renderType = 1;
        } catch (NullPointerException e) {
            renderType = 1;
        }

        // items is created once and handed to the adapter; every later load fills this same list
        // and then notifies the adapter.
        items = new ArrayList<>();


        if (listType == 1)
            adapter = new DownloadsListFragment(TW.context, items);
        else if (renderType == 1)
            adapter = new ProgramListAdapter(TW.context, items);
        else
            adapter = new ProgramGridAdapter(TW.context, items);

        // Unlike the two keys above, retrieve_type is read without a fallback.
        retrieveType = k().getInt("retrieve_type");
        switch (retrieveType) {
            // Type 1 caches its first page, starts with loading true so paging waits for the first
            // response, and shows stored rows immediately.
            case 1:
                saveResults = true;
                loading = true;
                topestType = k().getInt("topest_type");
                sortType = k().getInt("sort_type");
                channelId = k().getLong("channel_id");
                favoriteListId = k().getLong("public_favorite_list_id");
                break;
            case 2:
                webserviceMethod = k().getString("webservice_method");
                webserviceArgs = k().getStringArray("webservice_args");
                break;
            // Offline lists disable pull-to-refresh and are filled here from the database.
            case 3:
                offlineType = k().getInt("offline_type");
                usePullToRefresh = false;
                loading = true;
                break;
        }

        // Type 2 leaves loading false and so starts empty until its first response.
        if (loading) {
            loadFromDatabase();
        }

        TypedArray styledAttributes = n().getTheme().obtainStyledAttributes(
                new int[]{android.R.attr.actionBarSize});
        // Reads the theme's action bar height in pixels, 0 if the attribute is absent.
        actionBarSize = styledAttributes.getDimension(0, 0);
        styledAttributes.recycle();

        actionBarHelper = ((AppCompatActivity) TW.activity).getSupportActionBar();
    }

    /**
     * Treats a null list as a failed request and anything else as a result page. It stops early
     * when n() is null or reports isDestroyed, and ignores NoSuchMethodError on runtimes lacking
     * isDestroyed.
     */
    public void onItemsLoaded(List list) {
        try {
            if(n() == null)
                return;
            if (n().isDestroyed())
                return;
        } catch (NullPointerException e) {
            return;
        }
        catch (NoSuchMethodError e){
        }
        try {
            ImageView mIv = (ImageView) emptyView.findViewById(R.id.empty_message_iv);
            TextView mEmptyView = (TextView) emptyView.findViewById(R.id.empty_message_tv);
            // Makes the empty message visible again after loadPage hid it; AdapterView still shows
            // it only when no rows remain.
            emptyView.findViewById(R.id.empty_message_iv).setVisibility(View.VISIBLE);
            emptyView.findViewById(R.id.empty_message_tv).setVisibility(View.VISIBLE);

            progressBar.setVisibility(View.GONE);

            if (list != null) {
                // An empty first page switches the empty view to the no-items message with its
                // click listener; an empty later page just adds nothing.
                if (page == 0 && list.size() == 0) {
                    if (listType == 1) {
                        mIv.setImageResource(R.drawable.ic_program_episode);
                        mEmptyView.setText(TW.resources.getString(R.string.empty_episode_list));
                    } else {
                        mIv.setImageResource(R.drawable.ic_program);
                        mEmptyView.setText(TW.resources.getString(R.string.empty_program_list));
                    }
                    mEmptyView.setBackgroundResource(0);
                    mEmptyView.setOnClickListener(new EmptyListClickListener(this));
                }

                // Clearing this lets onScroll start paging.
                loading = false;

                rootView.findViewById(R.id.shadow_line_view).bringToFront();

                // Page 0, from the first load or a refresh, replaces items while later pages
                // append; two pages of 20 rows leave 40 items.
                if (page == 0)
                    items.clear();
                for (Object o : list)
                    items.add(o);

                if (usePullToRefresh)
                    setupPullToRefresh();
                notifyAdapterChanged();

                // Only the first page is cached, after items holds it.
                if (page == 0)
                    saveToDatabase();
            } else {
                // A failed first page empties the list and turns the empty view into a retry link;
                // a failed later page keeps the current rows and shows a general error.
                if (page == 0) {
                    items.clear();
                    mIv.setImageResource(R.drawable.error_big);
                    mEmptyView.setText(TW.resources.getString(R.string.try_again));
                    mEmptyView.setBackgroundResource(R.drawable.link);
                    mEmptyView.setOnClickListener(new RetryClickListener(this));
                    if (usePullToRefresh)
                        setupPullToRefresh();
                    notifyAdapterChanged();
                } else
                    Notifier.showError();
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * Does nothing until some load has been requested. Logged-out offline lists are emptied; for a
     * logged-in user the adapter's refresh() runs, plus a notify for downloaded episodes when f is
     * false, as when called from C.
     */
    public void updateAdapter(boolean f){
        try {
            if (dataRequested) {
                if (!items.isEmpty() && !UserSession.isLoggedIn() && retrieveType == 3) {
                    items.clear();
                    notifyAdapterChanged();
                } else if (UserSession.isLoggedIn()) {
                    if (listType == 1)
                        ((DownloadsListFragment) adapter).refresh();
                    else {
                        if (renderType == 1)
                            ((ProgramListAdapter) adapter).refresh();
                        else
                            ((ProgramGridAdapter) adapter).refresh();
                    }
                    if(!f && retrieveType == 3 && offlineType == 2){
                        notifyAdapterChanged();
                    }
                }
            }
        }catch (NullPointerException e){
            e.printStackTrace();
        }
    }

    @Override
    public void onRefreshStarted(View view) {
        if (UserSession.isConnected()) {
            page = 0;
            lastMaxScroll = 0;
            canLoadMore = true;
            loading = true;
            loadPage(false);
        } else {
            Notifier.showNoConnection(false);
            // Without a connection no request starts, and a() is called on the layout instead.
            pullToRefreshLayout.a();
        }
    }

    @Override
    public void h(boolean f){
        super.h(f);
        try {
            if (f && !dataRequested) {
                if (UserSession.isConnected()) {
                    loadPage(true);
                } else
                    Notifier.showNoConnection(false);
            }
            if (f) {
                updateAdapter(true);
            }
        }catch (NullPointerException e){
            e.printStackTrace();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {
        if (retrieveType != 3 && !loading) {
            if (canLoadMore) {
                if (totalItemCount > lastMaxScroll) {
                    canLoadMore = false;
                    lastMaxScroll = totalItemCount;
                    page++;
                }
            } else if (!canLoadMore && totalItemCount != visibleItemCount && totalItemCount - visibleItemCount <=
                    scrollThreshold + firstVisibleItem) {
                if (!UserSession.isConnected())
                    Notifier.showNoConnection(false);
                else
                    loadPage(false);
                // Returns to the growth phase, so page only advances again after the new rows
                // arrive and exceed lastMaxScroll.
                canLoadMore = true;
            }
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (view.getId() == listView.getId()) {
            final int currentFirstVisibleItem = listView.getFirstVisiblePosition();

            if (currentFirstVisibleItem > lastFirstVisiblePosition) {
                actionBarHelper.c();
            } else if (currentFirstVisibleItem < lastFirstVisiblePosition) {
                actionBarHelper.b();
            }

            lastFirstVisiblePosition = currentFirstVisibleItem;
        }
    }
}
