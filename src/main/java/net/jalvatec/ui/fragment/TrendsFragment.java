/*
 * Shows one trend page: a horizontal row of parent trends, a horizontal row of tag trends, and a
 * child container loaded with an API request for that trend. onCreate reads either a selected
 * trend with its chain of opened trends, or a bare id or descriptor, from the arguments.
 * onViewCreated fills the parent row from the selected trend, and onResume or onHiddenChanged
 * sends the request while the tag row is still empty. The first non-empty response refills both
 * rows, and the dataLoaded flag drops every later response. Tapping a trend opens a new instance
 * whose chain is this one's plus the tapped trend.
 */
package net.jalvatec.ui.fragment;

import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import net.jalvatec.R;
import net.jalvatec.infrastructure.adapter.trends.ParentTrendsAdapter;
import net.jalvatec.infrastructure.adapter.trends.TrendTagsAdapter;
import net.jalvatec.infrastructure.api.ApiRequest;
import net.jalvatec.infrastructure.api.ResponseCallback;
import net.jalvatec.infrastructure.listener.TrendSelectListener;
import net.jalvatec.infrastructure.helper.EventTracker;
import net.jalvatec.infrastructure.helper.UiHelper;
import net.jalvatec.infrastructure.helper.AdUtils;
import net.jalvatec.infrastructure.model.ResponseDto;
import net.jalvatec.infrastructure.model.trends.TrendModel;
import net.jalvatec.infrastructure.model.trends.TrendsModel;
import net.jalvatec.ui.activity.TwActivity;

public class TrendsFragment extends BaseFragment implements TrendSelectListener {

    /**
     * Becomes fragmentTag in configureDefaults when no trend is selected.
     */
    private static final String logTag = "TrendsFragment";

    @BindView(R.id.parents_trend_rv)
    RecyclerView mParentsTrendRv;

    @BindView(R.id.trends_tags_rv)
    RecyclerView mTrendsTagsRv;

    @BindView(R.id.trends_main_container_layout)
    LinearLayout mTrendsCordLayout;

    @BindView(R.id.trends_items_fragment_container)
    FrameLayout mTrendsItemsFragment;

    /**
     * Comes from the arguments; null when the fragment was built by id or descriptor.
     */
    private TrendModel selectedTrend;
    /**
     * Chain of trends opened before this one, passed on, extended, to each child page.
     */
    private ArrayList<TrendModel> trendsList;
    /**
     * 0 means no id; requestTrends then falls back to the descriptor.
     */
    private int trendId;
    private String trendDescriptor = "";
    /**
     * Reported by hasArguments; true whenever an arguments bundle exists, even an empty one.
     */
    private boolean hasArgs;

    /**
     * Set once the response callback has filled the rows; from then on every response is ignored.
     */
    private boolean dataLoaded;

    /**
     * Attached to each request built in requestTrends.
     */
    private ResponseCallback<TrendsModel> responseCallback = new ResponseCallback<TrendsModel>() {
        @Override
        public void onResponse(ResponseDto<TrendsModel> responseModel) {
            // Keeps a later response from replacing rows that are already filled.
            if (dataLoaded) return;

            // Only the first element of the data list is read. An empty data list is ignored.
            if (responseModel.getData().isEmpty()) return;
            showParentTrends(responseModel.getData().get(0).getParentModels());
            showTagTrends(responseModel.getData().get(0).getTrendModels());

            dataLoaded = true;
        }
    };

    /**
     * No id key is stored, so onCreate takes the id from the trend itself.
     */
    public static TrendsFragment newInstance(TrendModel trend, ArrayList<TrendModel> trendsList) {
        Bundle args = new Bundle();
        args.putSerializable("TRENDS_BUNDLE_KEY", trend);
        args.putSerializable("TRENDS_LIST_BUNDLE_KEY", trendsList);

        TrendsFragment fragment = new TrendsFragment();
        fragment.setArguments(args);

        return fragment;
    }

