/*
 * Runs the search screen: text typed into the search box, or passed in as an argument, starts two
 * requests at once through SearchRequest, one for programs and one for episodes. Each callback
 * reports its side to onSourceLoaded. That method waits until both sides have reported, then shows
 * the combined list, a not-found page or an error page, and resets its flags for the next search.
 * Results are cached in CacheStore on pause and shown again on resume. The resumed flag gates
 * every callback, so a successful reply that arrives while paused changes nothing. Further pages
 * are requested through loadMore, which the adapter calls.
 */
package net.jalvatec.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pnikosis.materialishprogress.ProgressWheel;

import java.util.ArrayList;
import java.util.List;

import net.jalvatec.R;
import net.jalvatec.infrastructure.adapter.search.SearchAdapter;
import net.jalvatec.infrastructure.api.DataCallback;
import net.jalvatec.infrastructure.api.SearchRequest;
import net.jalvatec.infrastructure.listener.PagingListener;
import net.jalvatec.infrastructure.helper.AdUtils;
import net.jalvatec.infrastructure.helper.CacheStore;
import net.jalvatec.infrastructure.helper.EventTracker;
import net.jalvatec.infrastructure.helper.UiHelper;
import net.jalvatec.infrastructure.model.ResponseDto;
import net.jalvatec.infrastructure.model.program.ProgramModel;
import net.jalvatec.infrastructure.model.search.SearchModel;
import net.jalvatec.infrastructure.model.video.VideoModel;
import net.jalvatec.ui.activity.SignInActivity;
import net.jalvatec.ui.activity.SplashActivity;
import net.jalvatec.ui.activity.TwActivity;
import net.jalvatec.common.view.components.JalvatecSearchBox;

