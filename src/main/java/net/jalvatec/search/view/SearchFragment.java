/*
 * Lets the user type a query, checks it, hands it to the shared search view model and renders what
 * comes back as a column of entry views. Setup runs across the lifecycle in order. onCreateView
 * injects dependencies, inflates and binds the views and wires the search box. onActivityCreated
 * obtains the view model and observes its two result streams. onResume runs a search for the
 * argument, if one was given. Full results may show an error; background updates never do. Each
 * state change sets the results list, error panel, no-result text and progress wheel together, so
 * one panel shows at a time.
 */
package net.jalvatec.search.view;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pnikosis.materialishprogress.ProgressWheel;

import java.util.List;

import javax.inject.Inject;

import net.jalvatec.ui.fragment.BaseFragment;
import core.app.base.FragmentHost;
import shared.core.search.viewmodel.SearchViewModel;
import shared.core.search.viewmodel.SearchViewModelFactory;
import net.jalvatec.infrastructure.listener.ChannelSelectionListener;

import net.jalvatec.R;
import net.jalvatec.application.App;
import net.jalvatec.common.AnalyticsTracker;
import net.jalvatec.data.entity.DynamicEntryEntity;
import net.jalvatec.common.factory.ComponentFactory;
import net.jalvatec.common.resource.ErrorResource;
import net.jalvatec.common.resource.Resource;
import net.jalvatec.common.resource.SuccessResource;
import net.jalvatec.common.view.components.EntryComponent;
import net.jalvatec.common.view.components.JalvatecSearchBox;
import net.jalvatec.infrastructure.helper.UiHelper;
import net.jalvatec.infrastructure.helper.ContentHelper;

public class SearchFragment extends BaseFragment {

    /**
     * Becomes the fragment tag in setupFragmentInfo.
     */
    private final static String TAG = SearchFragment.class.getSimpleName();

    /**
     * Null until onActivityCreated; an instance already assigned here is kept rather than
     * replaced.
     */
    public SearchViewModel viewModel;
    @BindView(R.id.search_entries_linear_layout)
    LinearLayout searchEntriesLinearLayout;
    @BindView(R.id.search_progress_wheel)
    ProgressWheel progressWheel;
    @BindView(R.id.try_again_button)
    Button tryAgainButton;
    @BindView(R.id.error_cl)
    ConstraintLayout errorConstraintLayout;
    @BindView(R.id.error_tv)
    TextView errorTextView;
    @BindView(R.id.search_box_et)
    JalvatecSearchBox searchBox;
    @BindView(R.id.cancel_search_rl)
    RelativeLayout cancelSearchRelativeLayout;
    @BindView(R.id.no_result_text_view)
    TextView noResultTextView;
    /**
     * Used both to record each valid query and, passed to every built entry component, by the
     * result views.
     */
    @Inject
    AnalyticsTracker searchHistory;
    @Inject
    SearchViewModelFactory viewModelFactory;