    /**
     * A null value is left out of the bundle, so onCreate falls back to 0 or "".
     */
    public static TrendsFragment newInstanceByIdOrDescriptor(Integer trendId, String trendDescriptor) {
        Bundle args = new Bundle();
        if (trendId != null)
            args.putInt("TRENDS_ID_BUNDLE_KEY", trendId);
        if (trendDescriptor != null)
            args.putString("TRENDS_DESC_BUNDLE_KEY", trendDescriptor);

        TrendsFragment fragment = new TrendsFragment();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Missing keys give 0 and "", the values requestTrends treats as absent.
            trendId = getArguments().getInt("TRENDS_ID_BUNDLE_KEY", 0);
            trendDescriptor = getArguments().getString("TRENDS_DESC_BUNDLE_KEY", "");

            selectedTrend = (TrendModel) getArguments().getSerializable("TRENDS_BUNDLE_KEY");
            trendsList = (ArrayList<TrendModel>) getArguments().getSerializable("TRENDS_LIST_BUNDLE_KEY");

            // An explicit id wins; for example, newInstance with a trend whose id is 7 stores no
            // id, so trendId becomes 7.
            if (trendId == 0 && selectedTrend != null)
                trendId = selectedTrend.getId();

            // With neither an id nor a trend, the page view is logged with id "0".
            EventTracker.logPageView(String.valueOf(trendId), trendDescriptor, "Trend");

            hasArgs = true;
        } else
            hasArgs = false;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fr_trends, container, false);

        ButterKnife.bind(this, view);

        // The cast requires the host activity to be a TwActivity.
        if (getActivity() != null && isAdded()) ((TwActivity) getActivity()).setPageUrlQuery("?_escaped_fragment_=/&webview_mobileapp=true");

        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // The parent row is filled from local data before any request; a null or empty result
        // hides it.
        showParentTrends(AdUtils.getParentTrends(selectedTrend));
    }

    @Override
    public void onResume() {
        super.onResume();

        // The request is sent only while the tag row has no items, so returning to a filled page
        // sends none.
        if (mTrendsTagsRv.getAdapter() == null || mTrendsTagsRv.getAdapter().getItemCount() == 0) requestTrends();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Same check as onResume, for when the fragment is shown again instead of resumed.
        if (!hidden && (mTrendsTagsRv.getAdapter() == null || mTrendsTagsRv.getAdapter().getItemCount() == 0))
            requestTrends();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        // Stored under the same keys that newInstance uses.
        outState.putSerializable("TRENDS_BUNDLE_KEY", selectedTrend);
        outState.putSerializable("TRENDS_LIST_BUNDLE_KEY", trendsList);
        super.onSaveInstanceState(outState);
    }

    @Override
    public boolean hasArguments() {
        return hasArgs;
    }

    @Override
    public void configureDefaults() {
        // With no selected trend the fragment gets a tag and the trends layout; with one, both are
        // cleared to null and -1.
        if (selectedTrend == null) {
            fragmentTag = logTag;
            layoutResId = R.layout.fr_trends;
        } else {
            fragmentTag = null;
            layoutResId = -1;
        }
    }

    @Override
    public void updateToolbarTitle() {
        if (getActivity() != null) {
            // Falls back to the default home title when there is no selection or it has no name.
            if (selectedTrend != null && selectedTrend.getNameFarsi() != null)
                ((TwActivity) getActivity()).setToolbarTitle(this, selectedTrend.getNameFarsi());
            else
                ((TwActivity) getActivity()).setToolbarTitle(this, getString(R.string.home_fragment_toolBar_title));
        }
    }

    /**
     * Acts only when the row has no adapter or no items, so calling it on a filled row changes
     * nothing.
     */
    private void hideParentsIfEmpty() {
        if (mParentsTrendRv.getAdapter() == null || mParentsTrendRv.getAdapter().getItemCount() == 0) {
            mParentsTrendRv.setVisibility(View.GONE);
            mParentsTrendRv.invalidate();
        }
    }

    private void showParentsIfNotEmpty() {
        if (mParentsTrendRv.getAdapter() != null && mParentsTrendRv.getAdapter().getItemCount() != 0) {
            mParentsTrendRv.setVisibility(View.VISIBLE);
            mParentsTrendRv.invalidate();
        }
    }

    private void hideTagsIfEmpty() {
        if (mTrendsTagsRv.getAdapter() == null || mTrendsTagsRv.getAdapter().getItemCount() == 0) {
            mTrendsTagsRv.setVisibility(View.GONE);
            mTrendsTagsRv.invalidate();
        }
    }

    /**
     * Also notifies the adapter, so items set just before are redrawn.
     */
    private void showTagsIfNotEmpty() {
        if (mTrendsTagsRv.getAdapter() != null && mTrendsTagsRv.getAdapter().getItemCount() != 0) {
            mTrendsTagsRv.setVisibility(View.VISIBLE);
            mTrendsTagsRv.getAdapter().notifyDataSetChanged();
            mTrendsTagsRv.invalidate();
        }
    }

    private void requestTrends() {
        HashMap<String, String> parameters = new HashMap<>();
        // The id takes precedence: with id 5 and descriptor "x", only trend_id=5 is sent; with
        // neither, no parameter is sent.
        if (trendId > 0)
            parameters.put("trend_id", String.valueOf(trendId));
        else if (!TextUtils.isEmpty(trendDescriptor))
            parameters.put("trend_descriptor", trendDescriptor);

        ApiRequest apiRequestModel = ApiRequest.create("/programs/getTrendWithEpisodes", parameters, 1, true, 1, true, null);
        apiRequestModel.setCallback(responseCallback);
        // The request is handed to UiHelper.loadRequestFragment for the items container, using the
        // child fragment manager.
        UiHelper.loadRequestFragment(R.id.trends_items_fragment_container, getChildFragmentManager(), apiRequestModel, false, false, "trend_fragment_item_container");
    }

    private void showParentTrends(List<TrendModel> parentTrends) {
        if (parentTrends != null && parentTrends.size() != 0) {
            // Reverses the caller's list in place; with the reversed layout and the scroll to the
            // last index, [A, B, C] becomes [C, B, A] and the view moves to A.
            Collections.reverse(parentTrends);
            ParentTrendsAdapter parentTrendsAdapter = new ParentTrendsAdapter(parentTrends, this);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, true);

            mParentsTrendRv.setAdapter(parentTrendsAdapter);
            mParentsTrendRv.setHasFixedSize(true);
            mParentsTrendRv.setLayoutManager(linearLayoutManager);
            // The last index of the reversed list holds the original first trend.
            mParentsTrendRv.scrollToPosition(mParentsTrendRv.getAdapter().getItemCount() - 1);
            showParentsIfNotEmpty();
        } else
            hideParentsIfEmpty();
    }

    private void showTagTrends(List<TrendModel> trends) {
        if (trends != null && trends.size() != 0) {
            TrendTagsAdapter trendTagsAdapter = new TrendTagsAdapter(trends, this);
            // Reversed layout as for parents, but this list is not reversed first.
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, true);

            mTrendsTagsRv.setAdapter(trendTagsAdapter);
            mTrendsTagsRv.setHasFixedSize(true);
            mTrendsTagsRv.setLayoutManager(linearLayoutManager);

            showTagsIfNotEmpty();
        } else
            hideTagsIfEmpty();
    }

    @Override
    public void openChildTrend(TrendModel selectedModel) {
        // The new fragment receives a copy of this list
        // including this selection.
        ArrayList<TrendModel> childList = new ArrayList<>();
        // For a chain [A, B] and selection C the child gets [A, B, C]; this page's own list stays
        // [A, B].
        if (trendsList != null) childList.addAll(trendsList);
        childList.add(selectedModel);

        TrendsFragment trendsFragment = newInstance(selectedModel, childList);
        // Opens the child only while this fragment is attached to a TwActivity.
        if (getActivity() != null && isAdded()) ((TwActivity) getActivity()).openFragment(trendsFragment);
    }
}