public class SearchFragment extends BaseFragment implements
        TextWatcher,
        TextView.OnEditorActionListener,
        PagingListener {

    private final static String TAG = SearchFragment.class.getSimpleName();
    @BindView(R.id.search_result_rv)
    RecyclerView mSearchRv;
    @BindView(R.id.search_progress_wheel)
    ProgressWheel mSearchProgressWheel;
    @BindView(R.id.search_error_view)
    RelativeLayout mHomeErrorRl;
    @BindView(R.id.search_error_ll)
    LinearLayout mHomeErrorLl;
    @BindView(R.id.empty_page_iv)
    ImageView mEmptyPageIv;
    @BindView(R.id.search_error_tv)
    TextView mErrorTv;
    @BindView(R.id.cancel_search_rl)
    RelativeLayout mCancelSearch;
    @BindView(R.id.empty_page)
    RelativeLayout mEmptyPage;
    @BindView(R.id.result_not_found_page)
    RelativeLayout mResultNotFoundPage;
    @BindView(R.id.search_box_et)
    JalvatecSearchBox mJalvatecSearchBox;
    /**
     * Join flag for the current search, set by onSourceLoaded(4); episodesLoaded is its partner
     * for 5, and onSourceLoaded(-1) clears both once a page has been shown.
     */
    private boolean programsLoaded;
    private List<SearchModel> results;
    private boolean resumed;
    private ResponseDto<ProgramModel> programResponse;
    private ResponseDto<VideoModel> episodeResponse;
    private SearchAdapter searchAdapter;
    private boolean episodesLoaded;
    /**
     * While true, performSearch does nothing; onResume sets it before replaying cached results,
     * and onSourceLoaded(-1) clears it again at the end of that replay.
     */
    private boolean searchPending;
    /**
     * Page index sent with each episode request; performSearch resets it to 0, and every non-empty
     * episode page raises it by one, so the next loadMore asks for the following page.
     */
    private int episodePage;
    private String searchParam;
    /**
     * Set by loadMore. While true, the error callbacks report to the adapter's onLoadMoreFailed
     * instead of the page-level join; every handled reply clears it.
     */
    private boolean loadingMore;
    /**
     * Kept so that onSourceLoaded can remove the previous decoration before adding a new one;
     * without the removal, each search would add another decoration to the same list.
     */
    private ca.barrenechea.widget.recyclerview.decoration.b itemDecoration;
    /**
     * Recomputed only when both responses are non-null; onSourceLoaded(-1) resets it to false
     * after each join.
     */
    private boolean noResults;
    /**
     * Debounced search that onTextChanged posts on the search box. It searches on the box's
     * current text, then hides the soft keyboard; any exception from the keyboard service is
     * swallowed.
     */
    private Runnable delayedSearch = new Runnable() {
        @Override
        public void run() {
            searchPending = false;
            // With no text there is nothing to search, and the keyboard is left as it is.
            if (mJalvatecSearchBox.getText() == null) {
                return;
            }
            performSearch(mJalvatecSearchBox.getText().toString());
            if (getActivity() != null) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
                            if (imm != null) {
                                imm.hideSoftInputFromWindow(mJalvatecSearchBox.getWindowToken(), 0);
                            }
                        } catch (Exception ignored) {
                        }
                    }
                });
            }
        }
    };
    /**
     * Added when results are shown. For the main list, which onSourceLoaded tags 1, the first
     * visible row picks the nested list to inspect: row 0 gives the adapter's programs list, and
     * any later row gives its episodes list.
     */
    private RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            Log.i(TAG, "onScrolled: scrollOffset: " + recyclerView.computeVerticalScrollOffset() + " scrollRange: " + recyclerView.computeHorizontalScrollRange() + " scrollExtent: " + recyclerView.computeVerticalScrollExtent());
            if (recyclerView.getTag().equals(1)) {
                RecyclerView viewToCheck;
                if (linearLayoutManager.findFirstVisibleItemPosition() == 0) {
                    viewToCheck = searchAdapter.getProgramRecyclerView();
                } else {
                    viewToCheck = searchAdapter.getEpisodeRecyclerView();
                }
                checkManagers(viewToCheck);
            } else {
                checkManagers(recyclerView);
            }

        }

        // Null entries are skipped, because the adapter may not have created a nested list yet.
        private void checkManagers(RecyclerView... managers) {
            for (RecyclerView view : managers) {
                if (view != null) {
                    // A GridLayoutManager is a LinearLayoutManager subclass, so both kinds of
                    // manager end up in the same variable type.
                    LinearLayoutManager layoutManager = view.getLayoutManager() instanceof GridLayoutManager ? (GridLayoutManager) view.getLayoutManager() : (LinearLayoutManager) view.getLayoutManager();
                }
            }
        }
    };

    /**
     * The argument is stored under "SEARCH_PARAM"; onCreateView reads it back and onResume applies
     * it.
     */
    public static SearchFragment newInstance(String searchParam) {

        Bundle args = new Bundle();
        args.putString("SEARCH_PARAM", searchParam);
        SearchFragment fragment = new SearchFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fr_search, container, false);
        ButterKnife.bind(this, v);
        mJalvatecSearchBox.setTextWatcher(this);
        mJalvatecSearchBox.setOnEditorActionListener(this);
        // Tapping the error view repeats the search on the box's current text.
        mHomeErrorRl.setOnClickListener(this::retrySearch);
        Bundle bundle = getArguments();
        if (bundle != null) {
            searchParam = bundle.getString("SEARCH_PARAM");
        }
        return v;
    }

    /**
     * Trims the text first, so input such as " a " counts as one character and, under
     * performSearch's length rule, starts nothing.
     */
    private void retrySearch(View view) {
        performSearch(mJalvatecSearchBox.getText().toString().trim());
    }

    @Override
    public void onResume() {
        super.onResume();
        // A hidden fragment neither takes focus nor restores results.
        if (isHidden()) return;
        mJalvatecSearchBox.requestFocus();
        resumed = true;

        // The list that onPause cached, when there was one.
        results = (List<SearchModel>) CacheStore.getInstance().get("SEARCH_MODEL_CACHE_KEY");
        if (results != null && results.size() > 0) {
            Log.i(TAG, "onResume: Cached Data");
            // Replays both join steps so the cached list is shown without a request.
            // onSourceLoaded(5) completes the join, builds the adapter, and its own call to
            // onSourceLoaded(-1) clears searchPending again.
            searchPending = true;
            onSourceLoaded(4);
            onSourceLoaded(5);
        } else {
            results = new ArrayList<>();
            showEmptyView();
        }
        // searchParamApplied is set before setText, so the text change that setText causes skips
        // the 2-second debounce, and performSearch runs at once instead. searchParam is never
        // cleared, so every resume repeats this search.
        if (searchParam != null) {
            searchParamApplied = true;
            mJalvatecSearchBox.setText(searchParam);
            performSearch(searchParam);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            mHomeErrorRl.setVisibility(View.GONE);
            // When the fragment is shown again with nothing to list, the start placeholder is
            // shown instead of a blank list.
            if (mSearchRv.getAdapter() == null || mSearchRv.getAdapter().getItemCount() == 0) {
                mSearchRv.setVisibility(View.GONE);
                mEmptyPage.setVisibility(View.GONE);
                showEmptyView();
            }
            mJalvatecSearchBox.requestFocus();
        } else {
            mJalvatecSearchBox.clearFocus();
        }
    }

    @Override
    public void configure() {
        // Values read by BaseFragment.
        fragmentTag = TAG;
        containerId = R.id.search_rl;
    }

    @Override
    public void showTitle() {
        if (getActivity() != null) {
            ((TwActivity) getActivity()).showFragmentTitle(this, getString(R.string.search));
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        resumed = false;
        mJalvatecSearchBox.clearFocus();
        // Only a non-empty list is cached, so a search that found nothing leaves an earlier cached
        // list in place.
        if (results != null && results.size() > 0) {
            CacheStore.getInstance().put("SEARCH_MODEL_CACHE_KEY", results);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        resumed = false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        resumed = false;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        resumed = false;
    }

    @Override
    public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        // The keyboard's search key cancels any pending debounced search and searches at once;
        // returning true consumes the action.
        if (i == EditorInfo.IME_ACTION_SEARCH) {
            searchPending = false;
            mJalvatecSearchBox.removeCallbacks(delayedSearch);
            performSearch(textView.getText().toString());
            try {
                InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Activity.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(mJalvatecSearchBox.getWindowToken(), 0);
            } catch (Exception ignored) {
            }
            return true;
        }
        return false;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (s.length() > 0) {
            mCancelSearch.setVisibility(View.VISIBLE);
            // Text longer than 2 characters restarts a 2000 ms timer. For example, when "abc" is
            // typed and "d" follows within 2 s, the first post is removed and "abcd" is searched 2
            // s after the last key.
            if (s.length() > 2 && !searchPending && !searchParamApplied) {
                mJalvatecSearchBox.removeCallbacks(delayedSearch);
                mJalvatecSearchBox.postDelayed(delayedSearch, 2000L);
            }
        } else {
            mCancelSearch.setVisibility(View.GONE);
        }
        // Only the text change of the argument's setText is skipped; typing after it searches again.
        searchParamApplied = false;
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    }

    @OnClick(R.id.cancel_search_rl)
    public void cancelSearch(View view) {
        // Clears the cache, the current results and both responses. Because results is used
        // without a null check, this must come after onResume has set it.
        CacheStore.getInstance().removeAll("SEARCH_MODEL_CACHE_KEY", TAG);
        if (results.size() > 0) {
            results.clear();
        }
        episodeResponse = new ResponseDto<>();
        programResponse = new ResponseDto<>();
        // Setting empty text also runs onTextChanged with length 0, which hides the cancel view
        // too.
        if (mJalvatecSearchBox.getText().length() > 0) {
            mJalvatecSearchBox.setText("");
        }
        mCancelSearch.setVisibility(View.GONE);
        mSearchRv.setVisibility(View.GONE);
    }

    @Override
    public void loadMore(int adapterPosition) {
        loadingMore = true;
        // 4 pages programs and 5 pages episodes; any other value only sets loadingMore.
        switch (adapterPosition) {
            case 4:
                Log.i(TAG, "loadMore: load more program");
                searchPrograms(mJalvatecSearchBox.getText().toString());
                break;
            case 5:
                Log.i(TAG, "loadMore: load more episode");
                searchEpisodes(mJalvatecSearchBox.getText().toString());
                break;
        }
    }

    /**
     * Passes null for the view, which cancelSearch does not use.
     */
    public void clearSearch() {
        cancelSearch(null);
    }

    // Shows the results once both the program and the episode request have reported back.
    public void onSourceLoaded(int dType) {
        // -1 resets the join. 4 and 5 mark a side as loaded. 6 and 7 match no case, so they only
        // repeat the check below.
        if (dType == -1) {
            programsLoaded = false;
            episodesLoaded = false;
            searchPending = false;
            noResults = false;
        } else {
            switch (dType) {
                case 4:
                    Log.i(TAG, "syncThreads: Got Programs list");
                    programsLoaded = true;
                    break;
                case 5:
                    Log.i(TAG, "syncThreads: Got Episodes list");
                    episodesLoaded = true;
                    break;
            }
        }

        // Both sides must have reported. For example, if programs arrive with data they are added
        // and flagged by 4; if episodes then come back empty, the call with 5 completes the join
        // and the list shows the programs; the following call with 7 finds the flags already reset
        // and does nothing.
        if (episodesLoaded && programsLoaded) {

            // A side that failed sets its response to null, so noResults keeps false here. A
            // failure on one side plus an empty result on the other therefore leads to the error
            // view, not the not-found page.
            if (programResponse != null && episodeResponse != null) {
                noResults = (programResponse.getData() == null || programResponse.getData().size() == 0)
                        && (episodeResponse.getData() == null || episodeResponse.getData().size() == 0);
            }
            // A new adapter is built on each join, over the results list that the callbacks have
            // filled.
            if (results != null && results.size() > 0) {
                LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
                searchAdapter = new SearchAdapter(results, this, this);
                mSearchRv.addOnScrollListener(scrollListener);
                mSearchRv.setTag(1);
                mSearchRv.setNestedScrollingEnabled(true);
                mSearchRv.setHasFixedSize(false);
                mSearchRv.setAdapter(searchAdapter);
                if (itemDecoration != null)
                    mSearchRv.removeItemDecoration(itemDecoration);
                itemDecoration = new ca.barrenechea.widget.recyclerview.decoration.b(searchAdapter);
                mSearchRv.addItemDecoration(itemDecoration);
                mSearchRv.setLayoutManager(layoutManager);
                mSearchProgressWheel.setVisibility(View.GONE);
                mSearchRv.setVisibility(View.VISIBLE);
            } else if (noResults) {
                showNotFoundView();
            } else {
                showErrorView();
            }

            // Resets the flags only after the page is shown, so the next search starts a fresh
            // join; the recursive call returns at once because both flags are then false.
            onSourceLoaded(-1);
        }
    }

    private void showErrorView() {
        mSearchRv.setVisibility(View.GONE);
        mSearchProgressWheel.setVisibility(View.GONE);
        mHomeErrorLl.setVisibility(View.VISIBLE);
        // The message tells a data error apart from a lost connection, using AdUtils.isConnected.
        if (AdUtils.isConnected())
            mErrorTv.setText(getResources().getString(R.string.error_data));
        else mErrorTv.setText(getResources().getString(R.string.error_network));
    }

    private void showEmptyView() {
        mSearchRv.setVisibility(View.GONE);
        mSearchProgressWheel.setVisibility(View.GONE);
        mResultNotFoundPage.setVisibility(View.GONE);
        mHomeErrorLl.setVisibility(View.GONE);
        mEmptyPage.setVisibility(View.VISIBLE);
        mEmptyPageIv.setImageResource(R.drawable.ic_search_svg);
    }

    private void showNotFoundView() {
        mSearchRv.setVisibility(View.GONE);
        mSearchProgressWheel.setVisibility(View.GONE);
        mResultNotFoundPage.setVisibility(View.VISIBLE);
    }

    private void showLoading() {
        mSearchRv.setVisibility(View.GONE);
        mEmptyPage.setVisibility(View.GONE);
        mResultNotFoundPage.setVisibility(View.GONE);
        mHomeErrorLl.setVisibility(View.GONE);
        mSearchProgressWheel.setVisibility(View.VISIBLE);
    }

    private void performSearch(String searchValue) {
        // Needs at least two characters and no pending replay: "ab" searches, "a" does nothing.
        if (searchValue.length() > 1 && !searchPending) {
            // The activity is also given a web URL built from the search value.
            if (getActivity() != null && isAdded()) {
                ((TwActivity) getActivity()).loadWebUrl("?_escaped_fragment_=/search/" + searchValue + "/&webview_mobileapp=true");
            }
            showLoading();
            // Stores the last search value in CacheStore under this fragment's tag.
            CacheStore.getInstance().put(TAG, searchValue);
            episodeResponse = new ResponseDto<>();
            programResponse = new ResponseDto<>();
            results = new ArrayList<>();
            // Detaches the old adapter so old rows are not shown while the new requests run.
            if (mSearchRv.getAdapter() != null) {
                mSearchRv.setAdapter(null);
            }
            Log.i(TAG, "Search: " + searchValue);
            episodePage = 0;
            // Both requests run at once and may arrive in either order; onSourceLoaded joins them.
            searchPrograms(searchValue);
            searchEpisodes(searchValue);

            loadMore(AdUtils.getLoadType(searchValue));
            EventTracker.trackSearch(searchValue);
        }
    }

    private boolean searchParamApplied;

    private void searchPrograms(final String searchValue) {
        // Size before this request, passed to the adapter with a next-page result.
        final int oldSize = programResponse == null || programResponse.getData() == null ? 0 : programResponse.getData().size();
        new SearchRequest().requestPrograms(this, new DataCallback<ProgramModel>() {
            @Override
            public void onSuccess(ResponseDto<ProgramModel> response) {
                if (getActivity() != null && isAdded())
                {
                    // Replies that arrive while the fragment is not resumed are dropped.
                    if (resumed)
                    {
                        if (response != null) {

                            programResponse = response;
                            // The wheel is visible only between showLoading and the join, so a
                            // visible wheel marks a first-page reply.
                            if (mSearchProgressWheel.getVisibility() == View.VISIBLE) {
                                if (response.getData() != null && response.getData().size() > 0) {
                                    // Programs go to index 0, so they come before episodes even if
                                    // the episodes reply arrived first.
                                    results.add(0, new SearchModel(4, getString(R.string.program_txt), programResponse.getData()));
                                    onSourceLoaded(4);
                                } else {
                                    // An empty result still completes this side of the join.
                                    onSourceLoaded(4);
                                    onSourceLoaded(6);
                                }
                            } else if (searchAdapter != null) {
                                // A hidden wheel means a next-page result; the adapter is told
                                // that loading is done.
                                searchAdapter.onLoadMoreDone(4, oldSize);
                            }

                            loadingMore = false;
                        }
                    }
                }
            }

            @Override
            public void onError(int errorNumber, String errorText) {
                if (getActivity() != null && isAdded())
                {
                    if (resumed)
                    {
                        switch (errorNumber) {
                            case 400:
                            case 403:
                            case 404:
                                UiHelper.showToast(getContext(), getString(R.string.service_error));
                                // A failed next page is reported to the adapter; a failed first
                                // page nulls the response and completes this side of the join.
                                if (loadingMore) {
                                    searchAdapter.onLoadMoreFailed(4);
                                } else {
                                    programResponse = null;
                                    onSourceLoaded(4);
                                    onSourceLoaded(6);
                                }
                                loadingMore = false;
                                break;
                            case 401:
                                Intent intent = new Intent(getContext(), SignInActivity.class);
                                intent.putExtra("CALLER_BUNDLE_KEY", SplashActivity.class.getSimpleName());
                                startActivity(intent);
                                // The request still ends as failed, so the screen does not wait on it.
                            default:
                                if (loadingMore) {
                                    searchAdapter.onLoadMoreFailed(4);
                                } else {
                                    programResponse = null;
                                    onSourceLoaded(4);
                                    onSourceLoaded(6);
                                }
                                loadingMore = false;
                                break;
                        }
                    }else {
                        // When not resumed, the failure is still toasted and ends this side, so
                        // the join can complete later.
                        UiHelper.showToast(getContext(), getString(R.string.service_error));
                        if (loadingMore) {
                            searchAdapter.onLoadMoreFailed(4);
                        } else {
                            programResponse = null;
                            onSourceLoaded(4);
                            onSourceLoaded(6);
                        }
                        loadingMore = false;
                    }
                }
            }

        }, searchValue);
    }

    private void searchEpisodes(final String searchValue) {
        final int oldSize;
        // Size before this request, passed to the adapter with a next-page result.
        if (episodeResponse == null || episodeResponse.getData() == null) {
            oldSize = 0;
        } else {
            oldSize = episodeResponse.getData().size();
        }
        new SearchRequest().requestEpisodes(this, new DataCallback<VideoModel>() {
            @Override
            public void onSuccess(ResponseDto<VideoModel> response) {
                if (getActivity() != null && isAdded())
                {
                    if (resumed)
                    {
                        if (response != null)
                        {
                            List<VideoModel> list = response.getData();
                            if (mSearchProgressWheel.getVisibility() == View.VISIBLE)
                            {
                                if (list != null && list.size() > 0)
                                {
                                    // The response is stored only when it is non-empty; otherwise
                                    // the empty one from performSearch stays.
                                    episodeResponse = response;
                                    // Episodes are appended, so they follow the programs section.
                                    results.add(new SearchModel(5, getString(R.string.episode_txt), episodeResponse.getData()));
                                    onSourceLoaded(5);
                                    // Only a non-empty page moves the page index on.
                                    episodePage++;
                                }
                                else
                                {
                                    onSourceLoaded(5);
                                    onSourceLoaded(7);
                                }
                            } else {
                                if (searchAdapter != null && list != null && list.size() > 0)
                                {
                                    // Makes sure a list exists that the next page can be appended
                                    // to.
                                    if (episodeResponse == null) {
                                        episodeResponse = new ResponseDto<>();
                                        episodeResponse.setData(new ArrayList<VideoModel>());
                                    } else if (episodeResponse.getData() == null) {
                                        episodeResponse.setData(new ArrayList<VideoModel>());
                                    }

                                    // A next page is appended to the list shown so far rather than
                                    // replacing it.
                                    for (VideoModel m : list)
                                    {
                                        episodeResponse.getData().add(m);
                                    }
                                    episodePage++;
                                    searchAdapter.onLoadMoreDone(5, oldSize);
                                } else if (searchAdapter != null) {
                                    // An empty next page adds no rows and only ends the adapter's
                                    // loading state; the loaded flags belong to the first page.
                                    searchAdapter.onLoadMoreDone(5, oldSize);
                                }
                            }
                            loadingMore = false;
                        }
                    }
                }
            }

            @Override
            public void onError(int errorNumber, String errorText) {
                if (getActivity() != null && isAdded()) {
                    if (resumed) {
                        switch (errorNumber)
                        {
                            case 400:
                            case 403:
                            case 404:
                                UiHelper.showToast(getContext(), getString(R.string.service_error));
                                if (loadingMore) {
                                    searchAdapter.onLoadMoreFailed(5);
                                } else {
                                    episodeResponse = null;
                                    onSourceLoaded(5);
                                    onSourceLoaded(7);
                                }
                                loadingMore = false;
                                break;
                            case 401:
                                Intent intent = new Intent(getContext(), SignInActivity.class);
                                intent.putExtra("CALLER_BUNDLE_KEY", SplashActivity.class.getSimpleName());
                                startActivity(intent);
                                // The request still ends as failed, so the screen does not wait on it.
                            default:
                                if (loadingMore) {
                                    searchAdapter.onLoadMoreFailed(5);
                                } else {
                                    episodeResponse = null;
                                    onSourceLoaded(5);
                                    onSourceLoaded(7);
                                }
                                loadingMore = false;
                                break;
                        }
                    } else {
                        // When not resumed, the failure still completes this side of the join, but
                        // no toast is shown.
                        if (loadingMore) {
                            searchAdapter.onLoadMoreFailed(5);
                        } else {
                            episodeResponse = null;
                            onSourceLoaded(5);
                            onSourceLoaded(7);
                        }
                        loadingMore = false;
                    }
                }
            }
        }, searchValue, episodePage);
    }
}