    /**
     * Creates a new instance of {@link SearchFragment}
     *
     * @param searchParam optional search parameter
     * @return a new instance of {@link SearchFragment}
     */
    public static SearchFragment newInstance(String searchParam) {
        Bundle args = new Bundle();
        // Read back by getSearchParam under the same key; a null value is stored as such and
        // onResume then runs no search.
        args.putString("SEARCH_PARAM", searchParam);
        SearchFragment fragment = new SearchFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Progress is always hidden, but the error panel only appears for full results, so a failed
     * update leaves the current content on screen.
     */
    private void handleError(ErrorResource errorResource, boolean showError) {
        hideProgress();
        if (showError) {
            showErrorMessage(errorResource.getMessage());
        }
    }

    /**
     * A null or empty list shows only the no-result text and hides the other panels.
     */
    private void handleSuccess(SuccessResource<List<DynamicEntryEntity>> successResource) {
        hideProgress();
        List<DynamicEntryEntity> data = successResource.getData();
        if (hasResults(data)) {
            showSearchResults(data);
        } else {
            searchEntriesLinearLayout.setVisibility(View.GONE);
            errorConstraintLayout.setVisibility(View.GONE);
            noResultTextView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Resources that are neither success nor error are ignored, leaving the progress wheel and
     * panels as they were.
     */
    private void dispatchResult(Resource<List<DynamicEntryEntity>> listResource, boolean showError) {
        if (listResource instanceof SuccessResource) {
            handleSuccess((SuccessResource<List<DynamicEntryEntity>>) listResource);
        } else if (listResource instanceof ErrorResource) {
            handleError((ErrorResource) listResource, showError);
        }
    }

    private void hideKeyboard() {
        try {
            // getContext() is null once detached; that exception is swallowed along with any
            // other, so hiding the keyboard never interrupts a search.
            InputMethodManager inputManager = (InputMethodManager) getContext().getSystemService(
                    Context.INPUT_METHOD_SERVICE);
            inputManager.hideSoftInputFromWindow(searchBox.getWindowToken(), 0);
        } catch (Exception ignored) {
            // ignore
        }
    }

    private void hideProgress() {
        progressWheel.setVisibility(View.GONE);
    }

    private void registerBus() {
        App.getAppComponent().inject(this);
    }

    /**
     * Returns null for a null entry or one without items; showSearchResults skips nulls, so such
     * entries add no view.
     */
    private EntryComponent createResultView(final DynamicEntryEntity homeEntry, FragmentHost activity,
            final ChannelSelectionListener listener) {
        if (!isEmptyResult(homeEntry)) {
            return ComponentFactory.create(activity, homeEntry, listener, null, searchHistory, "SearchFragment")
                    .build();
        }
        return null;
    }

    /**
     * Null when there are no arguments or the key is absent, which tells onResume to skip the
     * automatic search.
     */
    private String getSearchParam() {
        String searchParam = null;
        final Bundle args = getArguments();
        if (args != null) {
            searchParam = args.getString("SEARCH_PARAM");
        }

        return searchParam;
    }

    private boolean isEmptyResult(DynamicEntryEntity homeEntry) {
        return homeEntry == null || homeEntry.getItems() == null || homeEntry.getItems().isEmpty();
    }

    private boolean hasResults(List<DynamicEntryEntity> searchData) {
        return searchData != null && !searchData.isEmpty();
    }

    /**
     * Guards against delivery after the fragment has left its activity, when the views and
     * getString would be unusable.
     */
    private void onSearchResult(Resource<List<DynamicEntryEntity>> listResource) {
        if (getActivity() != null && isAdded()) {
            dispatchResult(listResource, true);
        }
    }

    /**
     * Same as onSearchResult but with errors suppressed, so a failed refresh keeps existing
     * results visible.
     */
    private void onSearchUpdate(Resource<List<DynamicEntryEntity>> listResource) {
        if (getActivity() != null && isAdded()) {
            dispatchResult(listResource, false);
        }
    }

    private void onTryAgainClicked(View button) {
        // Trims the box text, whereas the keyboard search action passes it untrimmed; with " ab "
        // only the keyboard path sends the spaces, and both still pass the check.
        search(searchBox.getText().toString().trim());
    }

    /**
     * Returning true consumes only the search action; other editor actions fall back to the box's
     * default handling.
     */
    private boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            search(textView.getText().toString());
            hideKeyboard();
            return true;
        }
        return false;
    }

    private void observeViewModel() {
        // Observing with the view lifecycle owner drops these observers when the view is
        // destroyed, so calling this once per new view does not stack duplicates.
        viewModel.getSearchResults().observe(getViewLifecycleOwner(), this::onSearchResult);
        viewModel.getSearchUpdates().observe(getViewLifecycleOwner(), this::onSearchUpdate);
    }

    private void showSearchResults(List<DynamicEntryEntity> data) {
        // Add entries
        searchEntriesLinearLayout.removeAllViews();
        for (DynamicEntryEntity homeEntry : data) {
            // Fails with a ClassCastException if the host activity is not a FragmentHost.
            EntryComponent entry = createResultView(homeEntry, (FragmentHost) getActivity(), this);
            if (entry != null && entry.getView() != null) {
                searchEntriesLinearLayout.addView(entry.getView());
            }
        }

        searchEntriesLinearLayout.setVisibility(View.VISIBLE);
        errorConstraintLayout.setVisibility(View.GONE);
        noResultTextView.setVisibility(View.GONE);
    }

    private void setupSearchBox() {
        searchBox.setTextWatcher(new SearchTextWatcher());
        searchBox.setOnEditorActionListener(this::onEditorAction);
    }

    private void showErrorMessage(String errorMessage) {
        errorConstraintLayout.setVisibility(View.VISIBLE);
        errorTextView.setText(errorMessage);
        searchEntriesLinearLayout.setVisibility(View.GONE);
        noResultTextView.setVisibility(View.GONE);
    }

    private void showLoading() {
        progressWheel.setVisibility(View.VISIBLE);
        searchEntriesLinearLayout.setVisibility(View.GONE);
        errorConstraintLayout.setVisibility(View.GONE);
        noResultTextView.setVisibility(View.GONE);
    }

    private void search(String query) {
        // Needs two or more characters: "a" shows the too-short message, "ab" goes on.
        if (!TextUtils.isEmpty(query) && query.length() >= 2) {
            // matches requires the whole string to be word characters, digits or spaces, so "ab c"
            // passes while "ab-c" or "café" shows the not-valid message and stops.
            if (!query.matches("(\\d|\\w| )+")) {
                UiHelper.showMessage(getContext(), getString(R.string.search_term_not_valid));
                return;
            }

            viewModel.setQuery(query);
            // The query goes into the page URL as typed; "ab c" yields
            // "?_escaped_fragment_=/search/ab c/&webview_mobileapp=true".
            setPageUrl("?_escaped_fragment_=/search/" + query + "/&webview_mobileapp=true");
            showLoading();
            // Ads and the search record are updated as soon as the query is accepted, before any
            // result arrives.
            updateAds(ContentHelper.forSearch(query));
            searchHistory.trackSearch(query);
        } else {
            UiHelper.showMessage(getContext(), getString(R.string.search_term_too_short));
        }
    }

    @Override
    public void setupFragmentInfo() {
        fragmentTag = TAG;
        containerId = R.id.search_rl;
    }

    @Override
    public void updateToolbarTitle() {
        if (getActivity() != null) {
            ((FragmentHost) getActivity()).setToolbarTitle(this, getString(R.string.search));
        }
    }

    @OnClick(R.id.cancel_search_rl)
    void cancelSearch(final View cancelButton) {
        // Emptying the box also makes SearchTextWatcher hide this view; results already shown stay
        // on screen.
        searchBox.setText("");
        cancelSearchRelativeLayout.setVisibility(View.GONE);
    }

    @Override
    public void onActivityCreated(final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (viewModel == null) {
            viewModel = new ViewModelProvider(this, viewModelFactory).get(SearchViewModel.class);
        }
        observeViewModel();
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        // Dependencies must be injected before onActivityCreated uses viewModelFactory and before
        // any entry is built with searchHistory.
        registerBus();
        final View root = inflater.inflate(R.layout.fragment_search_older, container, false);
        // Binding fills the view fields, so it has to come before the listener and search box
        // setup below.
        ButterKnife.bind(this, root);
        tryAgainButton.setOnClickListener(this::onTryAgainClicked);
        setupSearchBox();
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        String searchParam = getSearchParam();
        // Arguments are never cleared, so the same search runs again on every resume; setting the
        // text also shows the cancel button through the watcher.
        if (searchParam != null) {
            searchBox.setText(searchParam);
            search(searchParam);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

    }

    /**
     * Only afterTextChanged acts: the cancel control shows whenever the box holds text and hides
     * when it is empty.
     */
    private class SearchTextWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable editable) {
            if (TextUtils.isEmpty(editable)) {
                cancelSearchRelativeLayout.setVisibility(View.GONE);
            } else {
                cancelSearchRelativeLayout.setVisibility(View.VISIBLE);
            }
        }
    }
}
